/*
 * Puts the views of an order-business list layout into fields of the given activity, and takes
 * them out again in unbind. The constructor looks up each view by resource id under the source
 * root and stores it in the target's field. It also sets up the search-cancel view so that its
 * clicks go to target.onClick. unbind works once, after the constructor has run: it clears the
 * same fields and the click listener, and a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.InterceptTouchView;
import com.braredex.jinshiliuxue.ui.view.MyFixedListView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * The type parameter lets the same binding serve subclasses of the activity, because every field
 * is set through T.
 */
public class OrderBusinessListActivity_ViewBinding<T extends OrderBusinessListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field holds the same view
   * cast to TextView.
   */
  private View search_cancel;

  /**
   * source is the root that is searched. Each lookup throws if its id is missing, or, for a typed
   * lookup, if the view has another type; the quoted field name goes into the message.
   */
  public OrderBusinessListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mListViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'mListViewFrame'", PtrClassicFrameLayout.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    // Fetched untyped first so the same View can be cast into the field and also given the
    // listener.
    View search_cancel = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(search_cancel, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    this.search_cancel = search_cancel;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // passes the clicked view to the activity's onClick.
    search_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.mSearchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'mSearchBg'", InterceptTouchView.class);
    target.mSpokenList = Utils.findRequiredViewAsType(source, R.id.spoken_list, "field 'mSpokenList'", MyFixedListView.class);
    target.mCustomerList = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'mCustomerList'", MyFixedListView.class);
    target.mSearchScroll = Utils.findRequiredViewAsType(source, R.id.search_scroll, "field 'mSearchScroll'", ScrollView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mAdvisoryTxt = Utils.findRequiredViewAsType(source, R.id.advisory_txt, "field 'mAdvisoryTxt'", TextView.class);
    target.mAdvisory = Utils.findRequiredViewAsType(source, R.id.advisory, "field 'mAdvisory'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; throwing here makes a double unbind fail at once
    // instead of failing later on a cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mList = null;
    target.mListViewFrame = null;
    target.mGrayLayout = null;
    target.mSearchCancel = null;
    target.mSearchEt = null;
    target.mSearchBg = null;
    target.mSpokenList = null;
    target.mCustomerList = null;
    target.mSearchScroll = null;
    target.mSearchLayout = null;
    target.mZzFrameLayout = null;
    target.mBg = null;
    target.mDes = null;
    target.mAdvisoryTxt = null;
    target.mAdvisory = null;
    target.mNoDataLayout = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the activity reachable.
    search_cancel.setOnClickListener(null);
    search_cancel = null;

    this.target = null;
  }
}
