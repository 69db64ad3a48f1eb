/*
 * Connects an AssociatedUsersActivity to its layout. The constructor looks up each widget by
 * resource id in the source view, stores it in the matching activity field, and routes clicks on
 * the iv and see_number views to the activity's onClick. unbind undoes all of this, and it may run
 * only once because it clears target at the end.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class AssociatedUsersActivity_ViewBinding<T extends AssociatedUsersActivity> implements Unbinder {
  /**
   * This is needed so unbind can reach the activity's fields. It is null after unbind, which is
   * how a second call is detected.
   */
  protected T target;

  /**
   * This is kept apart from target.mIv so the listener can still be detached in unbind after that
   * field has been nulled.
   */
  private View ivView;

  /**
   * It plays the same role as ivView, for the see_number view.
   */
  private View seeNumberView;

  public AssociatedUsersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each view that gets both a field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or has the wrong type. A layout lacking any of these ids therefore fails
    // here rather than leaving a null field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The view is fetched as a plain View first so the same reference can be cast into the field,
    // saved for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    ivView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // calls onClick once. iv and see_number share one onClick, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_number, "field 'mSeeNumber' and method 'onClick'");
    target.mSeeNumber = Utils.castView(view, R.id.see_number, "field 'mSeeNumber'", TextView.class);
    seeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mAssociatedUsersType1 = Utils.findRequiredViewAsType(source, R.id.associated_users_type1, "field 'mAssociatedUsersType1'", RadioButton.class);
    target.mAssociatedUsersType2 = Utils.findRequiredViewAsType(source, R.id.associated_users_type2, "field 'mAssociatedUsersType2'", RadioButton.class);
    target.mAssociatedUsersLayout = Utils.findRequiredViewAsType(source, R.id.associated_users_layout, "field 'mAssociatedUsersLayout'", RadioGroup.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", ListView.class);
    target.listViewFrame2 = Utils.findRequiredViewAsType(source, R.id.list_view_frame2, "field 'listViewFrame2'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a second call: after the first, target is null and this throws instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mSeeNumber = null;
    target.list = null;
    target.listViewFrame = null;
    target.mZzFrameLayout = null;
    target.mAssociatedUsersType1 = null;
    target.mAssociatedUsersType2 = null;
    target.mAssociatedUsersLayout = null;
    target.list2 = null;
    target.listViewFrame2 = null;

    // Listeners are removed through the saved views because the target fields were just nulled.
    // Both saved views are non-null here, since the constructor either set them or threw.
    ivView.setOnClickListener(null);
    ivView = null;
    seeNumberView.setOnClickListener(null);
    seeNumberView = null;

    // Clearing target marks this binding as used up for the guard above.
    this.target = null;
  }
}
