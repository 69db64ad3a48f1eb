/*
 * Connects the unpaid-orders screen to its layout: the constructor finds the title bar, list,
 * pull-to-refresh frame and other views by id and assigns them to the activity's fields, and
 * unbind clears them again. The fields hold views from construction until unbind, and unbind may
 * run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

public class PromotionUnpayListActivity_ViewBinding<T extends PromotionUnpayListActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or its view has another type,
   * and it names the quoted field in the message. A layout lacking any of these eight views
   * therefore fails at binding time.
   */
  public PromotionUnpayListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mActivityPromotionTransactionList = Utils.findRequiredViewAsType(source, R.id.activity_promotion_transaction_list, "field 'mActivityPromotionTransactionList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.list = null;
    target.listViewFrame = null;
    target.mZzFrameLayout = null;
    target.mActivityPromotionTransactionList = null;

    this.target = null;
  }
}
