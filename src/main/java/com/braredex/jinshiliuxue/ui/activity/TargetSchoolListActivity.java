/*
 * Shows the schools and majors recorded for one order as a list, and lets the user accept an offer
 * from it. The order id comes in through the intent extras written by newIntent and read in
 * initData. firstRequest sends that id to getOrderSchool off the main thread and hands the result
 * to MyAdapter on the main thread. MyAdapter keeps its own copy of the rows and builds each row
 * from a recycled ViewHolder. Each row's status and text fields choose its texts, its colors and
 * which controls show. Accepting an offer posts updateOrderSchoolStatus and, on code 0, calls
 * CheckFirstRequest(1).
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.TargetSchoolListResult;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ListUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class TargetSchoolListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.target_school_list)
    ListView mTargetSchoolList;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;

    /**
     * Set in initView, and firstRequest's onNext writes into it, so initView must have run before
     * a response arrives.
     */
    private MyAdapter adapter;

    /**
     * Filled from the intent in initData and passed to getOrderSchool. It stays null when no such
     * extra was set, because getStringExtra returns null for an absent key.
     */
    private String orderId;
    private String orderStatus;

    /**
     * Builds the only intent shape initData reads, so the extra keys here must match the ones read
     * there.
     */
    public static Intent newIntent(Context context, String orderId, String orderStatus) {
        Intent intent = new Intent(context, TargetSchoolListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_school_list);
        CheckFirstRequest(0);
    }

    @Override
    public void initData() {
        // Without an intent, both fields stay null and getOrderSchool is later sent a null id.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            orderStatus = intent.getStringExtra("orderStatus");
        }
    }

    @Override
    public void initView() {
        adapter = new MyAdapter();
        mTargetSchoolList.setAdapter(adapter);
        CheckFirstRequest(0);
    }

    @Override
    public String getTitleString() {
        return "院校及专业确认表";
    }

    /**
     * Fetches the order's schools on an io thread and delivers them on the main thread, because
     * the callbacks touch the adapter and the views. type reaches showAdvisoryData only on
     * failure. On success the row count is passed instead, so three schools give 3 and an empty
     * list gives 0, whatever type was.
     */
    @Override
    public void firstRequest(final int type) {
        baseApiService.getOrderSchool(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<List<TargetSchoolListResult>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves whatever rows the adapter already held; only the
                        // advisory state is updated.
                        showAdvisoryData(type);
                        com.orhanobut.logger.Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(Data<List<TargetSchoolListResult>> data) {
                        // data.data must not be null, because setItems passes it to addAll, which
                        // throws NullPointerException on null.
                        adapter.setItems(data.data);
                        showAdvisoryData(ListUtils.size(data.data));
                    }
                });
    }

    /**
     * Holds a private list that setItems replaces in place. getResult, getItem and getView read
     * that list by position, so a position outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    class MyAdapter extends BaseAdapter {
        List<TargetSchoolListResult> items = new ArrayList<>();

        public TargetSchoolListResult getResult(int position) {
            return items.get(position);
        }

        /**
         * Clears and then copies the element references instead of keeping the caller's list, so
         * later changes to that list do not reach the adapter. notifyDataSetChanged makes the
         * ListView bind its rows again.
         */
        public void setItems(List<TargetSchoolListResult> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getResult(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they shift whenever setItems changes the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its holder is stored as the tag once;
            // later binds take the holder back from the tag. A recycled row keeps the state of the
            // item it showed before, so visibilities and colors are set again on every bind.
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflating with the parent but with attachToRoot false applies the parent's
                // layout params without adding the row; the ListView adds the returned view
                // itself.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_target_school, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TargetSchoolListResult item = getResult(position);
            holder.mSchoolNameEn.setText(item.school_en);
            // An empty Chinese name hides that line, so only the English name shows.
            if (TextUtils.isEmpty(item.school_zh)) {
                holder.mSchoolName.setVisibility(View.GONE);
            } else {
                holder.mSchoolName.setVisibility(View.VISIBLE);
                holder.mSchoolName.setText(item.school_zh);
            }

            if (!TextUtils.isEmpty(item.profession)) {
                holder.mSchoolProfession.setVisibility(View.VISIBLE);
                holder.mSchoolProfession.setText("专业：" + item.profession);
            } else {
                holder.mSchoolProfession.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.offerendtime)) {
                holder.mAcceptLastDate.setVisibility(View.VISIBLE);
                // Only the text before the first space is kept: a value "a b" shows "a", and a
                // value with no space shows whole.
                holder.mAcceptLastDate.setText("接受录取截止日期：" + item.offerendtime.split(" ")[0]);
            } else {
                holder.mAcceptLastDate.setVisibility(View.GONE);
            }

            // The status chain below runs after the deadline check and overrides mAcceptLastDate's
            // visibility: statuses 0 to 2 hide it, and 3 to 5 show it. mPayLastDate is hidden for
            // every row.
            holder.mPayLastDate.setVisibility(View.GONE);
            if ("0".equals(item.status)) {//待申请
                holder.mSchoolStatus.setText("待申请");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolIcon.setImageResource(R.drawable.ic_school);
                holder.mAcceptLastDate.setVisibility(View.GONE);
                holder.mAccept.setVisibility(View.GONE);
            } else if ("1".equals(item.status)) {//申请中
                holder.mSchoolStatus.setText("申请中");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolIcon.setImageResource(R.drawable.ic_school);
                holder.mAcceptLastDate.setVisibility(View.GONE);
                holder.mAccept.setVisibility(View.GONE);
            } else if ("2".equals(item.status)) {//已拒录
                holder.mSchoolStatus.setText("拒录取");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolIcon.setImageResource(R.drawable.ic_school_gray);
                holder.mAcceptLastDate.setVisibility(View.GONE);
                holder.mAccept.setVisibility(View.GONE);
            } else if ("3".equals(item.status)) {//已录取
                holder.mSchoolStatus.setText("已录取");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolIcon.setImageResource(R.drawable.ic_school);
                holder.mAcceptLastDate.setVisibility(View.VISIBLE);
                holder.mAccept.setVisibility(View.VISIBLE);
            } else if ("4".equals(item.status)) {//已接受
                holder.mSchoolStatus.setText("Offer已接受");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolIcon.setImageResource(R.drawable.ic_school);
                holder.mAcceptLastDate.setVisibility(View.VISIBLE);
                holder.mAccept.setVisibility(View.GONE);
            } else if ("5".equals(item.status)) {//已过期
                holder.mSchoolStatus.setText("已过期");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolIcon.setImageResource(R.drawable.ic_school);
                holder.mAcceptLastDate.setVisibility(View.VISIBLE);
                holder.mAccept.setVisibility(View.GONE);
            }

            // Reset to visible on each bind, because a recycled row may have had it hidden. Only
            // the branch below, where mRequre ends up hidden, can hide it again.
            holder.mAcceptLayout.setVisibility(View.VISIBLE);
            // requirements and demand choose the label. Both set gives the combined label, only
            // requirements gives admission_conditions, only demand gives entry_requirements, and
            // neither hides mRequre.
            if (!TextUtils.isEmpty(item.requirements)) {
                holder.mRequre.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.demand)) {
                    holder.mRequre.setText("入学要求 | 录取条件");
                } else {
                    holder.mRequre.setText(getResources().getString(R.string.admission_conditions));
                }
            } else {
                if (!TextUtils.isEmpty(item.demand)) {
                    holder.mRequre.setVisibility(View.VISIBLE);
                    holder.mRequre.setText(getResources().getString(R.string.entry_requirements));
                } else {
                    holder.mRequre.setVisibility(View.GONE);
                    // mAcceptLayout is only hidden when both texts are empty. The check reads
                    // mAccept's visibility, so it must stay after the status block.
                    if (holder.mAccept.getVisibility() == View.GONE) {
                        holder.mAcceptLayout.setVisibility(View.GONE);
                    } else {
                        holder.mAcceptLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The divider shows when anything sits under it. For status 3 with both texts empty,
            // mRequre is gone but mAccept is visible, so both the line and mAcceptLayout stay.
            if (holder.mRequre.getVisibility() == View.VISIBLE || holder.mAccept.getVisibility() == View.VISIBLE) {
                holder.mSchoolLine.setVisibility(View.VISIBLE);
            } else {
                holder.mSchoolLine.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so that they capture this position's item, not
            // the item the recycled row showed before.
            holder.mRequre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both texts and the English name. Either text may be empty, since one
                    // non-empty text is enough to make mRequre visible.
                    startActivity(StudyTargetSchoolRequireActivity.createIntent(mActivity, item.requirements,
                            item.demand, item.school_en));
                }
            });
            holder.mAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation text uses school_zh, or school_en when school_zh is empty.
                    new AlertDialog.Builder(mActivity).setMessage("您确定接受" + (TextUtils.isEmpty(item.school_zh) ? item.school_en : item.school_zh) + "的offer吗")
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The question dialog closes before showDialogCancelFinish
                                    // runs. cancelDialog is called in both onCompleted and
                                    // onError, so either way the request ends reaches it.
                                    dialog.dismiss();
                                    showDialogCancelFinish();
                                    baseApiService.updateOrderSchoolStatus(item.os_id)
                                            .subscribeOn(rx.schedulers.Schedulers.io())
                                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<Data>() {
                                                @Override
                                                public void onCompleted() {
                                                    cancelDialog();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    cancelDialog();
                                                    com.orhanobut.logger.Logger.e(e.toString());
                                                }

                                                @Override
                                                public void onNext(Data data) {
                                                    // Code 0 counts as success and triggers
                                                    // CheckFirstRequest(1). Any other code is only
                                                    // logged, and the list stays as it was.
                                                    if (data.code == 0) {
                                                        CheckFirstRequest(1);
                                                    } else {
                                                        com.orhanobut.logger.Logger.d(data.code);
                                                    }
                                                }
                                            });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            });
            return convertView;
        }


        /**
         * Filled by ButterKnife.bind in its constructor, which looks each field up from the row
         * view by id, so the row layout must contain all twelve ids.
         */
        class ViewHolder {
            @BindView(R.id.school_icon)
            ImageView mSchoolIcon;
            @BindView(R.id.school_name_en)
            TextView mSchoolNameEn;
            @BindView(R.id.school_name)
            TextView mSchoolName;
            @BindView(R.id.school_status)
            TextView mSchoolStatus;
            @BindView(R.id.school_profession)
            TextView mSchoolProfession;
            @BindView(R.id.accept_last_date)
            TextView mAcceptLastDate;
            @BindView(R.id.pay_last_date)
            TextView mPayLastDate;
            @BindView(R.id.school_line)
            View mSchoolLine;
            @BindView(R.id.requre)
            TextView mRequre;
            @BindView(R.id.accept)
            TextView mAccept;
            @BindView(R.id.accept_layout)
            RelativeLayout mAcceptLayout;
            @BindView(R.id.card_view)
            CardView mCardView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
