/*
 * Fills the flag, text and tag views of one search-result row into the activity's row holder, and
 * clears them in unbind. Each lookup throws if its id is missing or has the wrong type. Because
 * unbind ends by nulling target, a repeated unbind fails with IllegalStateException rather than
 * doing nothing.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightSelectCityActivity$ViewHolder_ViewBinding<T extends FlightSelectCityActivity.ViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectCityActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flag = null;
    target.text = null;
    target.tag = null;

    this.target = null;
  }
}
