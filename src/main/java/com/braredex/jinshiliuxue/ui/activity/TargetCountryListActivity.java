/*
 * Lists the target countries of a study order, passed in as a Parcelable extra, showing each
 * country by name only. initData reads the extra, and initView attaches an adapter and then copies
 * the order's country list into it. The adapter reuses row views through a ViewHolder stored as
 * the view tag, hides each row's image and location views, and sets only the name.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;

import java.util.ArrayList;
import java.util.List;

public class TargetCountryListActivity extends BaseActivity {
    private StudyOrderDetailResult studyOrderDetail;

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.target_country_list)
    ListView mTargetCountryList;
    private MyAdapter adapter;


    /**
     * The extra key must match the one read back in initData.
     */
    public static Intent createIntent(Activity activity, StudyOrderDetailResult result) {
        Intent intent = new Intent(activity, TargetCountryListActivity.class);
        intent.putExtra("studyOrderDetailResult", result);
        return intent;
    }


    @Override
    public String getTitleString() {
        return "目标国家";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the extra is missing, getParcelableExtra returns null and studyOrderDetail stays
        // null.
        if (intent != null) {
            studyOrderDetail = intent.getParcelableExtra("studyOrderDetailResult");
        }
    }

    @Override
    public void initView() {
        // Expects studyOrderDetail and its countries list to be non-null, since both are
        // dereferenced here. Setting the adapter before filling it is fine because setCountries
        // notifies the list.
        adapter = new MyAdapter();
        mTargetCountryList.setAdapter(adapter);
        adapter.setCountries(studyOrderDetail.countries);
    }

    @Override
    public void firstRequest(int to) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_country_list);
    }

    class MyAdapter extends BaseAdapter {
        List<StudyOrderDetailResult.CountriesEntity> countries = new ArrayList<>();

        public StudyOrderDetailResult.CountriesEntity getCountry(int position) {
            return countries.get(position);
        }

        /**
         * Copies the entries into the adapter's own list rather than keeping the caller's list, so
         * later changes to that list appear only after another setCountries call.
         * notifyDataSetChanged makes the ListView redraw.
         */
        public void setCountries(List<StudyOrderDetailResult.CountriesEntity> countries) {
            this.countries.clear();
            this.countries.addAll(countries);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return getCountry(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered. The holder rides on the
            // view's tag so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_school_layout2, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StudyOrderDetailResult.CountriesEntity country = getCountry(position);

            // The image and location are hidden on every bind, not just on inflate, so a recycled
            // row can never show them.
            holder.mIv1.setVisibility(View.GONE);
            holder.mLocation.setVisibility(View.GONE);
            holder.mName.setText(country.name);

            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.iv1)
            ImageView mIv1;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.location)
            TextView mLocation;

            /**
             * ButterKnife.bind fills the three annotated fields from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
