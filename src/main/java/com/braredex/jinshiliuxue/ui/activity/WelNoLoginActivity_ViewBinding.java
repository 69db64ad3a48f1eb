/*
 * Connects WelNoLoginActivity's fields to the views in its layout. Taps on the register, login and
 * WeChat views all go to the activity's single onClick, which tells them apart by view id. unbind
 * reverses this: it nulls the fields, detaches the three listeners and drops the view references
 * kept for that purpose.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ViewPagerPointView;

public class WelNoLoginActivity_ViewBinding<T extends WelNoLoginActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can remove their listeners after the activity's own fields have
   * been cleared.
   */
  private View registerView;

  private View loginView;

  private View wechatLoginView;

  public WelNoLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The view is looked up once and used for both the field and the listener. The description
    // string names both uses in the failure message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", RelativeLayout.class);
    registerView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", RelativeLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClick'");
    target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", TextView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityNoLogin = Utils.findRequiredViewAsType(source, R.id.activity_no_login, "field 'activityNoLogin'", LinearLayout.class);
    target.viewPagerPoint = Utils.findRequiredViewAsType(source, R.id.viewPagerPoint, "field 'viewPagerPoint'", ViewPagerPointView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.register = null;
    target.login = null;
    target.wechatLogin = null;
    target.activityNoLogin = null;
    target.viewPagerPoint = null;

    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;

    this.target = null;
  }
}
