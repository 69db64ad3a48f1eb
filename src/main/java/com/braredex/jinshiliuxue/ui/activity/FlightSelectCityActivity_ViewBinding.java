/*
 * Binds the city picker's views into a FlightSelectCityActivity and forwards taps on the cancel
 * text, the search hint and the search layout to its single onClick(View). The constructor fills
 * sixteen target fields with required, type-checked lookups, and keeps the three clickable views
 * privately with debouncing listeners attached. unbind nulls the fields, detaches those listeners
 * through the private references and then clears target, so a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ClearEditText;
import com.braredex.jinshiliuxue.ui.view.HotLetterListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Binds the city picker views and sends the search and cancel clicks to target.onClick.
 */
public class FlightSelectCityActivity_ViewBinding<T extends FlightSelectCityActivity> implements Unbinder {
  /**
   * Becomes null only at the end of unbind, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Kept here because unbind nulls target.cancel before it removes this view's listener.
   */
  private View cancelView;

  private View searchHintView;

  private View searchLayoutView;

  /**
   * A missing id or a view of the wrong class throws IllegalStateException naming the field, so
   * the layout must provide all sixteen ids with the expected types.
   */
  public FlightSelectCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // cancel is fetched untyped first so the same object can be cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call one onClick with the tapped view, which the activity uses to
        // tell them apart.
        target.onClick(p0);
      }
    });
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ExpandableListView.class);
    // HotLetterListView and ClearEditText below are project view classes. The layout must declare
    // these ids with exactly those classes.
    target.cityLetterListView = Utils.findRequiredViewAsType(source, R.id.city_letter_list_view, "field 'cityLetterListView'", HotLetterListView.class);
    // The two radio buttons and their RadioGroup are bound but get no listener here.
    target.internal = Utils.findRequiredViewAsType(source, R.id.internal, "field 'internal'", RadioButton.class);
    target.international = Utils.findRequiredViewAsType(source, R.id.international, "field 'international'", RadioButton.class);
    target.internalInternationalLayout = Utils.findRequiredViewAsType(source, R.id.internal_international_layout, "field 'internalInternationalLayout'", RadioGroup.class);
    target.flightCitySearch = Utils.findRequiredViewAsType(source, R.id.flight_city_search, "field 'flightCitySearch'", ClearEditText.class);
    target.searchResultContent = Utils.findRequiredViewAsType(source, R.id.search_result_content, "field 'searchResultContent'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mAdvisory = Utils.findRequiredViewAsType(source, R.id.ad_visory, "field 'mAdvisory'", TextView.class);
    target.mAdvisoryTxt = Utils.findRequiredViewAsType(source, R.id.ad_visory_txt, "field 'mAdvisoryTxt'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    // searchHint and searchLayout get separate listeners even though both forward to the same
    // method.
    view = Utils.findRequiredView(source, R.id.search_hint, "field 'searchHint' and method 'onClick'");
    target.searchHint = Utils.castView(view, R.id.search_hint, "field 'searchHint'", TextView.class);
    searchHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Meant for a single call. Afterwards every bound field of the activity is null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here. A new binding needs a matching line.
    target.cancel = null;
    target.cityList = null;
    target.cityLetterListView = null;
    target.internal = null;
    target.international = null;
    target.internalInternationalLayout = null;
    target.flightCitySearch = null;
    target.searchResultContent = null;
    target.mNoDataLayout = null;
    target.mBg = null;
    target.mDes = null;
    target.mAdvisory = null;
    target.mAdvisoryTxt = null;
    target.zzFrameLayout = null;
    target.searchHint = null;
    target.searchLayout = null;

    // Setting each listener to null drops the reference it holds to the activity through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchHintView.setOnClickListener(null);
    searchHintView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;

    this.target = null;
  }
}
