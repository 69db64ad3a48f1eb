/*
 * Looks up CountryCodeSelectActivity's list view and letter side bar by id in the given root and
 * stores them in the activity's fields. unbind clears both fields and throws IllegalStateException
 * if the bindings were already cleared.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.HotLetterListView;

public class CountryCodeSelectActivity_ViewBinding<T extends CountryCodeSelectActivity> implements Unbinder {
  protected T target;

  public CountryCodeSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.cityLetterListView = Utils.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'cityLetterListView'", HotLetterListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.cityLetterListView = null;

    this.target = null;
  }
}
