/*
 * Takes a withdrawal: the card list and available balance arrive in the intent, the user picks a
 * card and enters an amount and a payment password, and the request goes through uhouzzApiService.
 * firstRequest reads the balance record only to learn whether a payment password exists. When none
 * exists, applyWithdraw chains setPayPassword before applyWithdraw, using the same hashed password
 * for both. The shared hasPayPassword flag starts true, so a submit made before the balance reply
 * arrives goes straight to applyWithdraw.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.MyBalance;
import com.braredex.jinshiliuxue.data.MyCardBean;
import com.braredex.jinshiliuxue.event.ApplyWithdrawSuccessEvent;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 申请提现：选提现账户，填不超过可提现余额的金额和支付密码；还没有支付密码时（Wallet/myBalance 的 hasPayPassword 为 0）
 * 填的密码先设为支付密码。成功后发 ApplyWithdrawSuccessEvent 并关闭
 */
public class PromotionApplyWithdrawActivity extends BaseActivity {

    /**
     * The available balance as passed in; it is shown on screen and also parsed as the upper bound
     * for the amount.
     */
    private String withdrawAmount;
    private ArrayList<MyCardBean> cards;
    /**
     * Only the balance reply turns this false. It is set back to true once setPayPassword
     * succeeds, so a retry skips that step.
     */
    private boolean hasPayPassword = true;
    private EditText password;

    /**
     * cards must not be null, because initView iterates it and the spinner position indexes into
     * it.
     */
    public static Intent createIntent(Activity activity, String withdrawAmount, ArrayList<MyCardBean> cards) {
        Intent intent = new Intent(activity, PromotionApplyWithdrawActivity.class);
        intent.putExtra("withdrawAmount", withdrawAmount);
        intent.putParcelableArrayListExtra("cards", cards);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdraw_ui);
        CheckFirstRequest(0);
    }

    @Override
    public void initData() {
        withdrawAmount = getIntent().getStringExtra("withdrawAmount");
        cards = getIntent().getParcelableArrayListExtra("cards");
    }

    @Override
    public void initView() {
        List<String> cardNames = new ArrayList<>();
        for (MyCardBean card : cards) {
            // Each row is bankname, or withdrawtype when bankname is null, then two spaces and
            // cardno; e.g. a null bankname, withdrawtype "X" and cardno "123" give "X  123".
            cardNames.add((card.bankname == null ? card.withdrawtype : card.bankname) + "  " + card.cardno);
        }
        final Spinner cardSpinner = (Spinner) findViewById(R.id.ui_card);
        cardSpinner.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_dropdown_item, cardNames));
        ((TextView) findViewById(R.id.ui_available)).setText("可提现余额 ¥" + withdrawAmount);
        final EditText amount = (EditText) findViewById(R.id.ui_amount);
        password = (EditText) findViewById(R.id.ui_password);
        findViewById(R.id.ui_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid;
                try {
                    // Any parse failure, such as an empty field or a non-number in either the
                    // input or withdrawAmount, counts as invalid. Zero and negatives are rejected
                    // and an amount equal to the balance passes: with balance "100", "100" passes
                    // and "100.01" fails.
                    double value = Double.parseDouble(amount.getText().toString());
                    valid = value > 0 && value <= Double.parseDouble(withdrawAmount);
                } catch (Exception e) {
                    valid = false;
                }
                if (!valid) {
                    ToastUtils.showToast("请输入不超过可提现余额的金额");
                    return;
                }
                if (TextUtils.isEmpty(password.getText())) {
                    ToastUtils.showToast("请输入支付密码");
                    return;
                }
                // The spinner position picks the card from cards in the same order the names were
                // added. The password is sent only as its Md5Utils.md5 digest, and the amount is
                // sent as the typed text.
                applyWithdraw(cards.get(cardSpinner.getSelectedItemPosition()).id,
                        Md5Utils.md5(password.getText().toString()), amount.getText().toString());
            }
        });
    }

    private void applyWithdraw(final String cardId, final String password, final String amount) {
        showDialog();
        Observable<Data> apply = uhouzzApiService.applyWithdraw(cardId, password, amount);
        if (!hasPayPassword) {
            // flatMap uses setPayPassword's reply only as a trigger: after it succeeds, the
            // withdrawal is sent with the same digest. If it fails, onError runs and the flag
            // stays false.
            apply = uhouzzApiService.setPayPassword(password).flatMap(new Func1<Data, Observable<Data>>() {
                @Override
                public Observable<Data> call(Data data) {
                    hasPayPassword = true;
                    return uhouzzApiService.applyWithdraw(cardId, password, amount);
                }
            });
        }
        addSubscription(apply
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data>() {
                    @Override
                    public void onCompleted() {
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data data) {
                        ToastUtils.showToast("提现申请已提交");
                        // Other pages can react to the new withdrawal through this event before
                        // this page closes.
                        mEventBus.post(new ApplyWithdrawSuccessEvent());
                        finish();
                    }
                }));
    }

    @Override
    public String getTitleString() {
        return "申请提现";
    }

    @Override
    public void firstRequest(final int flag) {
        addSubscription(uhouzzApiService.getMyBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<MyBalance>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<MyBalance> data) {
                        // Only the value 1 means a password exists. Any other value switches to
                        // first-time setup and changes the hint, so the entry becomes the new
                        // payment password.
                        hasPayPassword = data.data.hasPayPassword == 1;
                        if (!hasPayPassword) {
                            password.setHint("设置支付密码");
                        }
                    }
                }));
    }
}
