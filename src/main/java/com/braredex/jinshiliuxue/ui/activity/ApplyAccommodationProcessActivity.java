/*
 * Shows the accommodation steps of a study order. initData reads the order from the launching
 * intent under the key "studyOrderDetailResult", the same key newIntent writes. initView keeps
 * only the entries whose accommodation_type is "院校安排" and hands them to MyAdapter, which renders
 * each one as a row of the list view. initView dereferences the order, so it depends on initData
 * having stored a non-null value first.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;
import com.braredex.jinshiliuxue.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 申请住宿流程
 */
public class ApplyAccommodationProcessActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.visa_progress_list)
    ListView mVisaProgressList;

    private MyAdapter adapter;

    @Override
    public String getTitleString() {
        return "申请住宿流程";
    }

    private StudyOrderDetailResult studyOrderDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_accommodation_process);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            studyOrderDetail = intent.getParcelableExtra("studyOrderDetailResult");
        }
    }

    @Override
    public void firstRequest(int tag) {

    }

    @Override
    public void initView() {
        // The adapter is attached before it has items, so the list starts empty and the setItems
        // call below fills and refreshes it.
        adapter = new MyAdapter();
        mVisaProgressList.setAdapter(adapter);

        //筛选出院校安排的申请流程
        List<StudyOrderDetailResult.AccommodationListEntity>accommodationListEntities=new ArrayList<>();
        // The loop runs only when ListUtils.size reports entries; otherwise the filtered list
        // stays empty and the list shows no rows.
        if (ListUtils.size(studyOrderDetail.accommodationList)>0) {
            for (int i = 0; i < studyOrderDetail.accommodationList.size(); i++) {
                // The constant is the receiver of equals, so an entry whose type is null is
                // skipped instead of throwing; matching entries are copied in their original
                // order.
                if ("院校安排".equals(studyOrderDetail.accommodationList.get(i).accommodation_type)) {
                    accommodationListEntities.add(studyOrderDetail.accommodationList.get(i));
                }
            }
        }
        adapter.setItems(accommodationListEntities);
    }


    class MyAdapter extends BaseAdapter {

        /**
         * The adapter owns this list, and setItems copies into it, so later changes to the
         * caller's list do not reach the rows until setItems is called again.
         */
        List<StudyOrderDetailResult.AccommodationListEntity> items = new ArrayList<>();

        public StudyOrderDetailResult.AccommodationListEntity getAccommodation(int position) {
            return items.get(position);
        }

        public void setItems(List<StudyOrderDetailResult.AccommodationListEntity> items) {
            this.items.clear();
            // The clear above has already dropped the old rows, so input that ListUtils.isEmpty
            // reports as empty leaves zero rows.
            if (!ListUtils.isEmpty(items)) {
                this.items.addAll(items);
            } else {
                this.items.addAll(Collections.<StudyOrderDetailResult.AccommodationListEntity>emptyList());
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getAccommodation(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names an entry only until setItems replaces
            // the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its holder is stored as the view tag
            // once, and later calls reuse that tag instead of looking the views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_apply_accommodation_process, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StudyOrderDetailResult.AccommodationListEntity model = getAccommodation(position);

            // The top line shows rent_type_title, while the school name goes in the line below.
            holder.mSchoolNameEn.setText(model.rent_type_title);
            // Each optional line is set to both VISIBLE and GONE explicitly, because a recycled
            // row keeps the visibility of the entry it showed before. For example, a row hidden
            // for an entry with an empty school_zh would otherwise stay hidden for the next entry
            // that has one.
            if (TextUtils.isEmpty(model.school_zh)) {
                holder.mSchoolName.setVisibility(View.GONE);
            } else {
                holder.mSchoolName.setVisibility(View.VISIBLE);
                holder.mSchoolName.setText(model.school_zh);
            }

            if (!TextUtils.isEmpty(model.accommodation_type)) {
                holder.mAccommodationType.setVisibility(View.VISIBLE);
                holder.mAccommodationType.setText("安排方式：" + model.accommodation_type);
            } else {
                holder.mAccommodationType.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.accommodation_payment_date)) {
                holder.mAccommodationPaymentdate.setVisibility(View.VISIBLE);
                holder.mAccommodationPaymentdate.setText("住宿安排付费日期：" + model.accommodation_payment_date);
            } else {
                holder.mAccommodationPaymentdate.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(model.accommodation_reception_deadline)) {
                holder.mAccommodationReceptionDeadline.setVisibility(View.VISIBLE);
                holder.mAccommodationReceptionDeadline.setText("住宿接受截至日期：" + model.accommodation_reception_deadline);
            } else {
                holder.mAccommodationReceptionDeadline.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.checkin_date)) {
                holder.mCheckinDate.setVisibility(View.VISIBLE);
                holder.mCheckinDate.setText("入住日期：" + model.checkin_date);
            } else {
                holder.mCheckinDate.setVisibility(View.GONE);
            }


            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.school_name_en)
            TextView mSchoolNameEn;
            @BindView(R.id.school_name)
            TextView mSchoolName;
            @BindView(R.id.accommodation_type)
            TextView mAccommodationType;
            @BindView(R.id.accommodation_payment_date)
            TextView mAccommodationPaymentdate;
            @BindView(R.id.accommodation_reception_deadline)
            TextView mAccommodationReceptionDeadline;
            @BindView(R.id.checkin_date)
            TextView mCheckinDate;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Builds the launching intent; the key must match the one initData reads, or the activity
     * receives no order.
     */
    public static Intent newIntent(Activity activity, StudyOrderDetailResult studyOrderDetail) {
        Intent intent = new Intent(activity, ApplyAccommodationProcessActivity.class);
        intent.putExtra("studyOrderDetailResult", studyOrderDetail);
        return intent;
    }
}
