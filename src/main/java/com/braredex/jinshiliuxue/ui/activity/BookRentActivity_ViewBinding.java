/*
 * Binds a BookRentActivity's fields to the views in its layout by id. It attaches debouncing click
 * listeners on book_btn and iv that call the activity's onClick. unbind clears the fields and
 * listeners and then nulls target, so it works once and throws on any later call.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.jinshiliuxue.R;

public class BookRentActivity_ViewBinding<T extends BookRentActivity> implements Unbinder {
  /**
   * This becomes null after unbind, and the guard in unbind detects a repeat call that way.
   */
  protected T target;

  /**
   * This is saved so unbind can detach the listener after target.mBookBtn is nulled.
   */
  private View bookBtnView;

  private View ivView;

  public BookRentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If book_btn is absent from source, the lookup throws IllegalStateException naming the field
    // and method, so the screen fails to bind instead of running with a null button.
    view = Utils.findRequiredView(source, R.id.book_btn, "field 'mBookBtn' and method 'onClick'");
    target.mBookBtn = Utils.castView(view, R.id.book_btn, "field 'mBookBtn'", ImageView.class);
    bookBtnView = view;
    // Repeat taps in quick succession are dropped, so one double tap opens RentSearchActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", SubsamplingScaleImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // iv reaches the same onClick as book_btn, and the switch there separates the two.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBookBtn = null;
    target.mBook = null;
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;

    // The saved view is used because the matching target field was cleared above.
    bookBtnView.setOnClickListener(null);
    bookBtnView = null;
    ivView.setOnClickListener(null);
    ivView = null;

    this.target = null;
  }
}
