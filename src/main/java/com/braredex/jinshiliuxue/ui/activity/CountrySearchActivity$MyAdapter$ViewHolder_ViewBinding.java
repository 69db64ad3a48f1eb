/*
 * Fills the three row views of a country result holder (icon, name, location) by resource id from
 * the row's root view, and clears them again on unbind; each lookup passes the field name so that
 * a missing or wrongly typed view can be reported by name.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class CountrySearchActivity$MyAdapter$ViewHolder_ViewBinding<T extends CountrySearchActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CountrySearchActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulls target; the fields are nulled before the
    // reference is dropped, so the holder no longer points at row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv1 = null;
    target.name = null;
    target.location = null;

    this.target = null;
  }
}
