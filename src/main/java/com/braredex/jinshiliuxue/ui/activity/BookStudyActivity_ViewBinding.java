/*
 * Binds BookStudyActivity's annotated views by id on construction and routes clicks on the share
 * icon and booking button to its onClick through debouncing listeners. The two clickable views are
 * also kept here so unbind can detach their listeners. unbind nulls every bound field and listener
 * and then the target, so a second call throws IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.jinshiliuxue.R;

public class BookStudyActivity_ViewBinding<T extends BookStudyActivity> implements Unbinder {
  /**
   * Cleared by unbind and used as the already-unbound marker.
   */
  protected T target;

  private View ivClickListenerView;

  private View bookBtnClickView;

  /**
   * Each findRequired call fails with a message naming the field when the id is missing from
   * source, so a layout without one of these ids fails here instead of with a later null view.
   */
  public BookStudyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, and the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    ivClickListenerView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not open two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.book_btn, "field 'mBookBtn' and method 'onClick'");
    target.mBookBtn = Utils.castView(view, R.id.book_btn, "field 'mBookBtn'", ImageView.class);
    bookBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, since the activity only toggles its visibility.
    target.mGrayNoLoginLayout = Utils.findRequiredView(source, R.id.gray_no_login_layout, "field 'mGrayNoLoginLayout'");
    target.mNoLoginFrame = Utils.findRequiredViewAsType(source, R.id.no_login_frame, "field 'mNoLoginFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mBook = null;
    target.mBookBtn = null;
    target.mGrayNoLoginLayout = null;
    target.mNoLoginFrame = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    ivClickListenerView.setOnClickListener(null);
    ivClickListenerView = null;
    bookBtnClickView.setOnClickListener(null);
    bookBtnClickView = null;

    this.target = null;
  }
}
