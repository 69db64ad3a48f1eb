/*
 * Builds the app's share UI and the WeChat share requests behind it. getShareTargets asks the
 * PackageManager for activities that accept plain-text sends, sorts them by a fixed package
 * priority list and moves the WeChat friend entry plus a synthetic moments entry to the front;
 * showAppChooser shows that list in a grid inside a bottom sheet through ShareAdapter. The other
 * show*ShareSheet methods inflate one shared bottom-sheet layout, hide the buttons they don't use
 * and turn clicks into SendMessageToWX requests built by createWebpageRequest or, with a
 * downloaded thumbnail, by ShareImageTask. Requests go out through the wxApi held by the App
 * passed in or by App.instance, and each sender checks that WeChat is installed before sending
 * except the two actions set up in getShareTargets.
 */
package com.braredex.jinshiliuxue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.orhanobut.logger.Logger;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ShareUtils {


    /**
     * Caches the label and icon views of one grid cell, so binding does not repeat findViewById
     * for every row.
     */
    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_list_item);
            imageView = (ImageView) itemView.findViewById(R.id.img_list_item);
        }
    }

    /**
     * Binds a list of AppInfo entries to grid cells. The list is held by reference, not copied, so
     * changes the caller makes to it show up on the next bind.
     */
    public static class ShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {

        private ArrayList<AppInfo> items;

        /**
         * Read during onBindViewHolder, so it must be set before the cells are bound; cells bound
         * while it is null get no click handlers.
         */
        private ShareItemListener itemListener;

        private Context context;

        public ShareAdapter(Context context, ArrayList<AppInfo> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_share_bottomsheet_recyclerview_item, parent, false);
            ShareViewHolder holder = new ShareViewHolder(view);
            return holder;
        }

        public void setItemListener(ShareItemListener itemListener) {
            this.itemListener = itemListener;
        }

        /**
         * Shows the entry's name and uses its icon drawable as the cell image's background, then
         * wires clicks only when a listener is present.
         */
        @Override
        public void onBindViewHolder(final ShareViewHolder holder, int position) {
            holder.textView.setText(items.get(position).getAppName());
            holder.imageView.setBackground(items.get(position).getAppIcon());

            if (itemListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position when clicked rather than the bound position,
                        // so the entry passed on matches where the cell is at that moment.
                        int pos = holder.getLayoutPosition();
                        itemListener.onItemClick(items.get(pos), holder.itemView, pos);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        itemListener.onItemLongClick(items.get(pos), holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so the view can still
                        // deliver a normal click when the finger lifts.
                        return false;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Receives the tapped AppInfo together with the cell view and its adapter position;
     * showAppChooser forwards both events to its caller through this interface.
     */
    public interface ShareItemListener {
        void onItemClick(AppInfo appInfo, View view, int position);

        void onItemLongClick(AppInfo appInfo, View view, int position);
    }

    /**
     * Matches activities that accept ACTION_SEND of text/plain in the default category, which is
     * the set a system share chooser for plain text would offer.
     */
    private static List<ResolveInfo> queryShareActivities(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("text/plain");

        final PackageManager pm = context.getPackageManager();
        return pm.queryIntentActivities(shareIntent, 0);
    }

    /**
     * Turns each matching activity into an AppInfo carrying package, activity class, label and
     * icon, sorts by priority, then rewrites the WeChat friend entry. Returns an empty list when
     * the query yields null.
     */
    public static ArrayList<AppInfo> getShareTargets(Context context) {
        ArrayList<AppInfo> resolveList = new ArrayList<>();
        ResolveInfo resolveInfo;

        final PackageManager pm = context.getPackageManager();

        List<ResolveInfo> ris = queryShareActivities(context);

        if (ris == null) {
            return new ArrayList<>();
        }

        Iterator<ResolveInfo> iri = ris.iterator();
        while (iri.hasNext()) {
            resolveInfo = iri.next();

            // One AppInfo per resolved activity, so a package that exposes several send activities
            // yields several entries.
            AppInfo info = new AppInfo();
            info.setPkgName(resolveInfo.activityInfo.packageName);
            info.setLaunchClassName(resolveInfo.activityInfo.name);
            info.setAppName(resolveInfo.loadLabel(pm).toString());
            info.setAppIcon(resolveInfo.loadIcon(pm));
            resolveList.add(info);

            Logger.d(info.getPkgName());
        }

        // Sort list of AppInfo-s according to our constant priority list:
        Collections.sort(resolveList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                return compareByPriority(lhs, rhs);
            }

            // Higher index in priorityPackages sorts first and unlisted packages (index -1) sort
            // last. Example: the last listed package (index 4) against the first (index 0) gives 0
            // - 4 = -4, so the last listed comes first; two unlisted packages give 0 and keep
            // their order.
            public int compareByPriority(AppInfo lhs, AppInfo rhs) {
                return priorityPackages.indexOf(rhs.getPkgName())
                        - priorityPackages.indexOf(lhs.getPkgName());
            }
        });

        // Scans for the WeChat friend entry; when found, it is replaced by a front-of-list pair
        // with custom send actions.
        for (Iterator<AppInfo> iterator = resolveList.iterator(); iterator.hasNext(); ) {
            AppInfo info = iterator.next();
            // Both requests are built on every pass, each decoding and compressing the launcher
            // icon, so passes before the match do work that is then dropped.
            final SendMessageToWX.Req req = createWebpageRequest(AppConfig.webAppUrl + "download/qiming", context, "留学一站式服务|就在启明", "门店覆盖全国主要城市，专业的顾问和文书团队，留学全部痛点帮你一一搞定。");
            final SendMessageToWX.Req momentReq = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "download/qiming", context, "留学一站式服务|就在启明", "门店覆盖全国主要城市，专业的顾问和文书团队，留学全部痛点帮你一一搞定。");
            // Matches by package name and by the exact Chinese label the activity reports, so a
            // WeChat entry whose label differs (such as a different label or locale) is left as a
            // plain intent target.
            if (TextUtils.equals(info.getPkgName(), "com.tencent.mm") && TextUtils.equals("发送给朋友", info.getAppName())) {
                // Removed through the iterator so it can be re-inserted at the front with a WeChat
                // action.
                iterator.remove();

                //为微信显示的特殊处理
                AppInfo momentInfo = new AppInfo();
                momentInfo.setAppName("发送到朋友圈");
                momentInfo.setAppIcon(ContextCompat.getDrawable(context, R.drawable.ic_live_share_wechatmoment));
                momentInfo.setAction(new AppInfo.Action() {
                    @Override
                    public void action(Activity activity, AppInfo appInfo) {
                        // Sets the moments scene on the shared request only when tapped; this
                        // action skips the isWXAppInstalled check made elsewhere.
                        momentReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                        App.instance.wxApi.sendReq(momentReq);
                    }
                });
                // The moments entry goes in first and the friend entry is then inserted ahead of
                // it, so the final order is friend at index 0, moments at index 1, then the sorted
                // rest.
                resolveList.add(0, momentInfo);

                info.setAction(new AppInfo.Action() {
                    @Override
                    public void action(Activity activity, AppInfo appInfo) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        App.instance.wxApi.sendReq(req);
                    }
                });
                resolveList.add(0, info);
                // Stopping here is required: the list was changed by add after iterator.remove,
                // and a further next() would throw ConcurrentModificationException.
                break;
            }
        }

        return resolveList;
    }

    /**
     * Order sets priority: later packages rank higher, so the last one ends up first after
     * sorting.
     */
    static List<String> priorityPackages = Arrays
            .asList("com.android.email", "com.android.messaging", "com.tencent.mobileqq", "com.sina.weibo", "com.tencent.mm");


    /**
     * Downloads the share thumbnail off the main thread, then builds and sends the WeChat request
     * on the main thread. Scene 1 means chat, 2 means moments.
     */
    private static class ShareImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Weak so a finished or destroyed Activity can be collected while the download runs; a
         * cleared reference skips the fallback icon.
         */
        private WeakReference<Context> contextRef;
        private String imageUrl;
        private WXMediaMessage message;
        /**
         * A ThreadLocal holds its value only for the thread that set it, so the task must be
         * constructed on the thread that runs onPostExecute (the main thread), or appRef.get()
         * returns null there.
         */
        private final ThreadLocal<App> appRef = new ThreadLocal<>();
        private int shareScene;

        ShareImageTask(Context context, String imageUrl, WXMediaMessage message, App app, int shareScene) {
            contextRef = new WeakReference<>(context);
            this.imageUrl = imageUrl;
            this.message = message;
            appRef.set(app);
            this.shareScene = shareScene;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Bitmap bitmap = BitmapUtils.downloadBitmap(imageUrl);
                // Compresses the downloaded image to fit a 32 * 1024 = 32768 byte limit for the
                // thumbnail data.
                this.message.thumbData = BitmapUtils.compressToSize(bitmap, 32 * 1024);
            } catch (Exception e) {
                // Any failure, in the download or the compression, falls back to the launcher icon
                // as a PNG thumbnail.
                e.printStackTrace();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Without a live context there is no Resources to decode from, so thumbData is
                // left as it is and the message goes out without it.
                if (contextRef.get() != null) {
                    BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.ic_launcher)
                            .compress(Bitmap.CompressFormat.PNG, 80, baos);

                    message.thumbData = baos.toByteArray();
                }
                try {
                    baos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Replaces the shared static pendingRequest, so a later share overwrites what an
            // earlier one left there.
            pendingRequest = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction tag.
            pendingRequest.transaction = String.valueOf(System.currentTimeMillis());
            pendingRequest.message = message;
            // Only 1 and 2 are mapped; any other flag leaves scene at whatever the new Req starts
            // with.
            if (this.shareScene == 1) {
                pendingRequest.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (this.shareScene == 2) {
                pendingRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // The request is built before the install check, so pendingRequest is replaced even
            // when nothing is sent.
            if (!appRef.get().wxApi.isWXAppInstalled()) {
                ToastUtils.showToast("请安装微信");
                return;
            }
            appRef.get().wxApi.sendReq(pendingRequest);
        }
    }

    /**
     * Builds a webpage message with title and description and hands it to ShareImageTask, which
     * adds the thumbnail and sends it; flag is the scene code (1 chat, 2 moments).
     */
    public static void shareWebpageAsync(String url, Context context, String title, String description, String imageUrl, App app,int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;

        message.description = description;

        // Must be called on the main thread because ShareImageTask stores app in a ThreadLocal
        // read back in onPostExecute.
        new ShareImageTask(context, imageUrl, message, app, flag).execute();
    }

    /**
     * Written by ShareImageTask.onPostExecute with the last request it built, and readable from
     * anywhere in the app.
     */
    public static SendMessageToWX.Req pendingRequest = new SendMessageToWX.Req();

    /**
     * Builds a webpage share request synchronously with the launcher icon as thumbnail; the caller
     * must set scene before sending.
     */
    public static SendMessageToWX.Req createWebpageRequest(String url, Context context, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;

        // Decodes the launcher icon and compresses it to PNG on the calling thread, so every call
        // pays this cost.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)
                .compress(Bitmap.CompressFormat.PNG, 80, baos);

        message.thumbData = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Transaction is the current time in milliseconds, so two calls within the same
        // millisecond get equal tags.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;

        return request;
    }

    /**
     * 分享租房跟进情况给微信好友
     *
     * @param context
     * @param app
     * @param orderId orderID
     * @param subject 主题
     */
    public static void showSimpleShareSheet(Activity context, final App app, final String orderId, final String subject){
        // Only the chat button is used here; moments and message are hidden.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView mes = (TextView) dialog.findViewById(R.id.message);
        moment.setVisibility(View.GONE);
        mes.setVisibility(View.GONE);

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet));
        // Dismisses the dialog once it is swiped hidden and resets the state to collapsed, so the
        // behaviour is not left in the hidden state.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is encrypted with DesUtils, then URL-encoded so the cipher text can
                // sit in the query string; the title and description embed subject.
                SendMessageToWX.Req req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "profit/share?orderid=" + URLEncoder.encode(DesUtils.encryptDes(orderId, "CHANGEME")) + "&appshare=1", context, subject + "的租房跟进情况", "点击可随时查看" + subject + "的租房进度详情");
                req.scene = SendMessageToWX.Req.WXSceneSession;

                // Checked after the request is built, so the encryption and icon work runs even
                // when WeChat is missing.
                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast("请安装微信");
                    return;
                }
                app.wxApi.sendReq(req);
            }
        });
        dialog.show();
    }

    /**
     * 分享房源信息给朋友或朋友圈
     *
     * @param context
     * @param url
     * @param imageUrl
     * @param title
     */
    public static void showDeviceShareSheet(Activity context, final App app, final String url, final String imageUrl, final String title) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView mes = (TextView) dialog.findViewById(R.id.message);
        // Chat and moments stay visible; only the message button is hidden.
        mes.setVisibility(View.GONE);

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // Java assertions are normally disabled on Android, so this line does not stop a null
        // button from being used.
        assert (wechat != null);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends "&device=android", which assumes url already has a query string; the
                // thumbnail comes from imageUrl via ShareImageTask, with scene 1 for chat.
                ShareUtils.shareWebpageAsync(url + "&device=android", context, title, "本期热门房源已发到你手，快去分享给您的好友～手慢无！", imageUrl, app, 1);
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same message as the chat button, sent with scene 2 for moments.
                ShareUtils.shareWebpageAsync(url + "&device=android", context, title, "本期热门房源已发到你手，快去分享给您的好友～手慢无！", imageUrl, app, 2);
            }
        });

        dialog.show();
    }

    /**
     * 分享房源信息给好友或者朋友圈
     *
     * @param context
     * @param title
     */
    public static void showSourceShareSheet(Activity context, final App app, final String url, final String title, final String subtitle, final String src_host, final String areaID) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView mes = (TextView) dialog.findViewById(R.id.message);
        mes.setVisibility(View.GONE);

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Area ids "1" and "4" share url unchanged; any other area appends src_host.
                // Example: areaID "2", url "…?a=b", src_host "x" gives "…?a=b&src_host=x".
                SendMessageToWX.Req req = ShareUtils.createWebpageRequest("1".equals(areaID) || "4".equals(areaID) ? url : url + "&src_host=" + src_host, context, title, subtitle);
                req.scene = SendMessageToWX.Req.WXSceneSession;

                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast("请安装微信");
                    return;
                }
                app.wxApi.sendReq(req);
            }
        });
        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same link and text as the chat button; only the scene differs.
                SendMessageToWX.Req req = ShareUtils.createWebpageRequest("1".equals(areaID) || "4".equals(areaID) ? url : url + "&src_host=" + src_host, context, title, subtitle);
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                if (!app.wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast("请安装微信");
                    return;
                }
                app.wxApi.sendReq(req);
            }
        });

        dialog.show();
    }

    /**
     * 分享房源信息给朋友或朋友圈
     *
     * @param context
     * @param houseType 1:房源，0及其他:公寓
     */
    public static void showHouseShareSheet(Activity context, final App app, final String areaID, final String houseID, final String houseUniTitle, final String houseDiatance, final String src_host,int houseType,String distance) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.rent_dialog_bottom_sheet);

        TextView wechat = (TextView) dialog.findViewById(R.id.wechat);
        TextView moment = (TextView) dialog.findViewById(R.id.moment);
        TextView mes = (TextView) dialog.findViewById(R.id.message);

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        //发送给好友
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req req;
                // houseType 1 uses the rent path; 0 and every other value use the apartment path,
                // so the last two branches build identical requests.
                if (houseType == 1) {
                    // The description joins houseDiatance and distance directly and then adds
                    // "km", with no separator between them.
                    req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "house/rent/" + areaID + "/" + houseID + "?src_host=" + src_host, context, "#" + houseUniTitle + "#", "推荐一个好房源，距离" + houseDiatance + distance+"km");
                } else if(houseType ==0){
                    req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "house/apartment/" + areaID + "/" + houseID + "?src_host=" + src_host, context, "#" + houseUniTitle + "#", "推荐一个好房源，距离" + houseDiatance + distance+"km");
                }else{
                    req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "house/apartment/" + areaID + "/" + houseID + "?src_host=" + src_host, context, "#" + houseUniTitle + "#", "推荐一个好房源，距离" + houseDiatance + distance+"km");
                }

                req.scene = SendMessageToWX.Req.WXSceneSession;

                // Unlike the other sheets the request is built first and sent only if WeChat is
                // installed, otherwise a toast asks the user to install it.
                if (app.wxApi.isWXAppInstalled()) {
                    app.wxApi.sendReq(req);
                } else {
                    ToastUtils.showToast("请安装微信");
                }
            }
        });

        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageToWX.Req req;
                if (houseType == 1) {
                    // For moments the title and description are the same string made from
                    // houseDiatance and houseUniTitle.
                    req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "house/rent/" + areaID + "/" + houseID + "?src_host=" + src_host, context, "#快来抢，手慢无#" + houseDiatance + "的" + houseUniTitle, "#快来抢，手慢无#" + houseDiatance + "的" + houseUniTitle);
                } else if (houseType ==0) {
                    req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "house/apartment/" + areaID + "/" + houseID + "?src_host=" + src_host, context, "#快来抢，手慢无#" + houseDiatance + "的" + houseUniTitle, "#快来抢，手慢无#" + houseDiatance + "的" + houseUniTitle);
                } else {
                    req = ShareUtils.createWebpageRequest(AppConfig.webAppUrl + "house/apartment/" + areaID + "/" + houseID + "?src_host=" + src_host, context, "#快来抢，手慢无#" + houseDiatance + "的" + houseUniTitle, "#快来抢，手慢无#" + houseDiatance + "的" + houseUniTitle);
                }

                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                if (app.wxApi.isWXAppInstalled()) {
                    app.wxApi.sendReq(req);
                } else {
                    ToastUtils.showToast("请安装微信");
                }
            }
        });

        mes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单发
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                // Same rent/apartment split as the WeChat buttons; the SMS text is prefixed with
                // houseDiatance and ends with the house link.
                sendIntent.putExtra("sms_body", houseType == 1 ? (houseDiatance + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳" + AppConfig.webAppUrl + "house/rent/" + areaID + "/" + houseID + "?src_host=" + src_host) : ( houseType == 0 ? houseDiatance + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳" + AppConfig.webAppUrl + "house/apartment/" + areaID + "/" + houseID + "?src_host=" + src_host : houseDiatance + "大学周边房源，手快有，手慢无，快来申请！查看更多请戳" + AppConfig.webAppUrl + "house/apartment/" + areaID + "/" + houseID + "?src_host=" + src_host));
                // ACTION_SENDTO with an empty smsto: target opens a messaging app with the body
                // filled in; if no activity can take it, the exception is caught and a
                // network-error toast is shown.
                try {
                    context.startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showNetworkError();
                }
            }
        });

        dialog.show();
    }


    /**
     * Shows the targets from getShareTargets in a bottom sheet and forwards taps to listener. The
     * dialog is not dismissed on a tap, so the listener must close it if needed.
     */
    public static void showAppChooser(Activity context, ShareItemListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_bottom_sheet);

        // getShareTargets runs here on the calling thread, querying the PackageManager and loading
        // every label and icon before the sheet appears.
        ShareUtils.ShareAdapter adapter = new ShareAdapter(context, getShareTargets(context));
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.list_view);
        // Three targets per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        // Wraps the caller's listener in a new one that only forwards the calls, so a null
        // listener fails only when a cell is tapped.
        adapter.setItemListener(new ShareItemListener() {

            @Override
            public void onItemClick(AppInfo appInfo, View view, int position) {
                listener.onItemClick(appInfo, view, position);
            }

            @Override
            public void onItemLongClick(AppInfo appInfo, View view, int position) {
                listener.onItemLongClick(appInfo, view, position);
            }
        });

        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // On being swiped hidden, the sheet is dismissed and its state set back to
                // collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        dialog.show();
    }
}
