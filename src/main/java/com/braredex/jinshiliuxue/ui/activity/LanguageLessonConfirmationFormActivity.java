/*
 * Displays language-course confirmation cards for one study order. The order arrives as a
 * parcelable extra built by newIntent, and firstRequest does nothing, so all data comes from that
 * extra. initView keeps only schools with has_lang "1" and status "4" and hands them to the inner
 * BaseAdapter. The adapter renders each school into a recycled row showing names, course, start
 * date, length, deposit and tuition when present. It formats money by dropping a zero fraction and
 * colors the row from the language status code.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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

public class LanguageLessonConfirmationFormActivity extends BaseActivity {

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
    private StudyOrderDetailResult studyOrderDetail;
    private MyAdapter adapter;

    /**
     * Builds the launch intent. The extra key must stay identical to the one initData reads, or
     * the screen starts with no order.
     */
    public static Intent newIntent(Activity activity, StudyOrderDetailResult result) {
        Intent intent = new Intent(activity, LanguageLessonConfirmationFormActivity.class);
        intent.putExtra("studyOrderDetailResult", result);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_lesson_confirmation_form);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if the extra is missing or the intent is absent.
            studyOrderDetail = intent.getParcelableExtra("studyOrderDetailResult");
        }
    }

    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    public void initView() {
        adapter = new MyAdapter();
        mVisaProgressList.setAdapter(adapter);
        // Only entries whose has_lang is "1" and whose status is "4" are shown; a school with
        // has_lang "1" but status "2" is skipped. Putting the constant on the left of equals means
        // a null field simply fails the test instead of throwing.
        List<StudyOrderDetailResult.SchoolListEntity> list = new ArrayList<>();
        // The size check skips the loop when the school list has no entries, leaving the filtered
        // list empty.
        if (ListUtils.size(studyOrderDetail.schoolList) > 0)
            for (int i = 0; i < studyOrderDetail.schoolList.size(); i++) {
                if ("1".equals(studyOrderDetail.schoolList.get(i).has_lang)
                        && "4".equals(studyOrderDetail.schoolList.get(i).status))
                    list.add(studyOrderDetail.schoolList.get(i));
            }
        // An empty result still goes through setItems, which clears any rows shown before.
        adapter.setItems(list);
    }

    /**
     * Returns the amount without its fraction when that fraction is zero, and unchanged otherwise.
     * It parses the part before the first dot and the whole string as doubles and compares them.
     * "12.00" gives 12 and 12, so "12" is returned; "12.50" gives 12 and 12.5, so "12.50" is kept.
     * "300" has no dot, splits to itself, and comes back as "300". Text that is not a number makes
     * Double.parseDouble throw NumberFormatException, so callers pass only non-empty strings.
     */
    private String formatAmount(String amount) {
        String[] strs = amount.split("\\.");
        String s0 = strs[0];
        double d0 = Double.parseDouble(s0);
        double d1 = Double.parseDouble(amount);
        if (d1 - d0 > 0) {
            return amount;
        } else {
            return strs[0];
        }
    }

    @Override
    public String getTitleString() {
        return "语言课确认表";
    }

    /**
     * Backs the ListView with its own list of school entries. setItems is the only place rows
     * change, and it notifies the list each time.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * The adapter owns this list. setItems copies elements into it, so later edits to the
         * caller's list are not seen until setItems runs again.
         */
        List<StudyOrderDetailResult.SchoolListEntity> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        public StudyOrderDetailResult.SchoolListEntity getEntity(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setItems(List<StudyOrderDetailResult.SchoolListEntity> items1) {
            // Clearing first makes setItems a full replacement rather than an append. A null or
            // empty argument leaves the adapter with no rows.
            items.clear();
            if (!ListUtils.isEmpty(items1))
                items.addAll(items1);
            else
                items.addAll(Collections.<StudyOrderDetailResult.SchoolListEntity>emptyList());
            // Must follow the list change so the ListView re-queries getCount and getView.
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated without attaching it to the parent, because the ListView adds
            // it itself. Its holder is stored in the row's tag, and a recycled row reuses the
            // holder from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_language_lesson_confirmation_form, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            StudyOrderDetailResult.SchoolListEntity entity = getEntity(position);
            //学校
            holder.mSchoolNameEn.setText(entity.school_en);
            if (TextUtils.isEmpty(entity.school_zh))
                holder.mSchoolName.setVisibility(View.GONE);
            else {
                holder.mSchoolName.setVisibility(View.VISIBLE);
                holder.mSchoolName.setText(entity.school_zh);
            }
            if (!TextUtils.isEmpty(entity.lang_link_course)) {
                holder.mSchoolProfession.setVisibility(View.VISIBLE);
                holder.mSchoolProfession.setText("课程名称：" + entity.lang_link_course);
            }else
                holder.mSchoolProfession.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.lang_start_date)) {
                holder.mAcceptLastDate.setVisibility(View.VISIBLE);
                holder.mAcceptLastDate.setText("开学日期：" + entity.lang_start_date);
            }else
                holder.mAcceptLastDate.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.lang_course_length)) {
                holder.mPayLastDate.setVisibility(View.VISIBLE);
                holder.mPayLastDate.setText("课程长度：" + entity.lang_course_length);
            }else
                holder.mPayLastDate.setVisibility(View.GONE);
            // Deposit and tuition put the currency label before the formatted amount; a deposit of
            // "500.00" shows as the label followed by "500".
            if (!TextUtils.isEmpty(entity.lang_deposit)) {
                holder.mDeposit.setVisibility(View.VISIBLE);
                holder.mDeposit.setText("订金：" + entity.lang_deposit_currencyLabel + formatAmount(entity.lang_deposit));
            }else
                holder.mDeposit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.lang_tuition)) {
                holder.mTuition.setVisibility(View.VISIBLE);
                holder.mTuition.setText("学费：" + entity.lang_tuition_currencyLabel + formatAmount(entity.lang_tuition));
            }else
                holder.mTuition.setVisibility(View.GONE);
            // Status "0" and "1" use black text throughout. "2" and "4" show a green status label.
            // "3" turns every text gray and switches to the gray icon. Any other value clears the
            // status text and uses the black defaults. Deposit and tuition stay red except in the
            // rejected case. Each branch sets every color and the icon, since a recycled row would
            // otherwise keep the previous school's look.
            if ("0".equals(entity.lang_status)) {
                holder.mSchoolStatus.setText("待申请");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mDeposit.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mTuition.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mSchoolIcon.setImageResource(R.drawable.language_lesson);
            } else if ("1".equals(entity.lang_status)) {
                holder.mSchoolStatus.setText("申请中");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mDeposit.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mTuition.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mSchoolIcon.setImageResource(R.drawable.language_lesson);
            } else if ("2".equals(entity.lang_status)) {
                holder.mSchoolStatus.setText("已录取");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mDeposit.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mTuition.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mSchoolIcon.setImageResource(R.drawable.language_lesson);
            } else if ("3".equals(entity.lang_status)) {
                holder.mSchoolStatus.setText("拒录取");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mDeposit.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mTuition.setTextColor(ContextCompat.getColor(mActivity, R.color.text_hint));
                holder.mSchoolIcon.setImageResource(R.drawable.language_lesson_gray);
            } else if("4".equals(entity.lang_status))
            {
                holder.mSchoolStatus.setText("已接受");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mDeposit.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mTuition.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mSchoolIcon.setImageResource(R.drawable.language_lesson);
            } else {
                holder.mSchoolStatus.setText("");
                holder.mSchoolStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolNameEn.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolName.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mSchoolProfession.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                holder.mDeposit.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mTuition.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                holder.mSchoolIcon.setImageResource(R.drawable.language_lesson);
            }
            // The acceptance deadline is always set and never hidden, even when the value is
            // empty.
            holder.mAcceptAdmissionLastDate.setText(entity.accept_admission_last_date);
            return convertView;
        }

        /**
         * Holds one row's views so getView can refill a recycled row without looking views up
         * again. The constructor binds them from the row view.
         */
        class ViewHolder {
            //学校图标
            @BindView(R.id.school_icon)
            ImageView mSchoolIcon;
            //申请状态
            @BindView(R.id.school_status)
            TextView mSchoolStatus;
            //学校名称（英文）
            @BindView(R.id.school_name_en)
            TextView mSchoolNameEn;
            //学校名称
            @BindView(R.id.school_name)
            TextView mSchoolName;
            //课程名称
            @BindView(R.id.school_profession)
            TextView mSchoolProfession;
            //开学日期
            @BindView(R.id.accept_last_date)
            TextView mAcceptLastDate;
            //订金
            @BindView(R.id.deposit)
            TextView mDeposit;
            //课程长度
            @BindView(R.id.pay_last_date)
            TextView mPayLastDate;
            //接受录取截止时间
            @BindView(R.id.accept_admission_last_date)
            TextView mAcceptAdmissionLastDate;
            //学费
            @BindView(R.id.tuition)
            TextView mTuition;
            @BindView(R.id.card_view)
            CardView mCardView;

            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
