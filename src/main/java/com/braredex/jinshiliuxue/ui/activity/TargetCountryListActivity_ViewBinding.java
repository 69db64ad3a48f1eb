/*
 * Binds TargetCountryListActivity's header views and country ListView from its layout by id, and
 * releases them in unbind. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the fields and the target, and throws if called again.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class TargetCountryListActivity_ViewBinding<T extends TargetCountryListActivity> implements Unbinder {
  protected T target;

  public TargetCountryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTargetCountryList = Utils.findRequiredViewAsType(source, R.id.target_country_list, "field 'mTargetCountryList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mTargetCountryList = null;

    this.target = null;
  }
}
