/*
 * Shows coupons, either for browsing or for picking one for an order, depending on the choose
 * extra. In view mode, firstRequest fetches the coupons and showCoupons draws them. In choose
 * mode, initData decodes the list from intent JSON and may force one selection, and initView draws
 * the list and handles clicks. Clicking a usable coupon toggles it, clears every other checked
 * coupon, posts each changed coupon as a CouponHolder on mEventBus, and closes the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.CouponResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.CouponHolder;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 代金券。查看模式列出我的代金券；选择模式列出订单给的代金券，点一张可用的券选中它（再点取消），
 * 每张选中状态变了的券都以 CouponHolder 发回，先发取消的，最后发新选中的，然后关闭。
 */
public class CouponActivity extends BaseActivity {

    /**
     * This flag is read from the intent in initData; onCreate, initView, showCoupons and
     * getTitleString all branch on it.
     */
    private boolean choose;
    /**
     * Starts empty and is replaced either by the intent JSON in initData or by the fetched list;
     * click positions index into it.
     */
    private List<CouponResult> coupons = new ArrayList<>();
    private ListView listView;

    /**
     * Used alone, this intent carries no coupons, so the activity relies on firstRequest when
     * choose is false.
     */
    public static Intent createIntent(Activity activity, boolean choose) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("choose", choose);
        return intent;
    }

    /**
     * selectedIndex 大于等于 0 时先选中这张；-1 表示沿用各券自己的选中状态
     */
    public static Intent createChoiceIntent(Activity activity, boolean choose, int selectedIndex, ArrayList<CouponResult> coupons) {
        Intent intent = createIntent(activity, choose);
        intent.putExtra("selectedIndex", selectedIndex);
        // The list travels as a JSON string in the extra and is decoded with Gson in initData.
        intent.putExtra("coupons", new Gson().toJson(coupons));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_list);
        // Reading choose relies on initData having run already. In choose mode nothing is fetched,
        // and the coupons come only from the intent.
        if (!choose) {
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void initData() {
        choose = getIntent().getBooleanExtra("choose", false);
        // Without the extra, coupons stays the empty list until firstRequest fills it.
        String json = getIntent().getStringExtra("coupons");
        if (json != null) {
            coupons = gson.fromJson(json, new TypeToken<List<CouponResult>>() {
            }.getType());
            int selectedIndex = getIntent().getIntExtra("selectedIndex", -1);
            // An index out of range, such as -1, or 5 when there are 3 coupons, leaves every
            // isChecked as it arrived. Index 1 with 3 coupons gives false, true, false.
            if (selectedIndex >= 0 && selectedIndex < coupons.size()) {
                for (int i = 0; i < coupons.size(); i++) {
                    coupons.get(i).isChecked = i == selectedIndex;
                }
            }
        }
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.ui_list);
        if (choose) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCouponClick(coupons.get(position));
                }
            });
            // In choose mode the list is drawn right away from the intent data, with no request.
            showCoupons();
        }
    }

    /**
     * Compares the two values as doubles: 300 against 200 is usable, 150 against 200 is not. A
     * null or non-numeric value throws, and the catch turns that into false, so such a coupon can
     * never be selected.
     */
    private static boolean isUsable(CouponResult coupon) {
        try {
            return Double.valueOf(coupon.orderPrice) >= Double.valueOf(coupon.full_price);
        } catch (Exception e) {
            return false;
        }
    }

    private void onCouponClick(CouponResult clicked) {
        if (!isUsable(clicked)) {
            ToastUtils.showToast("订单金额未达到这张代金券的使用条件");
            return;
        }
        // The new state is computed before the loop, so tapping the checked coupon unchecks it
        // instead of keeping it checked.
        boolean check = !clicked.isChecked;
        // Each other checked coupon is unchecked and posted first, so receivers see the
        // deselections before the clicked coupon's final state.
        for (CouponResult coupon : coupons) {
            if (coupon != clicked && coupon.isChecked) {
                coupon.isChecked = false;
                postCoupon(coupon);
            }
        }
        clicked.isChecked = check;
        // The clicked coupon is always posted, even when it was just unchecked; tapping the only
        // checked coupon posts it once with isChecked false.
        postCoupon(clicked);
        // The screen closes after one accepted click; an unusable coupon only shows a toast and
        // keeps the screen open.
        finish();
    }

    private void postCoupon(CouponResult coupon) {
        CouponHolder holder = new CouponHolder();
        holder.couponResult = coupon;
        // The posted holder carries the coupon object from this list, not a copy made here.
        mEventBus.post(holder);
    }

    private void showCoupons() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (CouponResult coupon : coupons) {
            Map<String, String> row = new HashMap<>();
            // A checked coupon titled "T" with price 50 shows as "✓ T  ¥50".
            row.put("title", (coupon.isChecked ? "✓ " : "") + coupon.title + "  ¥" + coupon.price);
            String subtitle = "满" + coupon.full_price + "可用，有效期至 " + coupon.expiredate;
            // The unusable note is added only in choose mode; the view mode never marks coupons.
            if (choose && !isUsable(coupon)) {
                subtitle += "（本单不可用）";
            }
            row.put("subtitle", subtitle);
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(mActivity, rows, R.layout.item_ui_two_line,
                new String[]{"title", "subtitle"}, new int[]{R.id.ui_item_title, R.id.ui_item_subtitle}));
        showData(ListUtils.size(coupons), "暂无代金券");
    }

    @Override
    public void firstRequest(final int flag) {
        addSubscription(flightApiService.getCoupons("1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<List<CouponResult>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetError(flag);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<List<CouponResult>> data) {
                        // A null payload becomes an empty list, so showCoupons always receives a
                        // list and shows "暂无代金券".
                        coupons = data.data == null ? new ArrayList<CouponResult>() : data.data;
                        showCoupons();
                    }
                }));
    }

    @Override
    public String getTitleString() {
        // The title depends on choose, so it is correct only after initData has set the flag.
        return choose ? "选择代金券" : "我的代金券";
    }
}
