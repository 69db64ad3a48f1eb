/*
 * Collects feedback text, rejects blank input with a toast, and submits the rest through
 * uhouzzApiService.submitFeedback with an empty second list. The request runs on the IO scheduler
 * and its callbacks on the main thread. A response item shows a thank-you toast and closes the
 * screen. An error hides the dialog and shows the error through ToastUtils.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈：提交文字内容，成功后关闭
 */
public class SettingFeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_ui);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Declared final so the anonymous click listener below can read it.
        final EditText content = (EditText) findViewById(R.id.ui_feedback_content);
        findViewById(R.id.ui_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces or newlines counts as empty. For
                // example, "   " becomes "", TextUtils.isEmpty is true, and no request is sent.
                String text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请填写反馈内容");
                    return;
                }
                submit(text);
            }
        });
    }

    private void submit(String text) {
        showDialog();
        // The second argument is always a new empty ArrayList, so only the text varies between
        // submissions.
        addSubscription(uhouzzApiService.submitFeedback(text, new ArrayList<String>())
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
                        // finish() runs on the first response item. onCompleted then only closes
                        // the dialog. If the stream completes without any item, the dialog closes
                        // but the screen stays open with the text still in place.
                        ToastUtils.showToast("感谢您的反馈");
                        finish();
                    }
                }));
    }

    @Override
    public String getTitleString() {
        return "意见反馈";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
