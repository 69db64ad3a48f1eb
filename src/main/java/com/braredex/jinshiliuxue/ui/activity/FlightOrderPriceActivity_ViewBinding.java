/*
 * Connects FlightOrderPriceActivity's view fields to the views in its layout and later releases
 * them. The constructor looks up each bound id in the source view and assigns the view to the
 * matching field of the target. unbind sets all of those fields, and the kept target, to null. A
 * binding can therefore be released only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightOrderPriceActivity_ViewBinding<T extends FlightOrderPriceActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws
     * IllegalStateException naming the field if the id is absent from source or the view has the
     * wrong type. The layout must therefore contain all fifteen ids.
     */
    public FlightOrderPriceActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.flightPriceLayout = Utils.findRequiredViewAsType(source, R.id.flight_price_layout, "field 'flightPriceLayout'", LinearLayout.class);
        target.otherPriceLayout = Utils.findRequiredViewAsType(source, R.id.other_price_layout, "field 'otherPriceLayout'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.servicePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_price_layout, "field 'servicePriceLayout'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.servicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicePrice'", TextView.class);
        target.activityFlightOrderPrice = Utils.findRequiredViewAsType(source, R.id.activity_flight_order_price, "field 'activityFlightOrderPrice'", LinearLayout.class);
        target.flightInsurancePrice = Utils.findRequiredViewAsType(source, R.id.flight_insurance_price, "field 'flightInsurancePrice'", TextView.class);
        target.insurance1Layout = Utils.findRequiredViewAsType(source, R.id.insurance1_layout, "field 'insurance1Layout'", RelativeLayout.class);
        target.travelInsurancePrice = Utils.findRequiredViewAsType(source, R.id.travel_insurance_price, "field 'travelInsurancePrice'", TextView.class);
        target.insurance2Layout = Utils.findRequiredViewAsType(source, R.id.insurance2_layout, "field 'insurance2Layout'", RelativeLayout.class);
        target.mCoupon1 = Utils.findRequiredViewAsType(source, R.id.coupon1, "field 'mCoupon1'", TextView.class);
        target.mCoupon2 = Utils.findRequiredViewAsType(source, R.id.coupon2, "field 'mCoupon2'", TextView.class);
        target.mCoupon3 = Utils.findRequiredViewAsType(source, R.id.coupon3, "field 'mCoupon3'", TextView.class);
        target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Once these are cleared, any code in FlightOrderPriceActivity that still touches these
        // fields gets null.
        target.flightPriceLayout = null;
        target.otherPriceLayout = null;
        target.tv1 = null;
        target.servicePriceLayout = null;
        target.tvTotalPrice = null;
        target.servicePrice = null;
        target.activityFlightOrderPrice = null;
        target.flightInsurancePrice = null;
        target.insurance1Layout = null;
        target.travelInsurancePrice = null;
        target.insurance2Layout = null;
        target.mCoupon1 = null;
        target.mCoupon2 = null;
        target.mCoupon3 = null;
        target.mCouponLayout = null;

        this.target = null;
    }
}
