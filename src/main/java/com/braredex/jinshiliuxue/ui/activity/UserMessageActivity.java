/*
 * Shows a paged list of the user's messages, with pull-to-refresh and load-more, and opens the
 * screen a message points to when its row is tapped. initView wires the adapter and the refresh,
 * load-more and click callbacks. Those callbacks, onResume and the new-message event all go
 * through CheckFirstRequest with a request type. firstRequest then fetches one page of pageSize
 * messages and either replaces or appends to the adapter's list. The page counter is shared
 * between these requests: a load or refresh resets it, load-more advances it, and a failed
 * load-more rolls it back. A tap routes by msg_type to a matching screen and then sends a
 * mark-read request for that message.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.meiqia.meiqiasdk.h.k;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.ApplyCooperationEvent;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.MessageBean;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.util.ListUtils;

import rx.Subscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMessageActivity extends BaseActivity {
    @BindView(R.id.activity_user_message)
    LinearLayout activityUserMessage;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.list)
    ListView list;
    /**
     * Holds the rows shown in the list; firstRequest replaces or extends its messages and then
     * calls notifyDataSetChanged.
     */
    public MyAdapter adapter;
    /**
     * The page number last requested, starting at 1; it is sent to the server as a string together
     * with pageSize.
     */
    int page = 1;
    int pageSize = 20;
    public final int firstPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.message);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new MyAdapter();
        list.setAdapter(adapter);
        // Pulling the list down asks for request type 1, which reloads from the first page and
        // replaces the rows.
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CheckFirstRequest(1);
            }
        });
        // Reaching the end of the list asks for request type 2, which fetches the next page and
        // appends it.
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CheckFirstRequest(2);
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
                // A position with no message behind it, such as one out of range, makes getMessage
                // throw; the click is then dropped and no mark-read request is sent.
                final MessageBean bean;
                try {
                    bean = adapter.getMessage(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // msg_type picks the destination, and several codes share a screen. Codes that
                // launch two intents through startActivities stack them with the last on top, so
                // Back from the transaction list or detail lands on the income screen. A type that
                // matches no branch opens nothing, but the message is still marked read below.
                if (TextUtils.equals(bean.msg_type, "1")) {
                    startActivity(MainActivity.createIntent(mActivity, 1, true, false));
                } else if (TextUtils.equals(bean.msg_type, "2")) {
                    startActivity(PromotionIncomeActivity.newIntent(mActivity));
                } else if (TextUtils.equals(bean.msg_type, "3")) {
                    startActivity(FlightBookingActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "4")) {
                    startActivity(FlightBookingActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "6")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionListActivity.newIntent(mActivity)
                    });
                } else if (TextUtils.equals(bean.msg_type, "7")) {
                    startActivity(FLightOrderDetailActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "8")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionListActivity.newIntent(mActivity)
                    });
                } else if (TextUtils.equals(bean.msg_type, "9") || TextUtils.equals(bean.msg_type, "10") || TextUtils.equals(bean.msg_type, "11")) {
                    startActivity(FLightOrderDetailActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "12")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionDetailActivity.buildIntent(mActivity,bean.order_id,"2")
                    });
                } else if (TextUtils.equals(bean.msg_type, "40")) {
                    startActivity(TransportOrderActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "41")) {
                    startActivity(PromotionIncomeActivity.newIntent(mActivity));
                } else if (TextUtils.equals(bean.msg_type, "42")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionListActivity.newIntent(mActivity)
                    });
                }else if (TextUtils.equals(bean.msg_type, "43")||TextUtils.equals(bean.msg_type, "44")||TextUtils.equals(bean.msg_type, "45")||TextUtils.equals(bean.msg_type,"46")){
                    startActivity(TransportOrderActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "15")) {
                    startActivity(new Intent(MainActivity.createIntent(mActivity, 1, true,false)));
                } else if (TextUtils.equals(bean.msg_type, "16")) {
                    startActivity(PromotionIncomeActivity.newIntent(mActivity));
                } else if (TextUtils.equals(bean.msg_type, "17")) {
                    startActivity(RentOrderDetailActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "18")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionListActivity.newIntent(mActivity)
                    });
                } else if (TextUtils.equals(bean.msg_type, "19")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionListActivity.newIntent(mActivity)
                    });
                } else if (TextUtils.equals(bean.msg_type, "20")) {
                    startActivity(RentOrderDetailActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "21")) {
                    startActivities(new Intent[]{
                            PromotionIncomeActivity.newIntent(mActivity),
                            PromotionTransactionListActivity.newIntent(mActivity)
                    });
                } else if (TextUtils.equals(bean.msg_type, "22") || TextUtils.equals(bean.msg_type, "23") || TextUtils.equals(bean.msg_type, "24") || TextUtils.equals(bean.msg_type, "25")) {
                    startActivity(RentOrderDetailActivity.newIntent(mActivity,bean.order_id));
                } else if (TextUtils.equals(bean.msg_type, "26")) {
                    startActivity(PromotionIncomeActivity.newIntent(mActivity));
                } else if (TextUtils.equals(bean.msg_type, "100")) {
                    // Adds a from parameter to the message link with "&" and passes imgUrl as the
                    // web view's second argument.
                    startActivity(WebViewActivity.createIntent(mActivity,bean.link+"&from=exampleapp", bean.imgUrl));
                } else if (TextUtils.equals(bean.msg_type, "200")) {
                    // For a customer-service message, a logged-in user gets a map of profile
                    // fields for the chat screen and others get MainActivity with argument 0. Any
                    // exception while building or starting the intent is printed and the tap does
                    // nothing more.
                    UserInfo userInfo = UserSessionManager.getUserInfo();
                    Login login = UserSessionManager.getLogin();
                    HashMap<String, String> userInfoMap = new HashMap<>();
                    try {
                        Intent intent;
                        if (UserSessionManager.isLoggedIn()) {
                            // Each profile field falls back to an empty string when null, and all
                            // five are empty when no UserInfo is stored. For gender, "0" picks the
                            // man string and any other non-null value picks the woman string.
                            if (userInfo != null) {
                                userInfoMap.put("name", userInfo.username == null ? "" : userInfo.username);
                                userInfoMap.put("avatar", userInfo.profileimgurl == null ? "" : userInfo.profileimgurl);
                                userInfoMap.put("gender", userInfo.sex == null ? "" : userInfo.sex.equals("0") ? getString(R.string.man) : getString(R.string.woman));
                                userInfoMap.put("tel", userInfo.phone == null ? "" : userInfo.phone);
                                userInfoMap.put("email", userInfo.email == null ? "" : userInfo.email);
                            } else {
                                userInfoMap.put("name", "");
                                userInfoMap.put("avatar", "");
                                userInfoMap.put("gender", "");
                                userInfoMap.put("tel", "");
                                userInfoMap.put("email", "");
                            }
                            // userid is empty when there is no Login or its im.userId is null.
                            // login.im itself is read without a check.
                            userInfoMap.put("userid", login != null ? (login.im.userId == null ? "" : login.im.userId) : "");
                            // The map goes into the k builder through its a calls, and the result
                            // is started as the chat intent.
                            intent = new k(UserMessageActivity.this.mActivity, CustomizedMQConversationActivity.class).a(userInfoMap).a();
                        } else {
                            intent = MainActivity.createIntent(mActivity, 0);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(TextUtils.equals(bean.msg_type,"30")||TextUtils.equals(bean.msg_type,"31")||TextUtils.equals(bean.msg_type,"32")||TextUtils.equals(bean.msg_type,"33")||TextUtils.equals(bean.msg_type,"34")){
                    // For cooperation messages (30 to 34), a progress dialog covers the fetch of
                    // the user's application. Success stores the result, opens the result screen
                    // and posts ApplyCooperationEvent. Failure falls back to the cached result
                    // instead: sp_status "3" reopens the application form, and anything else,
                    // including no cached result, opens the result screen.
                    showDialog();
                    addSubscription(uhouzzApiService.getMySpoken().subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data<ApplyCooperationResult>>() {
                                @Override
                                public void onCompleted() {
                                    // onCompleted and onError each dismiss the dialog, so it
                                    // closes whichever way the request ends.
                                    cancelDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    cancelDialog();
                                    Intent intent;
                                    ApplyCooperationResult result = UserSessionManager.getApplyResult();
                                    if (result != null && result.info != null && TextUtils.equals(result.info.sp_status, "3")) {
                                        intent = new Intent(mActivity, UserApplyCooperationActivity.class);
                                    } else {
                                        intent = UserApplyCooperationResultActivity.newIntent(mActivity,getResources().getString(R.string.apply_cooperation_msg) );
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void onNext(Data<ApplyCooperationResult> applyCooperationResultData) {
                                    UserSessionManager.setApplyResult(applyCooperationResultData.data);
                                    startActivity(UserApplyCooperationResultActivity.newIntent(mActivity,getResources().getString(R.string.apply_cooperation_msg)));
                                    mEventBus.post(new ApplyCooperationEvent());
                                }
                            }), "spoken");
                }else if(TextUtils.equals(bean.msg_type,"60")||TextUtils.equals(bean.msg_type,"61")||TextUtils.equals(bean.msg_type,"62")||TextUtils.equals(bean.msg_type,"63")||TextUtils.equals(bean.msg_type,"64")||TextUtils.equals(bean.msg_type,"66")){
                    startActivity(StudyOrderDetailActivity.createIntent(mActivity,bean.order_id));
                }else if(TextUtils.equals(bean.msg_type,"65")){
                    startActivity(TargetSchoolListActivity.newIntent(mActivity,bean.order_id,"7"));
                }

                // Marking read runs on the io scheduler with no main-thread observer, and its
                // callbacks are empty. The adapter is not changed here, so the unread dot only
                // updates on a later reload.
                flightApiService.markMessageRead(bean.id)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new Subscriber<Data>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Data objectData) {

                            }
                        });
            }
        });

    }

    // requestType: 0 = first load, 1 = pull to refresh, 2 = load more
    @Override
    public void firstRequest(final int requestType) {
        // Types 0 and 1 restart at page 1 and type 2 moves one page forward; any other value keeps
        // the current page. For example, a first load asks for page 1, two load-mores ask for
        // pages 2 and 3, and a refresh goes back to 1.
        if (requestType == 0 || requestType == 1) {
            page = 1;
        } else if (requestType == 2) {
            page++;
        }
        // Clearing the held subscriptions first stops an older list request from delivering its
        // page after page has already changed. This also drops any other subscription held at that
        // moment.
        getCompositeSubscription().clear();

        // Page size and page number are passed as strings, for example "20" and "3" on the third
        // page.
        addSubscription(flightApiService.getMessageList(pageSize+"", page+"")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<List<MessageBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first load (type 0) has no refresh or load-more animation to stop. A
                        // failed load-more decrements page, so the next load-more asks for the
                        // same page again.
                        if (requestType == 1) {
                            listViewFrame.refreshComplete();
                        } else if (requestType == 2) {
                            page--;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showNetError(requestType);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<List<MessageBean>> listData) {
                        // A load-more appends its rows. loadMoreComplete gets true only when a
                        // full page came back: 20 rows keeps loading enabled, while 13 rows or
                        // null data ends it.
                        if (requestType == 2) {
                            adapter.addMessages(listData.data);
                            listViewFrame.loadMoreComplete(ListUtils.size(listData.data) == pageSize);
                        } else {
                            if (requestType == 1) {
                                listViewFrame.refreshComplete();
                            }
                            listViewFrame.setLoadMoreEnable(ListUtils.size(listData.data) == pageSize);
                            adapter.replaceMessages(listData.data);
                        }
                        // showData gets the total row count after the merge, so an empty result
                        // after a refresh passes zero.
                        showData(ListUtils.size(adapter.messages));
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * EventBus calls this on the main thread for each posted MessageBean, and it reloads the list
     * from page one like a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageBean messageBean) {
        CheckFirstRequest(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page one as a first load, replacing whatever
        // rows were shown.
        CheckFirstRequest(0);
    }

    /**
     * Adapter over an in-memory list that only grows by appending pages or is swapped wholesale on
     * reload. Null incoming lists are ignored when appending, and replacing with null leaves the
     * list empty.
     */
    class MyAdapter extends BaseAdapter {
        List<MessageBean> messages = new ArrayList<>();

        public MessageBean getMessage(int position) {
            return messages.get(position);
        }

        public void addMessages(List<MessageBean> messages) {
            if (messages != null) {
                this.messages.addAll(messages);
            }
        }

        public void replaceMessages(List<MessageBean> messages) {
            this.messages.clear();
            if (messages != null) {
                this.messages.addAll(messages);
            }
        }

        @Override
        public int getCount() {
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works from position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycled rows reuse the ViewHolder stored in their tag, so views are looked up only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_message_layout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MessageBean message = getMessage(position);
            // service_type picks the row icon first. Other service types fall back to msg_type,
            // where 100 and 200 have their own icons. All remaining rows get no icon, which clears
            // any drawable left on a recycled row.
            switch (message.service_type) {
                case "1":
                    viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_flight, 0, 0, 0);
                    break;
                case "2":
                    viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_car, 0, 0, 0);
                    break;
                case "3":
                    viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_cooperation, 0, 0, 0);
                    break;
                case "5":
                    viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_rent, 0, 0, 0);
                    break;
                case "7":
                    viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_study_apply, 0, 0, 0);
                    break;
                default:
                    if (TextUtils.equals(message.msg_type, "100")) {
                        viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_gold_medal, 0, 0, 0);
                    } else if (TextUtils.equals(message.msg_type, "200")) {
                        viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_customer_service, 0, 0, 0);
                    } else {
                        viewHolder.messageType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

            }
            // Only an is_read value of exactly "0" shows the unread dot; any other value,
            // including null, hides it.
            if (TextUtils.equals("0",message.is_read)) {
                viewHolder.point.setVisibility(View.VISIBLE);
            } else {
                viewHolder.point.setVisibility(View.GONE);
            }
            viewHolder.messageType.setText(message.title);
            viewHolder.content.setText(message.content);
            String create_time = message.create_time;
            // create_time is split at the space into a date part and a time part. When the date
            // part equals today's yyyy-MM-dd, only hour and minute are shown, so "09:05:31"
            // becomes "09:05"; otherwise only the date part is shown. An empty create_time leaves
            // whatever text the recycled row had.
            if (!TextUtils.isEmpty(create_time)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String nowTime = dateFormat.format(new Date(System.currentTimeMillis()));
                String[] split = create_time.split(" ");
                if (nowTime.equals(split[0])) {
                    String[] split1 = split[1].split(":");
                    viewHolder.time.setText(split1[0] + ":" + split1[1]);
                } else {
                    viewHolder.time.setText(split[0]);
                }
            }
            return convertView;
        }

        /**
         * Holds the four views of one row; ButterKnife fills the annotated fields from the
         * inflated row in the constructor.
         */
        class ViewHolder {
            @BindView(R.id.message_type)
            TextView messageType;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.point)
            PointView point;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
