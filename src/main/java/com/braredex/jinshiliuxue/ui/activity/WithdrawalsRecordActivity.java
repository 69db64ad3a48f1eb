/*
 * Lists the user's withdrawals, with amount and time, as a two-line list fetched from the server.
 * onCreate sets the list layout and hands FIRST to CheckFirstRequest. firstRequest sends the query
 * with two fixed string arguments and builds rows from the reply on the main thread. It then
 * passes the row count to showData, or on failure passes its flag to showNetError.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.WithdrawRecordResult;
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
 * 提现记录：每次提现的金额和时间
 */
public class WithdrawalsRecordActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, WithdrawalsRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_list);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void firstRequest(final int flag) {
        // This is the only request the screen makes; the two fixed arguments go to the service
        // exactly as written.
        addSubscription(uhouzzApiService.getWithdrawRecord("0", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<WithdrawRecordResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag firstRequest received goes back to showNetError, and a toast of
                        // the error follows.
                        showNetError(flag);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<WithdrawRecordResult> data) {
                        List<Map<String, String>> rows = new ArrayList<>();
                        // A reply without data or without list yields no rows, and showData then
                        // gets zero with the empty-state text.
                        if (data.data != null && data.data.list != null) {
                            for (WithdrawRecordResult.ListEntity record : data.data.list) {
                                Map<String, String> row = new HashMap<>();
                                // The title is the fixed prefix followed by price as given, so a
                                // price of 50 gives 提现 ¥50; the subtitle is updatetime.
                                row.put("title", "提现 ¥" + record.price);
                                row.put("subtitle", record.updatetime);
                                rows.add(row);
                            }
                        }
                        ((ListView) findViewById(R.id.ui_list)).setAdapter(new SimpleAdapter(mActivity, rows, R.layout.item_ui_two_line,
                                new String[]{"title", "subtitle"}, new int[]{R.id.ui_item_title, R.id.ui_item_subtitle}));
                        showData(ListUtils.size(rows), "暂无提现记录");
                    }
                }));
    }

    @Override
    public String getTitleString() {
        return "提现记录";
    }
}
