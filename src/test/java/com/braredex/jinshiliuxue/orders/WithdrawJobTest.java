/*
 * Drives the withdraw screens under Robolectric against a stub API server and checks both what the
 * screens show and which requests reach the server. Each test gets a fresh server in setUp and
 * stops it in tearDown; last() and paths() read that server's request log in the order the
 * requests arrived. The first test adds two withdraw accounts through the add-way screen and then
 * finds both in the apply form's account spinner. The second sets the pay password on a first
 * withdrawal, checks the order of the requests, the new balance and the record list, then tries a
 * second withdrawal with a wrong password. Both tests call Session.signIn first, so the screens
 * have a signed-in user.
 */
package com.braredex.jinshiliuxue.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.PromotionAddWithdrawWayActivity;
import com.braredex.jinshiliuxue.ui.activity.PromotionIncomeActivity;
import com.braredex.jinshiliuxue.ui.activity.WithdrawalsRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: adding withdraw accounts with a verification code, setting the pay password and applying to withdraw. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WithdrawJobTest {
    /**
     * Stub server for the current test; its request log only grows, so assertions read the newest
     * entries or a slice taken after a saved size.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the most recently recorded request; with an empty log this is get(-1), which throws
     * IndexOutOfBoundsException.
     */
    private ApiStubServer.Request last() {
        return server.requests().get(server.requests().size() - 1);
    }

    /**
     * Keeps duplicates and arrival order, so indexOf on the result finds the first time a path was
     * called, and returns -1 if it was never called.
     */
    private List<String> paths() {
        List<String> out = new ArrayList<>();
        for (ApiStubServer.Request r : server.requests()) out.add(r.path);
        return out;
    }

    /**
     * Presses apply_withdraw on the income screen and returns the activity that press started.
     */
    private Activity applyForm(Activity income) throws Exception {
        Screen.click(income, "apply_withdraw");
        return Screen.follow(income);
    }

    @Test
    public void addsAlipayAndBankCardAccounts() throws Exception {
        Session.signIn();
        // 没有提现账户时，申请提现打开的添加提现账户页
        Activity way = Screen.launch(new Intent(Screen.app(), PromotionAddWithdrawWayActivity.class));
        // The first press on get_verify_num comes before any field is filled, so the screen
        // answers with the enter-phone-number toast.
        Screen.click(way, "add_alipay_account");
        Activity alipay = Screen.follow(way);
        Screen.click(alipay, "get_verify_num");
        assertEquals("输入手机号", ShadowToast.getTextOfLatestToast());
        Screen.type(alipay, "alipay_account", "zhangsan@example.com");
        Screen.type(alipay, "mobile_num", "13800000000");
        Screen.click(alipay, "get_verify_num");
        assertEquals("wallet/sendVerifyCode", last().path);
        assertEquals("13800000000", last().params.get("phoneNumber"));
        // Right after the code request, both the send-code button and complete are disabled, while
        // verify_num is still empty.
        assertFalse(Screen.find(alipay, "get_verify_num").isEnabled());
        assertFalse(Screen.find(alipay, "complete").isEnabled());
        Screen.type(alipay, "verify_num", "123456");
        Screen.click(alipay, "complete");
        assertEquals("wallet/addCapitalCard", last().path);
        // Accounts added through the add_alipay_account screen are sent with type "2".
        assertEquals("2", last().params.get("type"));
        assertEquals("123456", last().params.get("code"));
        // A successful add finishes both the account form and the add-way chooser that opened it.
        assertTrue(alipay.isFinishing());
        assertTrue(way.isFinishing());

        way = Screen.launch(new Intent(Screen.app(), PromotionAddWithdrawWayActivity.class));
        Screen.click(way, "add_unionpay_account");
        Activity card1 = Screen.follow(way);
        Screen.type(card1, "name", "张三");
        Screen.type(card1, "card_num", "6222021234567890");
        // With a name and a card number typed but no bank chosen, next stays disabled.
        assertFalse(Screen.find(card1, "next").isEnabled());
        Screen.click(card1, "iv_card_bank");
        ListView banks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks position 1 of the bank list dialog; settle runs the queued work before
        // tv_card_bank is read.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        Screen.settle();
        assertEquals("中国工商银行", ((TextView) Screen.find(card1, "tv_card_bank")).getText().toString());
        assertTrue(Screen.find(card1, "next").isEnabled());
        Screen.click(card1, "next");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog groups the card number in fours: the 16 typed digits become four
        // groups of 4 separated by single spaces.
        assertEquals("6222 0212 3456 7890", ((TextView) confirm.findViewById(R.id.number)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        Activity card2 = Screen.follow(card1);
        Screen.type(card2, "mobile_num", "13800000000");
        Screen.click(card2, "get_verify_num");
        assertEquals("wallet/sendVerifyCode", last().path);
        Screen.type(card2, "verify_num", "654321");
        Screen.click(card2, "complete");
        assertEquals("wallet/addCapitalCard", last().path);
        // The request carries the card number without the grouping spaces, together with the bank
        // chosen from the dialog.
        assertEquals("6222021234567890", last().params.get("cardNo"));
        assertEquals("中国工商银行", last().params.get("bankName"));
        assertTrue(card2.isFinishing());
        // Completing the second step finishes all three activities in the chain.
        assertTrue(card1.isFinishing());
        assertTrue(way.isFinishing());

        // 两个新账户都可以提现
        Activity apply = applyForm(Screen.launch(new Intent(Screen.app(), PromotionIncomeActivity.class)));
        Spinner cards = (Spinner) Screen.find(apply, "ui_card");
        // Three entries: the two new accounts sit at positions 1 and 2, each as the account kind
        // or bank name, two spaces, then the account number.
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("支付宝  zhangsan@example.com", cards.getAdapter().getItem(1));
        assertEquals("中国工商银行  6222021234567890", cards.getAdapter().getItem(2));
    }

    @Test
    public void setsThePayPasswordOnTheFirstWithdrawal() throws Exception {
        Session.signIn();
        Activity income = Screen.launch(new Intent(Screen.app(), PromotionIncomeActivity.class));
        Activity apply = applyForm(income);
        // The available balance of 500 comes from the stub server's answer.
        assertEquals("可提现余额 ¥500", ((TextView) Screen.find(apply, "ui_available")).getText().toString());
        // The hint asks the user to set a pay password, which shows the stub reports none set yet.
        assertEquals("设置支付密码", ((TextView) Screen.find(apply, "ui_password")).getHint().toString());

        // 超过可提现余额
        Screen.type(apply, "ui_amount", "600");
        Screen.type(apply, "ui_password", "123456");
        // 600 exceeds the available 500, so submitting only raises the over-balance toast.
        Screen.click(apply, "ui_submit");
        assertEquals("请输入不超过可提现余额的金额", ShadowToast.getTextOfLatestToast());

        // Saves the log size so that sent holds only the requests caused by the next submit.
        int before = server.requests().size();
        Screen.type(apply, "ui_amount", "200");
        Screen.click(apply, "ui_submit");
        List<String> sent = paths().subList(before, server.requests().size());
        // 先设支付密码再申请；收入页随后重新加载
        assertTrue(sent.indexOf("Wallet/setPayPassword") >= 0);
        assertTrue(sent.indexOf("Wallet/setPayPassword") < sent.indexOf("spokenFlight/applyWithdraw"));
        assertTrue(sent.indexOf("spokenFlight/applyWithdraw") < sent.indexOf("spokenFlight/spokenOrderList"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        // 余额少了申请的金额，提现记录的第一条是这次申请
        assertEquals("¥300", ((TextView) Screen.find(income, "income_balance")).getText().toString());
        ListView records = (ListView) Screen.find(Screen.launch(WithdrawalsRecordActivity.createIntent(income)), "ui_list");
        // The first record row is built through the adapter with no recycled view and shows this
        // 200 withdrawal.
        assertEquals("提现 ¥200", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.ui_item_title)).getText().toString());

        // 再次提现用已设的支付密码
        apply = applyForm(income);
        // The hint now just asks for the pay password, because one was set by the first
        // withdrawal.
        assertEquals("支付密码", ((TextView) Screen.find(apply, "ui_password")).getHint().toString());
        Screen.type(apply, "ui_amount", "100");
        // 111111 differs from the 123456 set earlier, so the stub answers with the wrong-password
        // toast and the form stays open.
        Screen.type(apply, "ui_password", "111111");
        Screen.click(apply, "ui_submit");
        assertEquals("spokenFlight/applyWithdraw", last().path);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }
}
