/*
 * Binds UserApplyCooperationActivity's views to its fields with ButterKnife's Utils lookups and
 * sends clicks on five of them to target.onClick through debounced listeners. The constructor
 * fills every field. unbind, which may run only once, nulls those fields and detaches the five
 * listeners through the view references kept here.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ProgressImageView;

/**
 * The type parameter lets subclasses of the activity reuse this binding.
 */
public class UserApplyCooperationActivity_ViewBinding<T extends UserApplyCooperationActivity> implements Unbinder {
  protected T target;

  private View ivView;

  private View idCardView;

  private View submitApplyView;

  private View etEmailView;

  private View etRecommendView;

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is missing from
   * source or its view has another type, so the layout must contain all ten ids.
   */
  public UserApplyCooperationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // back and title are bound here without any listener, so their clicks are not routed to
    // onClick.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'onClick'");
    target.idCard = Utils.castView(view, R.id.id_card, "field 'idCard'", ProgressImageView.class);
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_apply, "field 'submitApply' and method 'onClick'");
    target.submitApply = Utils.castView(view, R.id.submit_apply, "field 'submitApply'", Button.class);
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityApplyCooperation = Utils.findRequiredViewAsType(source, R.id.activity_apply_cooperation, "field 'activityApplyCooperation'", LinearLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The two edit texts also get click listeners, and the activity uses those clicks to make
    // mLlApplyCooperation unfocusable.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'onClick'");
    target.mEtEmail = Utils.castView(view, R.id.et_email, "field 'mEtEmail'", EditText.class);
    etEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_recommend, "field 'mEtRecommend' and method 'onClick'");
    target.mEtRecommend = Utils.castView(view, R.id.et_recommend, "field 'mEtRecommend'", EditText.class);
    etRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlApplyCooperation = Utils.findRequiredViewAsType(source, R.id.ll_apply_cooperation, "field 'mLlApplyCooperation'", LinearLayout.class);
  }

  /**
   * Must be called once; afterwards every bound field in the activity is null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.idCard = null;
    target.submitApply = null;
    target.activityApplyCooperation = null;
    target.mTvRight = null;
    target.mEtEmail = null;
    target.mEtRecommend = null;
    target.mLlApplyCooperation = null;

    // Listeners are detached through the kept references because the target fields are already
    // null; this drops each view's hold on the activity.
    ivView.setOnClickListener(null);
    ivView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
    etEmailView.setOnClickListener(null);
    etEmailView = null;
    etRecommendView.setOnClickListener(null);
    etRecommendView = null;

    // Setting target to null last is what makes a second unbind throw.
    this.target = null;
  }
}
