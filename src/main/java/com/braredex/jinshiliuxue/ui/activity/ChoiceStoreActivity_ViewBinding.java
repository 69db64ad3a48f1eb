/*
 * Connects ChoiceStoreActivity's fields to views found in the source view, throwing when a
 * required view is missing, and routes clicks on the relocation and nearest-store views to its
 * onClick; unbind undoes all of this.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class ChoiceStoreActivity_ViewBinding<T extends ChoiceStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners from the two views after the fields are cleared.
   */
  private View relocationView;

  private View nearestStoreView;

  public ChoiceStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLocationStatus = Utils.findRequiredViewAsType(source, R.id.location_status, "field 'mLocationStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relocation, "field 'mRelocation' and method 'onClick'");
    target.mRelocation = Utils.castView(view, R.id.relocation, "field 'mRelocation'", TextView.class);
    relocationView = view;
    // Clicks go through a debouncing listener, so a tap arriving before the previous one has
    // finished being handled is ignored rather than starting a second lookup or save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRelocationLayout = Utils.findRequiredViewAsType(source, R.id.relocation_layout, "field 'mRelocationLayout'", RelativeLayout.class);
    target.mStoreListview = Utils.findRequiredViewAsType(source, R.id.store_listview, "field 'mStoreListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.nearest_store, "field 'mNearestStore' and method 'onClick'");
    target.mNearestStore = Utils.castView(view, R.id.nearest_store, "field 'mNearestStore'", TextView.class);
    nearestStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLocationStatus = null;
    target.mRelocation = null;
    target.mRelocationLayout = null;
    target.mStoreListview = null;
    target.mNearestStore = null;

    // Removing the listeners drops their hold on the activity captured in the final target
    // parameter.
    relocationView.setOnClickListener(null);
    relocationView = null;
    nearestStoreView.setOnClickListener(null);
    nearestStoreView = null;

    this.target = null;
  }
}
