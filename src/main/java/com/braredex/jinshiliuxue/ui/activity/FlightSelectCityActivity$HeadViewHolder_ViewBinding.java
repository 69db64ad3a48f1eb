/*
 * Fills the six header views of the city picker's head holder (location, hot-city and history
 * rows) from a source view, and clears them again in unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its name. Each findRequiredViewAsType call throws if its id is
 * missing or the view has another type.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightSelectCityActivity$HeadViewHolder_ViewBinding<T extends FlightSelectCityActivity.HeadViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectCityActivity$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.locationResult = Utils.findRequiredViewAsType(source, R.id.location_result, "field 'locationResult'", TextView.class);
    target.locationHint = Utils.findRequiredViewAsType(source, R.id.location_hint, "field 'locationHint'", TextView.class);
    target.hotHint = Utils.findRequiredViewAsType(source, R.id.hot_hint, "field 'hotHint'", TextView.class);
    target.hotCityLayout = Utils.findRequiredViewAsType(source, R.id.hot_city_layout, "field 'hotCityLayout'", GridLayout.class);
    target.historyHint = Utils.findRequiredViewAsType(source, R.id.history_hint, "field 'historyHint'", TextView.class);
    target.historyCityLayout = Utils.findRequiredViewAsType(source, R.id.history_city_layout, "field 'historyCityLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationResult = null;
    target.locationHint = null;
    target.hotHint = null;
    target.hotCityLayout = null;
    target.historyHint = null;
    target.historyCityLayout = null;

    this.target = null;
  }
}
