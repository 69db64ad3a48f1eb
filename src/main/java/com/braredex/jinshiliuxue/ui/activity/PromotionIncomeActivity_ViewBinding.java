/*
 * Fills the view fields of a PromotionIncomeActivity from a root view and clears them again on
 * unbind. The constructor looks up each id as a required view, cast to the field's type, and
 * routes clicks on the search cancel view to target.onClick. unbind may run once: it nulls each
 * field, detaches the click listener and drops the target, and a second call throws.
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
 * Binds the income list views and sends the search-cancel click to target.onClick.
 */
public class PromotionIncomeActivity_ViewBinding<T extends PromotionIncomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mSearchCancel so that unbind can still remove the listener after the
   * target fields are nulled.
   */
  private View mSearchCancelView;

  public PromotionIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing from source or the view
    // is not of the given class. A layout change therefore shows up at bind time rather than as a
    // later null.
    target.list = Utils.findRequiredViewAsType(source, R.id.listview, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.listview_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.mSearchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'mSearchBg'", InterceptTouchView.class);
    // search_cancel is fetched untyped first because it serves both the field and the click
    // binding; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    mSearchCancelView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending; otherwise it forwards the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.mSearchScroll = Utils.findRequiredViewAsType(source, R.id.search_scroll, "field 'mSearchScroll'", ScrollView.class);
    target.mSpokenList = Utils.findRequiredViewAsType(source, R.id.spoken_list, "field 'mSpokenList'", MyFixedListView.class);
    target.mCustomerList = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'mCustomerList'", MyFixedListView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mDes'", TextView.class);
    target.mAdvisory = Utils.findRequiredViewAsType(source, R.id.advisory, "field 'mAdvisory'", TextView.class);
    target.mAdvisoryTxt = Utils.findRequiredViewAsType(source, R.id.advisory_txt, "field 'mAdvisoryTxt'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and repeating it is treated as an error rather than
    // a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.listViewFrame = null;
    target.zzFrameLayout = null;
    target.grayLayout = null;
    target.mSearchBg = null;
    target.mSearchCancel = null;
    target.mSearchEt = null;
    target.mSearchScroll = null;
    target.mSpokenList = null;
    target.mCustomerList = null;
    target.mDes = null;
    target.mAdvisory = null;
    target.mAdvisoryTxt = null;
    target.mBg = null;
    target.mNoDataLayout = null;
    target.mSearchLayout = null;

    // Removing the listener cuts the reference from the view back to the target captured in the
    // constructor.
    mSearchCancelView.setOnClickListener(null);
    mSearchCancelView = null;

    this.target = null;
  }
}
