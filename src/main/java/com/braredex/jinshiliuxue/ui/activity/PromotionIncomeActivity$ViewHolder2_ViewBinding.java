/*
 * Connects a PromotionIncomeActivity.ViewHolder2 to the five views of a customer row, following
 * Butter Knife's Unbinder contract. The constructor assigns each found view to its holder field.
 * unbind nulls the same fields and then the target, so a second call throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionIncomeActivity$ViewHolder2_ViewBinding<T extends PromotionIncomeActivity.ViewHolder2>
        implements Unbinder {
    protected T target;

    public PromotionIncomeActivity$ViewHolder2_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the row lacks the id or the view has another type.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mCustomerTv = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'mCustomerTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIcon = null;
        target.mStatus = null;
        target.mPhone = null;
        target.mTime = null;
        target.mCustomerTv = null;

        this.target = null;
    }
}
