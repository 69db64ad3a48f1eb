/*
 * Connects a PromotionIncomeActivity.ViewHolder1 to the views of one row and later releases them,
 * following Butter Knife's Unbinder contract. The constructor looks up each id in the row view and
 * stores it in the matching holder field. unbind nulls the same fields and then drops the target,
 * so it can succeed only once per binding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class PromotionIncomeActivity$ViewHolder1_ViewBinding<T extends PromotionIncomeActivity.ViewHolder1>
        implements Unbinder {
    protected T target;

    public PromotionIncomeActivity$ViewHolder1_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, so
        // the row layout must contain every id used here.
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.priceDetail = Utils.findRequiredViewAsType(source, R.id.price_detail, "field 'priceDetail'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.month = null;
        target.time = null;
        target.icon = null;
        target.price = null;
        target.contact = null;
        target.status = null;
        target.priceDetail = null;
        target.line = null;

        this.target = null;
    }
}
