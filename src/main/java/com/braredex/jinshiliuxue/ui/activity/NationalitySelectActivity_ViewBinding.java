/*
 * Binds the activity's views by id and routes clicks on search_hint, cancel and search_layout to
 * its onClick(View). unbind nulls every bound field, detaches those three click listeners and
 * releases the activity, and it may run only once per binding. Each clickable view is kept in its
 * own field so that unbind can remove its listener after the target fields are cleared.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.HotLetterListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class NationalitySelectActivity_ViewBinding<T extends NationalitySelectActivity> implements Unbinder {
  protected T target;

  private View searchHintClickView;

  private View cancelClickView;

  private View searchLayoutClickView;

  public NationalitySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and it names the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.nationalityLetterListView = Utils.findRequiredViewAsType(source, R.id.nationalityLetterListView, "field 'nationalityLetterListView'", HotLetterListView.class);
    View view;
    // For each click target, the view is found once, cast for the field and stored, so the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.search_hint, "field 'searchHint' and method 'onClick'");
    target.searchHint = Utils.castView(view, R.id.search_hint, "field 'searchHint'", TextView.class);
    searchHintClickView = view;
    // The listener forwards the click to target.onClick(View), which switches on the view id;
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nationalitySearch = Utils.findRequiredViewAsType(source, R.id.nationality_search, "field 'nationalitySearch'", ClearEditText.class);
    target.searchResultContent = Utils.findRequiredViewAsType(source, R.id.search_result_content, "field 'searchResultContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.activityCountryCodeSelect = Utils.findRequiredViewAsType(source, R.id.activity_country_code_select, "field 'activityCountryCodeSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.nationalityLetterListView = null;
    target.searchHint = null;
    target.cancel = null;
    target.nationalitySearch = null;
    target.searchResultContent = null;
    target.searchLayout = null;
    target.zzFrameLayout = null;
    target.activityCountryCodeSelect = null;

    // The listeners are detached so these views no longer call back into the released activity.
    searchHintClickView.setOnClickListener(null);
    searchHintClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    searchLayoutClickView.setOnClickListener(null);
    searchLayoutClickView = null;

    this.target = null;
  }
}
