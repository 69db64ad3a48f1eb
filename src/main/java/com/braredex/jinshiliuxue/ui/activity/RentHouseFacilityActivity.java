/*
 * Shows a house's facilities in two grids, indoor and community, from a list passed in by intent.
 * newIntent packs the list under the key "list". initData reads it back and sorts each item into
 * one of two lists by its type string. initView gives each list its own adapter and hides a grid
 * and its header when that list is empty. Both adapters render a row the same way: the item's name
 * as text and an image loaded from its url.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.RentHouseDetailResult;
import com.braredex.jinshiliuxue.ui.view.InScrollViewGridView;
import com.braredex.jinshiliuxue.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RentHouseFacilityActivity extends BaseActivity{

    @BindView(R.id.list)
    InScrollViewGridView list;
    @BindView(R.id.activity_rent_house_facility)
    LinearLayout activityRentHouseFacility;
    @BindView(R.id.list2)
    InScrollViewGridView mList2;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.indoor_facility)
    TextView mIndoorFacility;
    @BindView(R.id.commutity_facility)
    TextView mCommutityFacility;


    /**
     * Holds the list exactly as read from the intent; it is filled only in initData, and the two
     * lists below hold its items split by type.
     */
    private ArrayList<RentHouseDetailResult.FacilitiesBean> facilities;
    private ArrayList<RentHouseDetailResult.FacilitiesBean> indoorFacilities =  new ArrayList<>();
    private ArrayList<RentHouseDetailResult.FacilitiesBean> communityFacilities =  new ArrayList<>();
    /**
     * The list is copied into a new ArrayList because putParcelableArrayListExtra accepts only
     * that type, and the key "list" must match the one initData reads.
     */
    public static Intent newIntent(BaseActivity activity, List<RentHouseDetailResult.FacilitiesBean> list) {
        Intent intent = new Intent(activity,RentHouseFacilityActivity.class);
        intent.putParcelableArrayListExtra("list", new ArrayList<>(list));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_facility);
    }

    /**
     * Makes no request, because everything this screen shows arrives with the intent.
     */
    @Override
    public void firstRequest(int requestType) {

    }

    @Override
    public String getTitleString() {
        return "基础设施";
    }

    @Override
    public void initData() {
        facilities = getIntent().getParcelableArrayListExtra("list");
        // Matches are appended to lists that start empty when the activity object is created.
        int count = ListUtils.size(facilities);
        // type "1" is indoor, type "2" is community; others are ignored
        for (int i = 0; i < count ; i++) {
            // For items typed "1", "2" and "3", the first goes to indoorFacilities, the second to
            // communityFacilities and the third to neither.
            if("1".equals(facilities.get(i).type)){
                indoorFacilities.add(facilities.get(i));
            }else if("2".equals(facilities.get(i).type)){
                communityFacilities.add(facilities.get(i));
            }

        }
    }

    @Override
    public void initView() {
        // Reads the lists that initData filled, so if it ran first both grids would be hidden.
        IndoorAdapter mAdapter1 = new IndoorAdapter();
        list.setAdapter(mAdapter1);

        // The grid and its header are shown or hidden together, and GONE lets an empty section
        // take no space.
        if (ListUtils.size(indoorFacilities) > 0) {
            list.setVisibility(View.VISIBLE);
            mIndoorFacility.setVisibility(View.VISIBLE);
            mAdapter1.facilities.addAll(indoorFacilities);
        } else {
            list.setVisibility(View.GONE);
            mIndoorFacility.setVisibility(View.GONE);
        }
        // This call is needed because the items were added after setAdapter had attached the
        // still-empty adapter.
        mAdapter1.notifyDataSetChanged();

        CommunityAdapter communityAdapter = new CommunityAdapter();
        mList2.setAdapter(communityAdapter);
        // The second grid and its header follow the same rule as the indoor pair.
        if (ListUtils.size(communityFacilities) > 0) {
            mCommutityFacility.setVisibility(View.VISIBLE);
            mList2.setVisibility(View.VISIBLE);
            communityAdapter.facilities.addAll(communityFacilities);
        } else {
            mCommutityFacility.setVisibility(View.GONE);
            mList2.setVisibility(View.GONE);
        }
        communityAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the indoor grid; initView fills its list directly, and rows are read from it by
     * position.
     */
    class IndoorAdapter extends BaseAdapter {
        ArrayList<RentHouseDetailResult.FacilitiesBean> facilities = new ArrayList<>();

        @Override
        public int getCount() {
            return facilities.size();
        }

        @Override
        public Object getItem(int position) {
            return getFacility(position);
        }

        public RentHouseDetailResult.FacilitiesBean getFacility(int position) {
            return facilities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View conversionView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates item_facility_layout2 only when no recycled view is offered. It stores the
            // holder in the view's tag so later calls reuse the bound views instead of finding
            // them again.
            if (conversionView == null) {
                conversionView = View.inflate(parent.getContext(), R.layout.item_facility_layout2, null);
                holder = new ViewHolder(conversionView);
                conversionView.setTag(holder);
            } else {
                holder = (ViewHolder) conversionView.getTag();
            }
            RentHouseDetailResult.FacilitiesBean item = getFacility(position);
            holder.facilityName.setText(item.iconname);
            // Glide loads the image asynchronously, and on a recycled view the new load replaces
            // the one started for the row shown there before.
            Glide.with(mActivity).load(item.url).into(holder.icon);
            return conversionView;
        }

        /**
         * ButterKnife.bind finds this nested type's binding class by its name, and that class
         * fills icon and facilityName.
         */
        class ViewHolder {
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.facility_name)
            TextView facilityName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Matches IndoorAdapter in layout, binding and recycling, but backs the community grid.
     */
    class CommunityAdapter extends BaseAdapter {
        ArrayList<RentHouseDetailResult.FacilitiesBean> facilities = new ArrayList<>();

        @Override
        public int getCount() {
            return facilities.size();
        }

        @Override
        public Object getItem(int position) {
            return getFacility(position);
        }

        public RentHouseDetailResult.FacilitiesBean getFacility(int position) {
            return facilities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View conversionView, ViewGroup parent) {
            // Reuses a recycled row through its tag, as IndoorAdapter.getView does.
            ViewHolder holder = null;
            if (conversionView == null) {
                conversionView = View.inflate(parent.getContext(), R.layout.item_facility_layout2, null);
                holder = new ViewHolder(conversionView);
                conversionView.setTag(holder);
            } else {
                holder = (ViewHolder) conversionView.getTag();
            }
            RentHouseDetailResult.FacilitiesBean item = getFacility(position);
            holder.facilityName.setText(item.iconname);
            Glide.with(mActivity).load(item.url).into(holder.icon);
            return conversionView;
        }

        /**
         * Bound through its own binding class, which is found by name just like the indoor one.
         */
        class ViewHolder {
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.facility_name)
            TextView facilityName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
