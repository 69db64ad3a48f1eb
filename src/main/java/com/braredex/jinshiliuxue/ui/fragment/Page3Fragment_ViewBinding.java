/*
 * Binds the Page3Fragment layout: each required view is found by id, type-checked when a widget
 * class is given, and written into the fragment's field. Twelve of these views get a debounced
 * click listener that forwards to the fragment's one onClick method, so that method has to tell
 * the views apart by id. unbind nulls all thirty-two fields, then detaches the twelve listeners
 * and forgets the target, and a second call throws. A missing id or a view of the wrong class
 * makes the constructor fail partway, leaving the fields and listeners set before it in place.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class Page3Fragment_ViewBinding<T extends Page3Fragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it into a local and uses null as the
   * marker that bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these twelve view fields exists only so unbind can remove the listener set here, and
   * each holds the same object as the matching fragment field.
   */
  private View viewNewMessage;

  private View viewEditUser;

  private View viewMyBalance;

  private View viewRecordSingle;

  private View viewCoupon;

  private View viewSetting;

  private View viewFeedback;

  private View viewRecommendedApp;

  private View viewApplyCooperation;

  private View viewShare;

  private View viewLoginOrRegister;

  private View viewRegister;

  /**
   * Every lookup in this constructor depends only on source, so a binding can be added anywhere in
   * it, provided unbind clears both its field and its listener.
   */
  public Page3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the exception text raised when the
    // id is missing or the view has the wrong class.
    view = Utils.findRequiredView(source, R.id.new_message, "field 'newMessage' and method 'onClick'");
    target.newMessage = Utils.castView(view, R.id.new_message, "field 'newMessage'", ImageView.class);
    viewNewMessage = view;
    // The listener captures the constructor's final target parameter, not the field, so nulling
    // this.target alone would not release the fragment, which is why unbind also removes each
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views like this one get no listener, so unbind only nulls their fields.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user, "field 'editUser' and method 'onClick'");
    target.editUser = Utils.castView(view, R.id.edit_user, "field 'editUser'", RelativeLayout.class);
    viewEditUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_balance, "field 'myBalance' and method 'onClick'");
    target.myBalance = Utils.castView(view, R.id.my_balance, "field 'myBalance'", TextView.class);
    viewMyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_single, "field 'recordSingle' and method 'onClick'");
    target.recordSingle = Utils.castView(view, R.id.record_single, "field 'recordSingle'", TextView.class);
    viewRecordSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onClick'");
    target.coupon = Utils.castView(view, R.id.coupon, "field 'coupon'", TextView.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view and the four after it are display-only lookups, each cast to the class given in
    // the call.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.partnerSuccess = Utils.findRequiredViewAsType(source, R.id.partner_success, "field 'partnerSuccess'", TextView.class);
    target.myBalanceLayout = Utils.findRequiredViewAsType(source, R.id.my_balance_layout, "field 'myBalanceLayout'", LinearLayout.class);
    // This id is also bound in Page2Fragment's binding, but here it is searched only inside this
    // fragment's source view.
    target.unReadMessageNum = Utils.findRequiredViewAsType(source, R.id.un_read_message_num, "field 'unReadMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommended_app, "field 'mRecommendedApp' and method 'onClick'");
    target.mRecommendedApp = Utils.castView(view, R.id.recommended_app, "field 'mRecommendedApp'", TextView.class);
    viewRecommendedApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_cooperation, "field 'mApplyCooperation' and method 'onClick'");
    target.mApplyCooperation = Utils.castView(view, R.id.apply_cooperation, "field 'mApplyCooperation'", TextView.class);
    viewApplyCooperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mApplyCooperationLayout = Utils.findRequiredViewAsType(source, R.id.apply_cooperation_layout, "field 'mApplyCooperationLayout'", LinearLayout.class);
    target.mRecommendedAppLayout = Utils.findRequiredViewAsType(source, R.id.recommended_app_layout, "field 'mRecommendedAppLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View with no class check, like mGrayLayout, mInfoProgress and
    // mInfoProgressBg further down.
    target.mShareLine = Utils.findRequiredView(source, R.id.share_line, "field 'mShareLine'");
    // Cast to ScrollView, so if the layout puts another class under this id, binding fails when
    // the constructor runs.
    target.mLoginedLayout = Utils.findRequiredViewAsType(source, R.id.logined_layout, "field 'mLoginedLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.login_or_register, "field 'mLoginOrRegister' and method 'onClick'");
    target.mLoginOrRegister = Utils.castView(view, R.id.login_or_register, "field 'mLoginOrRegister'", TextView.class);
    viewLoginOrRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'mNoLoginLayout'", LinearLayout.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.mFlPage3 = Utils.findRequiredViewAsType(source, R.id.fl_page3, "field 'mFlPage3'", FrameLayout.class);
    target.mEditUserData = Utils.findRequiredViewAsType(source, R.id.edit_user_data, "field 'mEditUserData'", TextView.class);
    target.mAvatarArrow = Utils.findRequiredViewAsType(source, R.id.avatar_arrow, "field 'mAvatarArrow'", ImageView.class);
    target.mInfoProgress = Utils.findRequiredView(source, R.id.info_progress, "field 'mInfoProgress'");
    target.mInfoProgressBg = Utils.findRequiredView(source, R.id.info_progress_bg, "field 'mInfoProgressBg'");
    target.mInfoProgressTxt = Utils.findRequiredViewAsType(source, R.id.info_progress_txt, "field 'mInfoProgressTxt'", TextView.class);
    target.mInfoProgressLayout = Utils.findRequiredViewAsType(source, R.id.info_progress_layout, "field 'mInfoProgressLayout'", FrameLayout.class);
    // The last of the twelve listeners. The listeners are independent, so the order in which
    // unbind detaches them has no effect.
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked before anything is nulled, so a repeat call fails with this message instead of a
    // NullPointerException on a listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are nulled first so the fragment stops holding views from a layout it no
    // longer shows, and fragment code that reads them after unbind gets null.
    target.newMessage = null;
    target.avatar = null;
    target.editUser = null;
    target.myBalance = null;
    target.recordSingle = null;
    target.coupon = null;
    target.mCouponLayout = null;
    target.setting = null;
    target.feedback = null;
    target.loginLayout = null;
    target.username = null;
    target.partnerSuccess = null;
    target.myBalanceLayout = null;
    target.unReadMessageNum = null;
    target.mRecommendedApp = null;
    target.mApplyCooperation = null;
    target.mApplyCooperationLayout = null;
    target.mRecommendedAppLayout = null;
    target.mShare = null;
    target.mShareLine = null;
    target.mLoginedLayout = null;
    target.mLoginOrRegister = null;
    target.mNoLoginLayout = null;
    target.mGrayLayout = null;
    target.mFlPage3 = null;
    target.mEditUserData = null;
    target.mAvatarArrow = null;
    target.mInfoProgress = null;
    target.mInfoProgressBg = null;
    target.mInfoProgressTxt = null;
    target.mInfoProgressLayout = null;
    target.mRegister = null;

    // Each listener is removed before its view reference is dropped, because skipping that would
    // leave the view still calling onClick on an unbound fragment.
    viewNewMessage.setOnClickListener(null);
    viewNewMessage = null;
    viewEditUser.setOnClickListener(null);
    viewEditUser = null;
    viewMyBalance.setOnClickListener(null);
    viewMyBalance = null;
    viewRecordSingle.setOnClickListener(null);
    viewRecordSingle = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewRecommendedApp.setOnClickListener(null);
    viewRecommendedApp = null;
    viewApplyCooperation.setOnClickListener(null);
    viewApplyCooperation = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLoginOrRegister.setOnClickListener(null);
    viewLoginOrRegister = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    // Cleared last, and from here on the guard above makes every further unbind call throw.
    this.target = null;
  }
}
