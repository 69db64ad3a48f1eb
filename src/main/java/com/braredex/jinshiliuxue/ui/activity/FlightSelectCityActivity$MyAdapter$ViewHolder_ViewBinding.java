/*
 * Fills the selectedCity, city and tag views of one alphabetical city row into the adapter's row
 * holder, and clears them in unbind. Each lookup fails at once if its id is missing or has the
 * wrong type. unbind nulls all three fields and then target, so calling it a second time throws
 * IllegalStateException.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightSelectCityActivity$MyAdapter$ViewHolder_ViewBinding<T extends FlightSelectCityActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectCityActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectedCity = Utils.findRequiredViewAsType(source, R.id.selected_city, "field 'selectedCity'", ImageView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedCity = null;
    target.city = null;
    target.tag = null;

    this.target = null;
  }
}
