/*
 * Connects FlightProtocolActivity's back, title and root-layout fields to views in the source view
 * and later releases them. The constructor assigns each field by id. unbind sets all three fields,
 * and the kept target, to null.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightProtocolActivity_ViewBinding<T extends FlightProtocolActivity> implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which marks the binding as released.
     */
    protected T target;

    /**
     * findRequiredViewAsType throws IllegalStateException if any of the three ids is missing from
     * source or has an unexpected view type.
     */
    public FlightProtocolActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.activityFlightProtocol = Utils.findRequiredViewAsType(source, R.id.activity_flight_protocol, "field 'activityFlightProtocol'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.back = null;
        target.title = null;
        target.activityFlightProtocol = null;

        this.target = null;
    }
}
