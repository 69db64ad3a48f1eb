/*
 * Runs a screen for applying to cooperate: the user supplies an email, a recommendation text and
 * an uploaded ID card image, then submits them. Picking the image compresses it, previews it in
 * idCard and uploads it through OssImageUploader while the view shows progress; the finished
 * upload's URL is stored in idCardNumber. Both text watchers and the upload's onNext recompute the
 * same condition that enables submitApply. Submitting checks the email, calls applySpoken with the
 * URL, email and recommendation, then on completion posts ApplyCooperationEvent and shows a dialog
 * whose OK button ends the activity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.event.ApplyCooperationEvent;
import com.braredex.jinshiliuxue.ui.view.ProgressImageView;
import com.braredex.jinshiliuxue.util.EmailValidator;
import com.braredex.jinshiliuxue.util.ImageUtil;
import com.braredex.jinshiliuxue.util.OssImageUploader;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import me.nereo.multi_image_selector.MultiImageSelector;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class UserApplyCooperationActivity extends BaseActivity {
  @BindView(R.id.back)

  ImageView back;
  @BindView(R.id.title)

  TextView title;
  @BindView(R.id.iv)

  ImageView iv;
  @BindView(R.id.id_card)

  ProgressImageView idCard;
  @BindView(R.id.submit_apply)

  Button submitApply;
  @BindView(R.id.activity_apply_cooperation)

  LinearLayout activityApplyCooperation;

  @BindView(R.id.tv_right)

  TextView mTvRight;
  @BindView(R.id.et_email)

  EditText mEtEmail;
  @BindView(R.id.et_recommend)

  EditText mEtRecommend;
  @BindView(R.id.ll_apply_cooperation)

  LinearLayout mLlApplyCooperation;
  /**
   * URL from the image upload. It is null until an upload result reaches onNext. It both gates the
   * submit button and is sent as the first argument of applySpoken.
   */
  String idCardNumber;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_apply_cooperation);
  }

  @Override
  public String getTitleString() {
    return getString(R.string.apply_cooperation);
  }

  @Override
  public void initView() {
    // iv shows a hint icon here, and through onClick it opens UserApplyCooperationRuleActivity.
    iv.setImageResource(R.drawable.ic_cooperation_hint);
    iv.setVisibility(View.VISIBLE);
    // The enable check is repeated in this watcher, in the one below and in the upload's onNext.
    // All three must stay identical, or the button state will depend on which input changed last.
    mEtEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty checks only for null or zero length, so a field holding just spaces
        // still counts as filled. The email's format is not checked until submit.
        submitApply.setEnabled(
            !TextUtils.isEmpty(mEtRecommend.getText().toString()) && !TextUtils.isEmpty(
                mEtEmail.getText().toString()) && !TextUtils.isEmpty(idCardNumber));
      }
    });
    mEtRecommend.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        submitApply.setEnabled(
            !TextUtils.isEmpty(mEtRecommend.getText().toString()) && !TextUtils.isEmpty(
                mEtEmail.getText().toString()) && !TextUtils.isEmpty(idCardNumber));
      }
    });
  }

  /**
   * This screen adds nothing to this hook or to initData.
   */
  @Override
  public void firstRequest(int requestCode) {

  }

  @Override
  public void initData() {

  }

  @OnClick({
      R.id.id_card, R.id.submit_apply, R.id.et_email, R.id.iv, R.id.et_recommend
  })
  public void onClick(View view) {

    // One handler serves all five ids in the annotation; any id not matched below is ignored.
    switch (view.getId()) {
      case R.id.iv:
        Intent intent =
            new Intent(mActivity, UserApplyCooperationRuleActivity.class);
        startActivity(intent);
        break;
      case R.id.id_card:
        // Pick an image, preview it and upload it, reporting progress until the upload completes
        addSubscription(MultiImageSelector.create(mActivity)
            .single()
            .flatMap(url -> {
              // The picked image is compressed once, and the same bytes feed both the Glide
              // preview and the upload, so the preview shows what is actually sent.
              byte[] bytes = ImageUtil.compressImage(url);
              Glide.with(mActivity)
                  .load(bytes)
                  .into(idCard);
              return OssImageUploader.uploadImage(bytes);
            })
                .sample(30L, TimeUnit.MILLISECONDS)
.observeOn(AndroidSchedulers.mainThread())
                .filter(uploadResult -> {
                  // Each sampled result updates the progress display, but only a result whose
                  // progress equals exactly 1f passes on to onNext. sample keeps at most one
                  // result per 30 ms, which limits how often setProgress runs.
                  idCard.setProgress(uploadResult.progress);
                  return uploadResult.progress == 1f;
                })
            .subscribe(new Subscriber<OssImageUploader.UploadResult>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // idCardNumber is not changed on failure, so a URL from an earlier successful
                // upload still enables submit.
                ToastUtils.showError(e);
                idCard.showUploadFailed();
              }

              @Override
              public void onNext(OssImageUploader.UploadResult uploadResult) {
                // Storing the URL and rechecking here lets the button turn on even when both text
                // fields were filled before the upload finished, since the watchers only rerun on
                // text edits.
                idCardNumber = uploadResult.url;
                submitApply.setEnabled(
                    !TextUtils.isEmpty(mEtRecommend.getText().toString())
                        && !TextUtils.isEmpty(mEtEmail.getText().toString()) && !TextUtils.isEmpty(
                        idCardNumber));
              }
            }));
        break;
      case R.id.submit_apply:
        String email = mEtEmail.getText().toString();
          // The email is validated only at submit; an invalid one shows a toast and sends no
          // request.
          if(EmailValidator.isValid(email))
          {
            // showDialog is matched by cancelDialog in both onCompleted and onError, so the
            // progress dialog closes whichever way the request ends.
            showDialog();
            addSubscription(uhouzzApiService.applySpoken(idCardNumber, email, mEtRecommend.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Data>() {
                      @Override
                      public void onCompleted() {

                        // Success is taken from completion without error; the Data value from
                        // onNext is ignored.
                        cancelDialog();

                        final View view =
                                View.inflate(mActivity, R.layout.item_apply_cooperation_dialog, null);
                        // setCancelable(false) leaves OK as the only way out, and OK also finishes
                        // this activity.
                        final AlertDialog dialog =
                                new AlertDialog.Builder(mActivity).setView(view).setCancelable(false).create();
                        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                          }
                        });
                        // The event goes out before the dialog appears, so listeners learn of the
                        // application even if the user never taps OK.
                        mEventBus.post(new ApplyCooperationEvent());
                        dialog.show();
                      }

                      @Override
                      public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                      }

                      @Override
                      public void onNext(Data data) {

                      }
                    }));
          }
        else
          {
            ToastUtils.showToast(getString(R.string.wrong_email));
          }


        break;
      case R.id.et_email:
      case R.id.et_recommend:
        // Tapping either field turns off the container's focusability in both modes; nothing shown
        // here turns it back on.
        mLlApplyCooperation.setFocusable(false);
        mLlApplyCooperation.setFocusableInTouchMode(false);
              break;
    }
  }
}
