/*
 * Fills the three text-view fields of a ViewHolder1 from a row view, looking each up by resource
 * id, and clears them again in unbind. Binding happens once in the constructor, and unbind may run
 * only once per binding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class OrderBusinessListActivity$ViewHolder1_ViewBinding<T extends OrderBusinessListActivity.ViewHolder1>
  implements Unbinder
{
  protected T target;

  public OrderBusinessListActivity$ViewHolder1_ViewBinding(T target, View source)
  {
    this.target = target;
    target.mSearchType = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'mSearchType'", TextView.class);
    target.mSearchCountry = Utils.findRequiredViewAsType(source, R.id.search_country, "field 'mSearchCountry'", TextView.class);
    target.mSearchAddress = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'mSearchAddress'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails rather than doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mSearchType = null;
    target.mSearchCountry = null;
    target.mSearchAddress = null;
    this.target = null;
  }
}
