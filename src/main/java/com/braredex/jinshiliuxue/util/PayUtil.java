/*
 * Runs one payment. pay2 picks the backend pay path from the order type, requests the pay info for
 * the chosen method on an IO thread and, back on the main thread, hands it to the WeChat, Alipay
 * or UnionPay SDK; for balance it reports success at once. Alipay results and balance success
 * become a StatusMessage through post, while the WeChat branch only sends the request. A failed
 * pay-info request shows an error toast and posts no StatusMessage.
 */
package com.braredex.jinshiliuxue.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.AlipayPayInfo;
import com.braredex.jinshiliuxue.data.BaseData;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.UnionPayInfo;
import com.braredex.jinshiliuxue.data.WechatPayInfo;
import com.braredex.jinshiliuxue.event.StatusMessage;
import com.braredex.jinshiliuxue.network.AirTicketApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 支付：向后台取所选方式的支付信息，交给该方式的 SDK。结果以 StatusMessage 发出（code 0 成功，1 失败，2 取消），
 * OrderPayActivity 据此提示并打开支付成功页；银联插件的结果经 OrderPayActivity.onActivityResult 发出。
 */
public class PayUtil {

    /**
     * Indexed by payType, so payType must be 0 to 3; the entry goes to the backend as the pay
     * method.
     */
    private static final String[] METHODS = {"balance", "wechat", "alipay", "unionpay"};

    /**
     * @param payType   0 余额，1 微信，2 支付宝，3 银联
     * @param orderType 0 机票，1 接送机，2 租房
     */
    public static void pay2(final int payType, int orderType, final Activity activity, String orderId, String couponId,
                            String couponRecordId) {
        AirTicketApi api = App.instance.apiServices.flightApi;
        // orderType 0 picks the flight path and 1 the transfer path; every other value, such as 2,
        // picks the rent path.
        String path = orderType == 0 ? AirTicketApi.FLIGHT_PAY_PATH
                : orderType == 1 ? AirTicketApi.TRANSPORT_PAY_PATH : AirTicketApi.RENT_PAY_PATH;
        String method = METHODS[payType];
        // WeChat and Alipay have their own pay-info calls; payType 0 and 3 both go through
        // getUnionPayInfo, and the METHODS entry tells them apart.
        Observable<? extends Data<? extends BaseData>> request = payType == 1
                ? api.getWechatPayInfo(path, orderId, method, couponId, couponRecordId)
                : payType == 2 ? api.getAlipayPayInfo(path, orderId, method, couponId, couponRecordId)
                : api.getUnionPayInfo(path, orderId, method, couponId, couponRecordId);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Data<? extends BaseData>>() {
                    @Override
                    public void call(Data<? extends BaseData> payInfo) {
                        // The payload is cast to the class that matches payType, so the response
                        // for each method must carry that type.
                        if (payType == 1) {
                            wechatPay(activity, (WechatPayInfo) payInfo.data);
                        } else if (payType == 2) {
                            alipay(activity, ((AlipayPayInfo) payInfo.data).orderInfo);
                        } else if (payType == 3) {
                            UPPayAssistEx.startPay(activity, null, null, ((UnionPayInfo) payInfo.data).tn, "00");
                        } else {//余额：后台受理即支付成功
                            post(activity, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    private static void wechatPay(Activity activity, WechatPayInfo info) {
        // Without WeChat installed the user only sees a toast, and no StatusMessage is posted.
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信");
            return;
        }
        // The fields are copied unchanged from the server's pay info; nothing is computed or
        // signed on the device.
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.packageValue = info.packageValue;
        req.sign = info.sign;
        App.instance.wxApi.sendReq(req);
    }

    /** 支付宝的支付要在主线程外调用；结果 9000 为成功，6001 为取消，其余为失败 */
    private static void alipay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                // A missing resultStatus counts as failure; for example "6001" gives code 2 and
                // "4000" gives code 1.
                String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
                // post runs on this background thread, so EventBus delivers on it unless a
                // subscriber's thread mode says otherwise.
                post(activity, "9000".equals(status) ? 0 : "6001".equals(status) ? 2 : 1);
            }
        }).start();
    }

    private static void post(Activity activity, int code) {
        StatusMessage status = new StatusMessage();
        status.code = code;
        // Every code other than 0 and 2 gets the pay_failed label.
        status.label = activity.getString(code == 0 ? R.string.pay_success : code == 2 ? R.string.pay_cancel : R.string.pay_failed);
        EventBus.getDefault().post(status);
    }
}
