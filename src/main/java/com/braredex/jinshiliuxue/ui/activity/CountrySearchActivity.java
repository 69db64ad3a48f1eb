/*
 * Shows a country picker: while the query box is empty it lists hot countries fetched from the
 * server, and while text is typed it runs a keyword search whose results replace the list. Tapping
 * a row posts a CountryListHolder on the event bus and closes the screen. Both requests run on the
 * io scheduler and deliver on the main thread. Each request first clears the subscriptions kept
 * under the "search" group and then adds its own, so both loaders share that one group.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.CountryListResult;
import com.braredex.jinshiliuxue.event.CountryListHolder;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountrySearchActivity extends BaseActivity {

    /**
     * These view fields are filled from the layout by CountrySearchActivity_ViewBinding and set to
     * null again when it unbinds.
     */
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.search_txt)
    TextView mSearchTxt;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.search_result)
    ListView mSearchResult;

    /**
     * The single adapter behind the result list; both loaders push their results into it through
     * replaceItems.
     */
    private MyAdapter adapter;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, CountrySearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_search);

    }

    @Override
    public void initView() {
        adapter = new MyAdapter();
        mSearchResult.setAdapter(adapter);
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The left edge is read on every focus change; once the field has slid to a left
                // of 0, later focus gains skip the animation.
                final int left = mEtSearch.getLeft(); //  获取初始的左边距
                if (hasFocus && left != 0) {
                    // Pins the current left edge as a margin before dropping gravity and
                    // stretching to full width, so the field starts from where it was drawn
                    // instead of jumping.
                    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEtSearch.getLayoutParams();
                    params.setMargins(mEtSearch.getLeft(), 0, 0, 0);
                    params.gravity = Gravity.NO_GRAVITY;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mEtSearch.setLayoutParams(params);
                    // The animated value runs from 1 to 0 over 300 ms and scales the starting left
                    // edge, e.g. a left of 200 gives a margin of 100 halfway and 0 at the end.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0); // 1~0 对应新的左边距  (这里以左边距从1变成0为例)
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // 更新控件左边距
                            float currentValue = (float) animation.getAnimatedValue();
                            Log.d("TAG", "cuurent value is " + currentValue);
                            // 只要将left乘上这个currentValue的改变值，就可以实现动画
                            params.setMargins((int) (left * currentValue), 0, 0, 0);
                            // 通知控件更新
                            mEtSearch.requestLayout();
                        }
                    });
                    // 启动动画
                    valueAnimator.start();
                }

            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed first, so whitespace-only text counts as empty and reloads hot
                // countries, and "  uk " is sent as "uk".
                if (TextUtils.isEmpty(s.toString().trim())) {
                    loadHotCountries();
                } else {
                    searchCountries(s.toString().trim());
                }
            }
        });
        // Index 0 is passed on; the firstRequest override ignores it and always loads hot
        // countries.
        CheckFirstRequest(0);
    }


    @Override
    public void initData() {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    /**
     * Entry point for the initial load; the index argument is unused.
     */
    @Override
    public void firstRequest(int index) {
        loadHotCountries();
    }

    private void loadHotCountries() {
        // Clearing the "search" group before adding a new subscription means the hot list and
        // keyword search requests are managed together in one group.
        getCompositeSubscription("search").clear();
        // This check uses the untrimmed text, so whitespace-only input skips showData(1) even
        // though the trimmed text led here.
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            showData(1);
        }
        mSearchTxt.setText("热门国家");
        // The hot country request sends no query parameters.
        HashMap<String, String> params = new HashMap<>();
        getCompositeSubscription("search").add(baseApiService.getByUrl(AppConfig.serviceBaseUrl +
                "bservice/Api/get/application/org_hot_country", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = responseBody.string();
                            final CountryListResult responseResult =
                                    gson.fromJson(responseStr,
                                            CountryListResult.class);
                            // Only code 0 updates the list; any other code is logged and the
                            // current rows stay in place.
                            if (responseResult.code == 0) {
                                showAdvisoryData(ListUtils.size(
                                        responseResult.data));
                                adapter.replaceItems(responseResult.data);
                            } else {
                                com.orhanobut.logger.Logger.e("状态码不正确：" + responseResult
                                        .code);
                            }

                        } catch (Exception ex) {
                            // A body that cannot be read or parsed is only printed, leaving the
                            // list unchanged; network errors go to onError and show a toast
                            // instead.
                            ex.printStackTrace();
                        }
                    }
                }));

    }

    private void searchCountries(String key) {
        // Every keystroke with non-blank text lands here, and each call starts by clearing the
        // "search" group, like the hot country loader.
        getCompositeSubscription("search").clear();
        showLoading(0);
        mSearchTxt.setText("是不是他们？");
        HashMap<String, String> params = new HashMap<>();
        // The trimmed query is sent as the searchKey parameter.
        params.put("searchKey", key);
        getCompositeSubscription("search").add(baseApiService.getByUrl(AppConfig.serviceBaseUrl +
                "bservice/Api/get/application/org_country_seach", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = responseBody.string();
                            com.orhanobut.logger.Logger.d(responseStr);
                            // Unlike the hot country loader, this path logs the raw body, parses
                            // with a new Gson, and does not check the result code before replacing
                            // the list.
                            final CountryListResult responseResult =
                                    new Gson().fromJson(responseStr,
                                            CountryListResult.class);
                            // The result count is passed on before the rows are replaced; a null
                            // data list leaves the adapter empty.
                            showAdvisoryData(ListUtils.size(
                                    responseResult.data));
                            adapter.replaceItems(responseResult.data);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }));

    }


    class MyAdapter extends BaseAdapter {
        /**
         * The adapter owns this list; callers hand over data that is copied in, never stored by
         * reference.
         */
        List<CountryListResult.DataEntity> items = new ArrayList<>();

        /**
         * Clears before copying, so a null or empty result leaves zero rows rather than keeping
         * the previous ones.
         */
        public void replaceItems(
                List<CountryListResult.DataEntity> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public CountryListResult.DataEntity getCountry(
                int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getCountry(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so ids change whenever replaceItems reorders or shortens the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; a recycled view carries its
            // ViewHolder in its tag, which avoids a second bind.
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(mActivity).inflate(
                                R.layout.item_search_school_layout2,
                                parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CountryListResult.DataEntity country = getCountry(position);
            // The icon and location are hidden on every bind, recycled rows included, so only the
            // country name shows.
            holder.iv1.setVisibility(View.GONE);
            holder.location.setVisibility(View.GONE);
            holder.name.setText(country.name);
            // The listener is set again on each bind so that a recycled row opens the country now
            // at its position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected country travels back to whoever subscribes to
                    // CountryListHolder, then this screen closes.
                    mEventBus.post(new CountryListHolder(country));
                    finish();
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv1)
            ImageView iv1;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.location)
            TextView location;

            ViewHolder(View view) {
                // Fills iv1, name and location from the row view through the matching
                // ViewHolder_ViewBinding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
