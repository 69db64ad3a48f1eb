/*
 * Shows a paged list of booking results, with a search panel that narrows the list to a city or a
 * school. Typing in the search box sends a suggestion request, and the city and school lists in
 * the reply fill two adapters. Picking a suggestion or tapping a linked school name stores
 * searchType and searchId and calls CheckFirstRequest with type 1. firstRequest reads that filter
 * and the offset, fetches one page of pageSize rows, and either replaces or appends to resultList
 * before copying it into the result adapter. Pull-to-refresh and load-more on the frame use the
 * same path with types 1 and 2.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import autolinklibrary.AutoLinkMode;
import autolinklibrary.AutoLinkOnClickListener;
import autolinklibrary.AutoLinkTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.OrderBusinessResult;
import com.braredex.jinshiliuxue.data.OrderBusinessSearchResult;
import com.braredex.jinshiliuxue.ui.view.InterceptTouchView;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The adapters and callbacks below share the activity's fields: the filter fields are written by
 * suggestion and link clicks and read whenever a page is requested.
 */
public class OrderBusinessListActivity extends BaseActivity {

    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.advisory_txt)
    TextView mAdvisoryTxt;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.advisory)
    TextView mAdvisory;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.search_bg)
    InterceptTouchView mSearchBg;
    @BindView(R.id.spoken_list)
    MyFixedListView mSpokenList;
    @BindView(R.id.customer_list)
    MyFixedListView mCustomerList;
    @BindView(R.id.search_scroll)
    ScrollView mSearchScroll;
    @BindView(R.id.search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.grayLayout)
    View mGrayLayout;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    /**
     * Header label that echoes the chosen keyword; clicking it reopens the search panel.
     */
    private TextView searchText;
    private ResultAdapter resultAdapter;
    public SchoolAdapter schoolAdapter;
    public CityAdapter cityAdapter;
    private ImageView searchBack;

    /**
     * Row offset of the page last requested. It is reset to 0 for types 0 and 1, advanced by
     * pageSize for type 2, and stepped back if that load fails.
     */
    int offset = 0;
    /**
     * Sent with every list request, and also the test for more pages: a reply of exactly 20 rows
     * keeps load-more on.
     */
    int pageSize = 20;

    /**
     * Holds the rows of the latest response only, while resultList gathers every page since the
     * last reset.
     */
    public List<OrderBusinessResult> results;
    public List<OrderBusinessResult> resultList = new LinkedList<>();
    /**
     * The filter sent with each list request. It is set from a clicked city, school or linked
     * school name, and cancelling the search leaves it unchanged.
     */
    public String searchType = "";
    public String searchId = "";
    /**
     * Search-box text with spaces removed. It is used for suggestion requests and the header
     * label, but it is not sent with the list request.
     */
    public String keyword = "";


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, OrderBusinessListActivity.class);
        return intent;
    }

    /**
     * Holds the views of one result row, so getView can reuse a recycled row without looking the
     * views up again. ButterKnife fills the fields in the constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.find_order_icon)
        ImageView mFindOrderIcon;
        @BindView(R.id.find_name)
        TextView mFindName;
        @BindView(R.id.find_school)
        TextView mFindSchool;
        @BindView(R.id.find_sex_icon)
        ImageView mFindSexIcon;
        @BindView(R.id.tv)
        AutoLinkTextView mTv;
        @BindView(R.id.iv)
        ImageView mIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a city suggestion row. They use the same ids as ViewHolder2 because both suggestion
     * adapters inflate the same item layout.
     */
    public static class ViewHolder1 {
        @BindView(R.id.search_type)
        TextView mSearchType;
        @BindView(R.id.search_country)
        TextView mSearchCountry;
        @BindView(R.id.search_address)
        TextView mSearchAddress;

        public ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a school suggestion row, bound the same way as ViewHolder1.
     */
    public static class ViewHolder2 {
        @BindView(R.id.search_type)
        TextView mSearchType;
        @BindView(R.id.search_country)
        TextView mSearchCountry;
        @BindView(R.id.search_address)
        TextView mSearchAddress;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Makes a result sentence clickable: text between two # marks becomes a custom link and web
     * addresses become URL links. A click on the custom link makes the row's school the search
     * filter and reloads with type 1. A URL click opens the apartment detail for houseId and
     * flightSchoolId.
     */
    public void bindAutoLinkText(AutoLinkTextView atlt, Context context, String content, String key_word, String houseId, String flightSchoolId, String schoolId) {
        atlt.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM);
        // This is a lazy match of the shortest text between two # marks, so in "#A# and #B#" A and
        // B each become their own link rather than one span.
        String regex = "#([^#]+?)#";

        //set properties
        atlt.setCustomRegex(regex);
        atlt.setPhoneModeColor(ContextCompat.getColor(context, R.color.text_black));
        atlt.setUrlModeColor(ContextCompat.getColor(context, R.color.c_00a699));
        atlt.setCustomModeColor(ContextCompat.getColor(context, R.color.c_00a699));
        atlt.setEmailModeColor(ContextCompat.getColor(context, R.color.text_black));
        atlt.setMentionModeColor(ContextCompat.getColor(context, R.color.text_black));
        atlt.setAutoLinkText(content);
        atlt.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                switch (autoLinkMode) {
                    // The matched text is ignored; the captured key_word and schoolId set the
                    // filter, and the header label is updated before the reload.
                    case MODE_CUSTOM:
                        searchType = "school";
                        searchId = schoolId;
                        keyword = key_word;
                        searchText.setText(keyword);
                        CheckFirstRequest(1);
                        break;
                    case MODE_HASHTAG:
                        break;
                    case MODE_MENTION:
                        break;
                    case MODE_PHONE:
                        break;
                    case MODE_URL:
                        // Opens the detail of this row's house whatever address was matched, the
                        // same target as tapping the row.
                        startActivity(RentApartmentDetailActivity.createIntent(mActivity, houseId, flightSchoolId));
                        break;
                    case MODE_EMAIL:
                        break;
                }
            }
        });

    }

    @Override
    public void initView() {
        resultAdapter = new ResultAdapter();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.activity_order_business_list_header, null);
        searchBack = (ImageView) header.findViewById(R.id.search_back);
        searchText = (TextView) header.findViewById(R.id.search_tv);
        // The header is added before setAdapter, which older platform versions require. It takes
        // list position 0, so adapter rows start at position 1 in the ListView.
        mList.addHeaderView(header);
        mList.setAdapter(resultAdapter);
        cityAdapter = new CityAdapter();
        mSpokenList.setAdapter(cityAdapter);
        schoolAdapter = new SchoolAdapter();
        mCustomerList.setAdapter(schoolAdapter);
        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchLayout.setVisibility(View.VISIBLE);
            }
        });

        // A pull-down uses type 1 (back to the first page); the load-more callback at the end of
        // the list uses type 2 (next offset).
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CheckFirstRequest(1);
            }
        });
        mListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CheckFirstRequest(2);
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before use, so "a b" is searched as "ab" and text made only
                // of spaces counts as empty.
                keyword = s.toString().replace(" ", "");
                if (TextUtils.isEmpty(keyword)) {
                    // With no keyword the suggestion panel is hidden and no request is sent.
                    mSearchScroll.setVisibility(View.GONE);

                } else {
                    mSearchScroll.setVisibility(View.VISIBLE);
                    // One suggestion request is sent per text change. A response rewrites both
                    // suggestion sections only if the keyword has not changed since it was sent.
                    final String requestKeyword = keyword;
                    addSubscription(baseApiService.searchCitySchool(keyword).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Subscriber<Data<OrderBusinessSearchResult>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed suggestion request only shows a toast; the previous
                                    // suggestions stay on screen.
                                    ToastUtils.showError(e);
                                }

                                @Override
                                public void onNext(Data<OrderBusinessSearchResult> data) {
                                    if (requestKeyword.equals(keyword)) {
                                        handleSearchData(data);
                                    }
                                }


                                public void handleSearchData(Data<OrderBusinessSearchResult> data) {
                                    // Each section is shown and refilled only when it has entries.
                                    // An empty section is hidden, but its adapter keeps its old
                                    // rows.
                                    if (!ListUtils.isEmpty(data.data.city)) {
                                        mSpokenList.setVisibility(View.VISIBLE);
                                        cityAdapter.setCities(data.data.city);
                                    } else {
                                        mSpokenList.setVisibility(View.GONE);
                                    }
                                    if (!ListUtils.isEmpty(data.data.school)) {
                                        mCustomerList.setVisibility(View.VISIBLE);
                                        schoolAdapter.setSchools(data.data.school);
                                    } else {
                                        mCustomerList.setVisibility(View.GONE);
                                    }
                                    // When both sections are empty the no-results panel appears.
                                    // The advisory listener is set again on each such reply,
                                    // replacing the one before.
                                    if (ListUtils.isEmpty(data.data.city) && ListUtils.isEmpty(data.data.school)) {
                                        mNoDataLayout.setVisibility(View.VISIBLE);
                                        mAdvisory.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                conversationWrapper();
                                            }
                                        });
                                    } else {
                                        mNoDataLayout.setVisibility(View.GONE);
                                    }
                                }
                            }));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The adapter copies rows into its own list, so later changes to resultList do not reach the
     * screen until this runs again. Input that ListUtils.isEmpty reports as empty clears the
     * adapter through an empty list.
     */
    void showResults(List<OrderBusinessResult> items) {
        if (!ListUtils.isEmpty(items)) {
            resultAdapter.setResults(items);
        } else {
            resultAdapter.setResults(Collections.<OrderBusinessResult>emptyList());
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The first load uses type 0: offset 0, with no pull-to-refresh in progress that would need
     * finishing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_business_list);
        CheckFirstRequest(0);
    }

    /**
     * Closing the panel keeps the last filter picked, because searchType and searchId are not
     * touched. The header shows the raw box text, spaces included, and then type 1 is requested.
     */
    @OnClick({R.id.search_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                mNoDataLayout.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.GONE);
                searchText.setText(mSearchEt.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method service exists and reports
                // itself active.
                if (imm != null && imm.isActive())
                    imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);

                CheckFirstRequest(1);
                break;
        }
    }

    /**
     * 搜索城市学校查询
     */
    class CityAdapter extends BaseAdapter {
        List<OrderBusinessSearchResult.CityEntity> cities = new ArrayList<>();

        /**
         * A position outside the list gives null instead of an exception.
         */
        public OrderBusinessSearchResult.CityEntity getCity(int position) {
            if (position >= 0 && position < getCount()) {
                return cities.get(position);
            }
            return null;
        }

        /**
         * Replaces the contents rather than the list reference, so the adapter keeps its own list
         * apart from the response.
         */
        public void setCities(List<OrderBusinessSearchResult.CityEntity> cities) {
            this.cities.clear();
            this.cities.addAll(cities);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(cities);
        }

        @Override
        public Object getItem(int position) {
            return getCity(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder = null;
            // Rows are recycled: a new row is inflated only when no old one is offered, and its
            // holder is kept in the view's tag for reuse.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_business_serach_item, null);
                holder = new ViewHolder1(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            final OrderBusinessSearchResult.CityEntity city = getCity(position);
            // Only the first row shows the section label. Other rows hide it explicitly, because a
            // recycled row may still show it.
            if (position == 0) {
                holder.mSearchType.setVisibility(View.VISIBLE);
                holder.mSearchType.setText("城市");
            } else {
                holder.mSearchType.setVisibility(View.GONE);
            }
            holder.mSearchAddress.setText(city.name);
            holder.mSearchAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_city, 0, 0, 0);
            holder.mSearchCountry.setText(city.country);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a city stores its type and id as the list filter, requests type 1,
                    // closes the panel and shows the space-free keyword in the header.
                    searchType = city.type;
                    searchId = city.id;
                    CheckFirstRequest(1);
                    mSearchLayout.setVisibility(View.GONE);
                    searchText.setText(keyword);
                }
            });
            return convertView;
        }
    }

    /**
     * Follows the same pattern as CityAdapter, for school suggestions, with its own section label
     * and icon.
     */
    class SchoolAdapter extends BaseAdapter {
        List<OrderBusinessSearchResult.SchoolEntity> schools = new ArrayList<>();

        public OrderBusinessSearchResult.SchoolEntity getSchool(int position) {
            if (position >= 0 && position < getCount()) {
                return schools.get(position);
            }
            return null;
        }

        public void setSchools(List<OrderBusinessSearchResult.SchoolEntity> schools) {
            this.schools.clear();
            this.schools.addAll(schools);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(schools);
        }

        @Override
        public Object getItem(int position) {
            return getSchool(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_business_serach_item, null);
                holder = new ViewHolder2(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            final OrderBusinessSearchResult.SchoolEntity school = getSchool(position);
            if (position == 0) {
                holder.mSearchType.setVisibility(View.VISIBLE);
                holder.mSearchType.setText("学校");
            } else {
                holder.mSearchType.setVisibility(View.GONE);
            }
            holder.mSearchAddress.setText(school.name);
            holder.mSearchAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_school2, 0, 0, 0);
            holder.mSearchCountry.setText(school.country);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchType = school.type;
                    searchId = school.id;
                    CheckFirstRequest(1);
                    mSearchLayout.setVisibility(View.GONE);
                    searchText.setText(keyword);
                }
            });
            return convertView;
        }
    }

    /**
     * 订单动态列表
     */

    class ResultAdapter extends BaseAdapter {
        List<OrderBusinessResult> results = new ArrayList<>();

        /**
         * Positions here count from 0 after the header, so the first booking is position 0 even
         * though the ListView puts it at 1.
         */
        public OrderBusinessResult getResult(int position) {
            if (position >= 0 && position < getCount()) {
                return results.get(position);
            }
            return null;
        }

        public void setResults(List<OrderBusinessResult> results) {
            this.results.clear();
            this.results.addAll(results);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(results);
        }

        @Override
        public Object getItem(int position) {
            return getResult(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_business_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final OrderBusinessResult item = getResult(position);
            holder.mFindName.setText(item.username);
            // The first character of the username's MD5 picks one of three avatar images: '1' to
            // '5' the first, '6' to '9' and 'a' the second, 'b' to 'f' the third, anything else
            // the first. For example, a leading '7' with sex "1" gives find_man_order2.
            String substring = Md5Utils.md5(item.username).substring(0, 1);
            // Sex codes "0" and "3" hide the sex icon and use the same generic avatar. Codes "1"
            // and "2" show the matching sex icon and an avatar chosen by the hash bucket.
            if ("0".equals(item.sex)) {
                holder.mFindSexIcon.setVisibility(View.GONE);
                holder.mFindOrderIcon.setImageResource(R.drawable.ic_alien);
            } else if ("1".equals(item.sex)) {
                holder.mFindSexIcon.setVisibility(View.VISIBLE);
                holder.mFindSexIcon.setImageResource(R.drawable.icon_man);
                if ("1".equals(substring) || "2".equals(substring) || "3".equals(substring) || "4".equals(substring) || "5".equals(substring)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order1);
                } else if ("6".equals(substring) || "7".equals(substring) || "8".equals(substring) || "9".equals(substring) || "a".equals(substring)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order2);
                } else if ("b".equals(substring) || "c".equals(substring) || "d".equals(substring) || "e".equals(substring) || "f".equals(substring)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order3);
                } else {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order1);
                }
            } else if ("2".equals(item.sex)) {
                holder.mFindSexIcon.setVisibility(View.VISIBLE);
                holder.mFindSexIcon.setImageResource(R.drawable.icon_woman);
                if ("1".equals(substring) || "2".equals(substring) || "3".equals(substring) || "4".equals(substring) || "5".equals(substring)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order1);
                } else if ("6".equals(substring) || "7".equals(substring) || "8".equals(substring) || "9".equals(substring) || "a".equals(substring)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order2);
                } else if ("b".equals(substring) || "c".equals(substring) || "d".equals(substring) || "e".equals(substring) || "f".equals(substring)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order3);
                } else {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order1);
                }
            } else if ("3".equals(item.sex)) {
                holder.mFindSexIcon.setVisibility(View.GONE);
                holder.mFindOrderIcon.setImageResource(R.drawable.ic_alien);
            }
            // The school line of the row shows the order date.
            holder.mFindSchool.setText(item.order_date);
            // dontAnimate loads the thumbnail without a fade, so a recycled row switches image at
            // once.
            Glide.with(mActivity).load(item.thumb_url).dontAnimate().into(holder.mIv);
            // All four lease units build the same sentence and differ only in the period shown
            // after the rent. The school name sits between # marks so bindAutoLinkText makes it a
            // link, and the trailing web address becomes a URL link.
            if ("1".equals(item.lease_unit)) {
                bindAutoLinkText(holder.mTv, mActivity, "我在#" + item.school_name + "#订了1套" + item.house_layout + "，租期从" + item.checkin_date + "到" + item.checkout_date + "，租金:" + item.sign + item.rent + "/日，坐等被撩" + "http://www.rentals.example", item.school_name, item.house_id, item.flight_school_id, item.uhouzz_school_id);
            } else if ("2".equals(item.lease_unit)) {
                bindAutoLinkText(holder.mTv, mActivity, "我在#" + item.school_name + "#订了1套" + item.house_layout + "，租期从" + item.checkin_date + "到" + item.checkout_date + "，租金:" + item.sign + item.rent + "/周，坐等被撩" + "http://www.rentals.example", item.school_name, item.house_id, item.flight_school_id, item.uhouzz_school_id);
            } else if ("3".equals(item.lease_unit)) {
                bindAutoLinkText(holder.mTv, mActivity, "我在#" + item.school_name + "#订了1套" + item.house_layout + "，租期从" + item.checkin_date + "到" + item.checkout_date + "，租金:" + item.sign + item.rent + "/月，坐等被撩" + "http://www.rentals.example", item.school_name, item.house_id, item.flight_school_id, item.uhouzz_school_id);
            } else if ("4".equals(item.lease_unit)) {
                bindAutoLinkText(holder.mTv, mActivity, "我在#" + item.school_name + "#订了1套" + item.house_layout + "，租期从" + item.checkin_date + "到" + item.checkout_date + "，租金:" + item.sign + item.rent + "/年，坐等被撩" + "http://www.rentals.example", item.school_name, item.house_id, item.flight_school_id, item.uhouzz_school_id);
            }
            // Tapping anywhere else on the row opens the same apartment detail as the URL link.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(RentApartmentDetailActivity.createIntent(mActivity, item.house_id, item.flight_school_id));
                }
            });
            return convertView;
        }
    }

    /**
     * Loads one page of the booking list for the current searchType and searchId. Types 0 and 1
     * restart at offset 0 and later replace resultList. Type 2 moves on by pageSize and appends,
     * so two load-mores in a row request offsets 20 and then 40.
     */
    @Override
    public void firstRequest(final int requestType) {
        switch (requestType) {
            case 0:
            case 1:
                offset = 0;
                break;
            case 2:
                offset += pageSize;
                break;
        }
        addSubscription(baseApiService.getOrderBusinessList(offset, pageSize, searchType, searchId, "").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Data<List<OrderBusinessResult>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // For type 0 no frame animation was started, so only the error display
                        // runs.
                        if (requestType == 1) {
                            mListViewFrame.refreshComplete();
                        } else if (requestType == 2) {
                            // Stepping the offset back means the next load-more asks for the
                            // failed page again instead of skipping it. It passes true, the same
                            // value a full page gives in handleData.
                            offset -= pageSize;
                            mListViewFrame.loadMoreComplete(true);
                        }
                        showNetError(requestType);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<List<OrderBusinessResult>> data) {
                        handleData(data);
                    }


                    public void handleData(Data<List<OrderBusinessResult>> data) {
                        results = data.data;
                        if (requestType == 2) {
                            // A reply shorter than pageSize ends paging: 20 rows keep load-more
                            // on, 13 rows turn it off.
                            mListViewFrame.loadMoreComplete(ListUtils.size(results) == pageSize);
                        } else {
                            if (requestType == 1) {
                                mListViewFrame.refreshComplete();
                            }
                            mListViewFrame.setLoadMoreEnable(ListUtils.size(results) == pageSize);
                            // The list is cleared only after a successful reply, so a failed
                            // refresh leaves the old rows in place.
                            resultList.clear();
                        }
                        // resultList holds every row since the last reset, and the whole list is
                        // passed to the adapter each time.
                        resultList.addAll(results);
                        showData(ListUtils.size(resultList));
                        showResults(resultList);
                    }
                }));

    }

    @Override
    public String getTitleString() {
        return null;
    }
}
