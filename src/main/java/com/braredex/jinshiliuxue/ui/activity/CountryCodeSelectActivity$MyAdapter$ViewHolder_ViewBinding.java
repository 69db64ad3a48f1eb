/*
 * Fills a country row holder's alpha and name TextViews from the row view, as happens when the
 * holder calls ButterKnife.bind. unbind clears both fields and throws if the bindings were already
 * cleared.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class CountryCodeSelectActivity$MyAdapter$ViewHolder_ViewBinding<T extends CountryCodeSelectActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CountryCodeSelectActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // alpha holds the section header text, shown only on the first row of a section.
    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alpha = null;
    target.name = null;

    this.target = null;
  }
}
