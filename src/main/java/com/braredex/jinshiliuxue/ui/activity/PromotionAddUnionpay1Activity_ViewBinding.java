/*
 * Connects PromotionAddUnionpay1Activity's view fields and click handler to a layout and undoes
 * that later. The constructor looks up each required id in source, casts it to the field's type
 * and assigns it to target. For the next button and the bank icon it also installs a debouncing
 * listener that forwards to target.onClick. Those two views are kept so unbind can remove their
 * listeners, after which every field and the target are nulled; unbind may run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionAddUnionpay1Activity_ViewBinding<T extends PromotionAddUnionpay1Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View nextView;

  private View ivCardBankView;

  public PromotionAddUnionpay1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type, with the quoted
    // description in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    // Looked up once as a plain View so that one lookup serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddUnionpay1 = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_unionpay1, "field 'activityPromotionAddUnionpay1'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtCardBank = Utils.findRequiredViewAsType(source, R.id.et_card_bank, "field 'mEtCardBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_bank, "field 'mIvCardBank' and method 'onClick'");
    target.mIvCardBank = Utils.castView(view, R.id.iv_card_bank, "field 'mIvCardBank'", ImageView.class);
    ivCardBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'mTvCardBank'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.name = null;
    target.cardNum = null;
    target.next = null;
    target.activityPromotionAddUnionpay1 = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mEtCardBank = null;
    target.mIvCardBank = null;
    target.mTvCardBank = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    nextView.setOnClickListener(null);
    nextView = null;
    ivCardBankView.setOnClickListener(null);
    ivCardBankView = null;

    this.target = null;
  }
}
