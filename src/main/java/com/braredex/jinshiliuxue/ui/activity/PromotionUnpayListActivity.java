/*
 * Shows a paged list of unpaid promotion orders. firstRequest fetches one page from
 * uhouzzApiService on an IO thread and handles the result on the main thread. There handleResult
 * either replaces the shared unpaidEntities list (first load or pull-to-refresh) or appends to it
 * (load more), then showList copies it into the adapter. The offset field carries the paging
 * position between calls, and the pull-down and load-more callbacks set in initView drive the
 * later requests. PromotionUnpayAdapter draws each row with a month header that appears only when
 * the row's month differs from the previous row's, and ViewHolder.bindEntity fills the row
 * according to order_src_type.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.PromotionUnpayResult;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.ListUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PromotionUnpayListActivity extends BaseActivity {

    /**
     * Created in initView; showList writes rows through it.
     */
    private PromotionUnpayAdapter adapter;


    /**
     * Rows loaded so far across all pages. It is cleared on first load and on refresh, appended to
     * on load more, and copied into the adapter after each response.
     */
    public ArrayList<PromotionUnpayResult.UnpaiedEntity> unpaidEntities = new ArrayList<>();

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.activity_promotion_transaction_list)
    RelativeLayout mActivityPromotionTransactionList;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;

    /**
     * Start index of the latest page request. firstRequest resets it to 0 or advances it by
     * pageSize, and an error during load more rolls the advance back.
     */
    int offset = 0;
    /**
     * Rows asked for per request. A response holding exactly this many rows is taken to mean more
     * may follow.
     */
    int pageSize = 20;

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, PromotionUnpayListActivity.class);
        return i;
    }

    /**
     * The adapter copies the rows into its own list, so later changes to unpaidEntities do not
     * show until the next call. An empty input clears the adapter.
     */
    void showList(List<PromotionUnpayResult.UnpaiedEntity> data) {
        if (ListUtils.isEmpty(data)) {
            adapter.setItems(Collections.<PromotionUnpayResult.UnpaiedEntity> emptyList());
        } else {
            adapter.setItems(data);
        }
    }

    // mode: 0 = first load, 1 = pull down to refresh, 2 = load more
    @Override
    public void firstRequest(final int mode) {

       // Modes 0 and 1 start again from the first page. Mode 2 moves ahead one page, so with
       // pageSize 20 the offsets go 0, 20, 40. Any other mode leaves offset as it was.
       if (mode == 1 || mode == 0) {
           offset = 0;
       } else if (mode == 2) {
           offset += pageSize;
       }
        // Offset, page size and a fixed "0" are sent as strings. The call runs on the IO scheduler
        // and every callback below runs on the main thread, where views may be touched.
        uhouzzApiService.getPromotionUnpayList(String.valueOf(offset), String.valueOf(pageSize), "0")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<PromotionUnpayResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each mode ends its own loading indicator. For load more the offset is
                        // stepped back, e.g. from 40 to 20, so the next attempt asks for the same
                        // failed page again.
                        if (mode == 1) {
                            listViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            offset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showNetError(mode);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<PromotionUnpayResult> data) {
                        handleResult(data);
                    }

                    public void handleResult(Data<PromotionUnpayResult> data) {
                        // A full page (20 of 20 rows) leaves load more available. A short page,
                        // e.g. 7 rows, tells the frame no more data is expected.
                        if (mode == 2) {
                            listViewFrame.loadMoreComplete(ListUtils.size(data.data.unpaied) == pageSize);
                        } else {
                            if (mode == 1) {
                                listViewFrame.refreshComplete();
                            }
                            // On first load or refresh the same full-page test sets whether load
                            // more is enabled, and the old rows are dropped before the new page is
                            // added.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(data.data.unpaied) == pageSize);
                            unpaidEntities.clear();
                        }
                        // Both branches end here: the page is appended to unpaidEntities, the
                        // adapter is refilled from it, and showData receives the total row count.
                        unpaidEntities.addAll(data.data.unpaied);
                        showList(unpaidEntities);
                        showData(ListUtils.size(unpaidEntities));
                    }
                });
    }

    @Override
    public String getTitleString() {
        return "未支付";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        adapter = new PromotionUnpayAdapter();
        list.setAdapter(adapter);
        // Load more starts disabled while fewer than one page is held, e.g. 0 rows before the
        // first response. handleResult turns it on after a full page arrives.
        if (ListUtils.size(unpaidEntities) < pageSize)
            listViewFrame.setLoadMoreEnable(false);
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down passes mode 1, which firstRequest treats as a refresh from offset 0.
                CheckFirstRequest(1);
            }
        });
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Reaching the list end passes mode 2, which firstRequest treats as fetching the
                // next page.
                CheckFirstRequest(2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_unpay_list);
        // Mode 0 asks for the first page when the screen is created.
        CheckFirstRequest(0);
    }

    /**
     * Holds its own copy of the rows, which setItems replaces wholesale; getView draws each row
     * from this copy.
     */
    class PromotionUnpayAdapter extends BaseAdapter {
        List<PromotionUnpayResult.UnpaiedEntity> items = new ArrayList<>();

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        public PromotionUnpayResult.UnpaiedEntity getEntity(int pos) {
            // Out-of-range positions give null instead of throwing. getView relies on this when it
            // asks for position - 1 on the first row.
            if (pos < 0 || pos >= getCount()) {
                return null;
            }
            return items.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated, and its ViewHolder stored as the view's tag, only when no
            // recycled view is given. A recycled view reuses the holder in its tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_promotion_transaction_detail, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // year and month stay 0 when there is no previous row. Calendar years start at 1, so
            // row 0 never matches and always shows its month header.
            int month = 0;
            int year = 0;
            PromotionUnpayResult.UnpaiedEntity lastEntity = getEntity(position - 1);

            if (lastEntity != null) {
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTime(DateUtils.parseDate(lastEntity.updatetime, "yyyy-MM-dd HH:mm:ss"));
                year = lastCalendar.get(Calendar.YEAR);
                month = lastCalendar.get(Calendar.MONTH);
            }

            final PromotionUnpayResult.UnpaiedEntity entity = getEntity(position);
            Calendar calendar = Calendar.getInstance();
            Date date = DateUtils.parseDate(entity.updatetime, "yyyy-MM-dd HH:mm:ss");
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, but both sides use it, so the comparison still holds.
            // For example, if rows 3 and 4 share year and month, row 4 hides its header, while row
            // 3 decides its own from row 2.
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
                viewHolder.month.setVisibility(View.GONE);
            } else {
                viewHolder.month.setVisibility(View.VISIBLE);
                // The header shows the year and month of the row's date in the "yyyy年MM月" form.
                viewHolder.month.setText(DateUtils.formatDate(date, "yyyy年MM月"));
            }
            viewHolder.bindEntity(entity);
            // A new listener is set on every bind, so a recycled view opens the row it now shows.
            // entity is final so the listener can capture it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PromotionTransactionDetailActivity.buildFullIntent(PromotionUnpayListActivity.this, entity.custid, entity.orderid, entity.order_src_type, entity.status, entity.orderStatus, entity.is_paied, entity.addprice, entity.splitratio, entity.amount
                            ,entity.des));
                }
            });
            return convertView;
        }

        public void setItems(List<PromotionUnpayResult.UnpaiedEntity> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no reference to the activity. ButterKnife.bind fills the annotated
     * fields from a row view.
     */
    public static class ViewHolder {
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.contact)
        TextView contact;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.price_detail)
        TextView priceDetail;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Both price views are hidden on every bind, so a recycled row never keeps them visible.
         * order_src_type chooses which field sets the status: the string status for "1", the int
         * orderStatus for "2", and is_paied for "3". Each case also sets the icon and the contact
         * line.
         */
        public void bindEntity(PromotionUnpayResult.UnpaiedEntity entity) {
            priceDetail.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            switch (entity.order_src_type) {
                case "1":
                    contact.setText("入住人：" + entity.username);
                    icon.setImageResource(R.drawable.promotion_house);
                    switch (entity.status) {
                        case "0":
                        case "11":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case "1":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status0);
                            break;
                        case "2":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.promotion_order_status1);
                            break;
                        case "3":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case "4":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case "9":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case "5":
                            status.setTextColor(0xFF666666);
                            status.setText("退款失败");
                            break;
                        case "6":
                            status.setTextColor(0xFF666666);
                            status.setText("支付失败");
                            break;
                        case "7":
                            status.setTextColor(0xFF30A080);
                            status.setText("已入住");
                            break;
                        case "8":
                            status.setTextColor(0xFF666666);
                            status.setText("已过期");
                            break;
                        case "10":
                            status.setTextColor(0xFF30A080);
                            status.setText("等待入住");
                            break;
                        case "20":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.pay_service_fee);
                            break;
                        case "21":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.pay_deposit);
                            break;
                        case "22":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.conform_deal);
                            break;
                        case "12":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.no_cotact);
                            break;
                        case "13":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.contacted);
                            break;
                    }
                    break;
                case "2":
                    StringBuffer sb = new StringBuffer();
                    // At most the first two passengers are written. One passenger gives
                    // "surname/givenname". Three passengers give the first as "surname/givenname",
                    // then ";", the second surname and "......等3人", so the count covers everyone.
                    for (int k = 0; k < entity.passengers.size(); k++) {
                        if (k == 0) {
                            sb.append(entity.passengers.get(k).surname).append("/").append(entity.passengers.get(k).givenname);
                        } else if (k == 1) {
                            sb.append(";").append(entity.passengers.get(k).surname).append("......等").append(entity.passengers.size()).append("人");
                        }
                    }
                    contact.setText("乘机人：" + sb.toString());
                    icon.setImageResource(R.drawable.promotion_flight);
                    switch (entity.orderStatus) {
                        case 0:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status1);
                            break;
                        case 13:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText("待加价");
                            break;
                        case 2:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status2);
                            break;
                        case 3:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status3);
                            break;
                        case 4:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status4);
                            break;
                        case 5:
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case 6:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status6);
                            break;
                        case 7:
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case 8:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case 9:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status9);
                            break;
                        case 10:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status10);
                            break;
                        case 11:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status11);
                            break;
                        case 20:
                            status.setTextColor(0xFF30A080);
                            status.setText("已出票");
                            break;
                        case 12:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status0);
                            break;
                    }
                    break;
                case "3":
                    icon.setImageResource(R.drawable.promotion_car);
                    contact.setText("联系人：" + entity.username);
                    switch (entity.is_paied) {
                        case "0":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.transport_order_status0);
                            break;
                        case "1":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status1);
                            break;
                        case "2":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.transport_order_status2);
                            break;
                        case "3":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status3);
                            break;
                        case "4":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status4);
                            break;
                        case "5":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.transport_order_status5);
                            break;
                        case "6":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.transport_order_status6);
                            break;
                    }
                    break;
            }

            // The update time is shown to the minute. It is parsed from the same "yyyy-MM-dd
            // HH:mm:ss" form that the month header uses.
            Calendar calendar = Calendar.getInstance();
            Date date = DateUtils.parseDate(entity.updatetime, "yyyy-MM-dd HH:mm:ss");
            calendar.setTime(date);
            time.setText("更新时间：" + DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            title.setText(entity.des);
        }
    }
}
