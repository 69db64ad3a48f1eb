/*
 * Shows a horizontal list of the latest orders fetched for the first schools in the cached search
 * history, and opens other screens when its links are tapped. loadSchoolHistory turns that history
 * into three query values. firstRequest sends them to the API on an I/O thread and, back on the
 * main thread, fills the adapter, toggles the no-data label and passes the order count to
 * showAdvisoryData. initView has to create the adapter before any response arrives, because
 * showOrderBusinessList uses it without a null check. A refresh event reloads the history before
 * requesting again.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.braredex.jinshiliuxue.BaseFragment;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.OrderBusinessResult;
import com.braredex.jinshiliuxue.data.SearchSchoolResult;
import com.braredex.jinshiliuxue.event.RefreshOrderBusinessEvent;
import com.braredex.jinshiliuxue.ui.activity.BookCarActivity;
import com.braredex.jinshiliuxue.ui.activity.BookRentActivity;
import com.braredex.jinshiliuxue.ui.activity.BookStudyActivity;
import com.braredex.jinshiliuxue.ui.activity.CompanyListActivity;
import com.braredex.jinshiliuxue.ui.activity.OrderBusinessListActivity;
import com.braredex.jinshiliuxue.ui.adapter.FindOrderAdapter;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Page4Fragment extends BaseFragment {
    /**
     * Created once in initView, and every response's list, or an empty list, is passed to it
     * through setOrders.
     */
    private FindOrderAdapter adapter;

    @BindView(R.id.raiders_car)
    TextView mRaidersCar;
    @BindView(R.id.raiders_rent)
    TextView mRaidersRent;
    @BindView(R.id.raiders_study)
    TextView mRaidersStudy;
    @BindView(R.id.online_consultation)
    RelativeLayout mOnlineConsultation;
    @BindView(R.id.online_txt1)
    TextView mOnlineTxt1;
    @BindView(R.id.online_txt2)
    TextView mOnlineTxt2;
    @BindView(R.id.come_company)
    RelativeLayout mComeCompany;
    @BindView(R.id.come_company_txt1)
    TextView mComeCompanyTxt1;
    @BindView(R.id.come_company_txt2)
    TextView mComeCompanyTxt2;
    @BindView(R.id.view_more)
    TextView mViewMore;
    @BindView(R.id.loading1)
    TextView mLoading1;
    @BindView(R.id.loading2)
    AVLoadingIndicatorView mLoading2;
    @BindView(R.id.tv_no_date)
    TextView mTvNoDate;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * firstRequest sends these three values as the query, so with an empty history the request
     * goes out with null for all three.
     */
    public String schoolType;
    public String firstSchoolId;
    public String secondSchoolId;
    /**
     * Kept as a field, but only read inside loadSchoolHistory.
     */
    private List<SearchSchoolResult> searchSchoolHistory;

    // Takes the first one or two schools of the search history as query parameters.
    private void loadSchoolHistory() {
        // The three query fields are only ever assigned here. They are cleared first, so an empty
        // history or a null uhouzz_school_id leaves them null.
        schoolType = null;
        firstSchoolId = null;
        secondSchoolId = null;
        searchSchoolHistory = HistoryCache.getList(getActivity(),
                "searchSchoolHis", SearchSchoolResult.class);
        // With a history of three entries A, B and C, the second branch sets schoolType to
        // "school", firstSchoolId to A's id and secondSchoolId to B's id, and C is never read.
        int size = ListUtils.size(searchSchoolHistory);

       // This branch covers exactly one entry, so secondSchoolId stays null.
       if (size >= 1&& size<2) {
            schoolType = "school";
            // An entry with a null id is skipped without moving on to the next entry, so
            // schoolType can be "school" while one or both ids stay null.
            if (searchSchoolHistory.get(0).uhouzz_school_id != null) {
                firstSchoolId = searchSchoolHistory.get(0).uhouzz_school_id;
            }
        } else if (size >= 2) {
           schoolType = "school";
            if (searchSchoolHistory.get(0).uhouzz_school_id != null) {
                firstSchoolId = searchSchoolHistory.get(0).uhouzz_school_id;
            }
            if (searchSchoolHistory.get(1).uhouzz_school_id != null) {
                secondSchoolId = searchSchoolHistory.get(1).uhouzz_school_id;
            }
        }

    }

    @Override
    public void firstRequest(final int reqType) {
        // The two indicators are hidden in onCompleted and onError.
        mLoading1.setVisibility(View.VISIBLE);
        mLoading2.show();
        // The query uses whatever the three fields hold at call time, so they match the current
        // history only if loadSchoolHistory has run first.
        uhouzzApiService.getLatestOrderBusiness(schoolType,firstSchoolId,secondSchoolId)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Data<List<OrderBusinessResult>>>() {
                @Override
                public void onCompleted() {
                    mLoading1.setVisibility(View.GONE);
                    mLoading2.hide();
                }

                @Override
                public void onError(Throwable e) {
                    mLoading1.setVisibility(View.GONE);
                    mLoading2.hide();
                    showNetError(reqType);
                    ToastUtils.showError(e);
                }

                @Override
                public void onNext(Data<List<OrderBusinessResult>> data){

                    // An empty list shows the no-data label and reports a count of 0 to
                    // showAdvisoryData.
                    List<OrderBusinessResult> orderBusinessResults = data.data;
                    showOrderBusinessList(orderBusinessResults);
                    showAdvisoryData(ListUtils.size(orderBusinessResults));
                }
            });

    }

    /**
     * Reached through observeOn on the main thread, which it needs because it updates the adapter
     * and a view.
     */
    void showOrderBusinessList(List<OrderBusinessResult> list) {
        if (!ListUtils.isEmpty(list)) {
            adapter.setOrders(list);
            mTvNoDate.setVisibility(View.GONE);
        } else {
            // An empty list is set instead of keeping the previous orders, so results from an
            // earlier request disappear when a newer one returns nothing.
            adapter.setOrders(Collections.<OrderBusinessResult>emptyList());
            mTvNoDate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        loadSchoolHistory();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FindOrderAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        CheckFirstRequest(0);
    }
    @OnClick({R.id.raiders_car, R.id.raiders_rent, R.id.raiders_study, R.id.online_consultation, R.id.come_company, R.id.view_more})
    public void onClick(View view) {
        // Made up front for the cases that only set a target class. view_more replaces it with the
        // intent its activity builds, and online_consultation does not use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.raiders_car:
                intent.setClass(getActivity(), BookCarActivity.class);
                startActivity(intent);
                break;
            case R.id.raiders_rent:
                intent.setClass(getActivity(), BookRentActivity.class);
                startActivity(intent);
                break;
            case R.id.raiders_study:
                intent.setClass(getActivity(), BookStudyActivity.class);
                startActivity(intent);
                break;
            case R.id.online_consultation:
                conversationWrapper();
                break;
            case R.id.come_company:
                intent.setClass(getActivity(), CompanyListActivity.class);
                startActivity(intent);
                break;
            case R.id.view_more:
                intent = OrderBusinessListActivity.createIntent(getActivity());
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before calling super so the base class's onCreateView can use this layout id.
        rootViewId = R.layout.fragment_page4;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Subscribe
    public void onRefreshOrderBusinessEvent(RefreshOrderBusinessEvent event) {
        // The history is reloaded before the request so the new query values are sent, and
        // reversing the two calls would send the previous ones.
        loadSchoolHistory();
        CheckFirstRequest(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 0, the same value initView uses, on every resume.
        CheckFirstRequest(0);
    }
}
