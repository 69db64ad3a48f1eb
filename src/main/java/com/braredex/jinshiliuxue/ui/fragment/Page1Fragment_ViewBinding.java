/*
 * Attaches a Page1Fragment's view fields to the views with matching ids in a source view. Two of
 * those views, the login-or-register view and the register view, send their clicks to the
 * fragment's onClick. The binding keeps its own references to those two views so that unbind can
 * remove their listeners, and it clears every field it set. Calling unbind a second time throws,
 * because the target has already been set to null.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class Page1Fragment_ViewBinding<T extends Page1Fragment> implements Unbinder {
  protected T target;

  /**
   * The binding keeps this view so unbind can remove its click listener after the fragment's field
   * has been cleared.
   */
  private View loginOrRegisterView;

  private View registerView;

  public Page1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.mFlPage1 = Utils.findRequiredViewAsType(source, R.id.fl_page1, "field 'mFlPage1'", FrameLayout.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.mLoginedLayout = Utils.findRequiredViewAsType(source, R.id.logined_layout, "field 'mLoginedLayout'", LinearLayout.class);
    // The lookup message names both the field and the method, so a missing view produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.login_or_register, "field 'mLoginOrRegister' and method 'onClick'");
    target.mLoginOrRegister = Utils.castView(view, R.id.login_or_register, "field 'mLoginOrRegister'", TextView.class);
    loginOrRegisterView = view;
    // The debouncing listener collapses rapid repeat taps, so onClick runs only once for a burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'mNoLoginLayout'", LinearLayout.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    // This view is found only to take its click listener and is not stored on the fragment, so it
    // appears in unbind only through registerView.
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderList = null;
    target.mFlPage1 = null;
    target.listViewFrame = null;
    target.zzFrameLayout = null;
    target.mLoginedLayout = null;
    target.mLoginOrRegister = null;
    target.mNoLoginLayout = null;
    target.mGrayLayout = null;

    // The listeners are removed before the references are dropped, so a click arriving after
    // unbind cannot reach the fragment that has been cleared.
    loginOrRegisterView.setOnClickListener(null);
    loginOrRegisterView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
