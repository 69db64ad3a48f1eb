/*
 * Collects the first half of a bank card entry: holder name, card number and issuing bank. The
 * bank is picked from a fixed list, or typed by hand when the list's last item is chosen. A shared
 * TextWatcher and the bank dialog both recompute whether the next button is enabled, using the
 * same rule. Pressing next shows the number in groups of four in a confirmation dialog. Confirming
 * passes the name, the ungrouped number and the bank to PromotionAddUnionpay2Activity through its
 * createIntent, and the screen finishes itself when an AddWithdrawWaySuccessEvent reaches its
 * subscriber method.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.AddWithdrawWaySuccessEvent;

import org.greenrobot.eventbus.Subscribe;

public class PromotionAddUnionpay1Activity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.activity_promotion_add_unionpay1)
    LinearLayout activityPromotionAddUnionpay1;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_card_bank)
    EditText mEtCardBank;
    @BindView(R.id.iv_card_bank)
    ImageView mIvCardBank;
    @BindView(R.id.tv_card_bank)
    TextView mTvCardBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_unionpay1);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.add_bank_card);
    }

    @Override
    public void initView() {
        back.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
        // Starts disabled because every input is empty at this point; only the watcher below or
        // the bank dialog can enable it.
        next.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is allowed only with a non-empty name, a card number of at least 10
                // characters, and a bank from either the typed field or the picked label. For
                // example, 9 digits keeps it disabled, while 10 enables it once name and bank are
                // set. mTvCardBank has no watcher, so the bank dialog repeats this check after
                // setting it.
                next.setEnabled(!TextUtils.isEmpty(name.getText())
                        && !TextUtils.isEmpty(cardNum.getText())
                        && cardNum.getText().length() >= 10
                        && (mEtCardBank.getText().toString().length() > 0 ||
                            mTvCardBank.getText().toString().length() > 0));
            }
        };
        name.addTextChangedListener(watcher);
        cardNum.addTextChangedListener(watcher);
        mEtCardBank.addTextChangedListener(watcher);
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public void initData() {

    }

    /**
     * Closes this step when the later add request succeeds, since PromotionAddUnionpay2Activity
     * posts this event from its success path.
     */
    @Subscribe
    public void addWithDrawWaySuccess(AddWithdrawWaySuccessEvent pEvent) {
        finish();
    }

    @OnClick({R.id.iv_card_bank, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card_bank:
                // Sixteen entries; index 15, the last, switches to free text input instead of a
                // fixed bank name.
                final String[] items = new String[]{"交通银行", "中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
                        "招商银行", "中国民生银行", "中国邮政储蓄银行", "中信银行", "中国光大银行", "浦发银行", "兴业银行",
                        "广发银行", "平安银行", "北京银行", "其他银行"};
                new AlertDialog.Builder(mActivity).setTitle("请选择开户行")
                        .setIcon(ContextCompat.getDrawable(mActivity, R.drawable.ic_bank_card))
                        .setSingleChoiceItems(items, selectedBankIndex[0], new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored before dismissing so the next dialog opens on this item.
                                selectedBankIndex[0] = which;
                                dialog.dismiss();
                                // 最后一项为“其他银行”，改为手动输入开户行
                                if (which == items.length - 1) {
                                    mEtCardBank.setVisibility(View.VISIBLE);
                                    mEtCardBank.requestFocus();
                                    // Clearing the picked name matters because the next handler
                                    // prefers mTvCardBank when it is non-empty, so a stale name
                                    // would override the typed text.
                                    mTvCardBank.setText("");
                                    mTvCardBank.setVisibility(View.GONE);
                                } else {
                                    // Clearing typed text fires the watcher before mTvCardBank is
                                    // filled, so the state that watcher computes is recomputed at
                                    // the end of this handler.
                                    mEtCardBank.setText("");
                                    mEtCardBank.setVisibility(View.GONE);
                                    mTvCardBank.setVisibility(View.VISIBLE);
                                    mTvCardBank.setText(items[which]);
                                }
                                // Same rule as the watcher, written as a negation; it is needed
                                // because setting mTvCardBank triggers no watcher.
                                next.setEnabled(!(TextUtils.isEmpty(name.getText())
                                        || TextUtils.isEmpty(cardNum.getText())
                                        || cardNum.getText().length() < 10 ||
                                        (mEtCardBank.getText().toString().length() <= 0 &&
                                            mTvCardBank.getText().toString().length() <= 0)));
                            }
                        }).setCancelable(true).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }).show();
                break;
            case R.id.next:
                String cardBank;
                // Each dialog branch clears the other source, so only one holds text; before any
                // dialog choice mTvCardBank is empty and the typed text is used.
                if (TextUtils.isEmpty(mTvCardBank.getText().toString())) {
                    cardBank = mEtCardBank.getText().toString();
                } else {
                    cardBank = mTvCardBank.getText().toString();
                }
                final String cardNumberText = cardNum.getText().toString();
                char[] chars = cardNumberText.toCharArray();
                // 每4位插入一个空格，便于确认卡号
                StringBuffer sb = new StringBuffer();
                // Adds a space before every fourth character starting at index 0. For
                // 1234567890123 this builds " 1234 5678 9012 3", and trim() below drops the
                // leading space.
                for (int i = 0; i < chars.length; i++) {
                    if (i % 4 == 0)
                        sb.append(" ");
                    sb.append(chars[i]);
                }
                View dialogView = View.inflate(mActivity, R.layout.item_confirm_bankcard_dialog, null);
                final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).setCancelable(true).create();
                TextView number = (TextView) dialogView.findViewById(R.id.number);
                number.setText(sb.toString().trim());
                // Copied into a final local so the anonymous click listener can read it.
                final String finalCardBank = cardBank;
                dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Passes the raw number without the display spaces, together with the name
                        // and the chosen bank.
                        Intent intent = PromotionAddUnionpay2Activity.
                                createIntent(mActivity, name.getText().toString(), cardNumberText, finalCardBank);
                        startActivity(intent);
                    }
                });

                dialog.show();
                break;
        }
    }

    /**
     * Index of the last bank picked in the dialog, starting at the first entry; a one-element
     * array that the dialog listener writes into.
     */
    final int[] selectedBankIndex = new int[]{0};
}
