/*
 * Binds the five views of a passenger row: the constructor looks up each id under source and
 * stores it in the holder, and it throws on the first id that is missing or has another widget
 * type. unbind nulls the same five fields and then the target, so a second call throws.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class MessageAdapter$RightPassengerMessageViewHold_ViewBinding<T extends MessageAdapter.RightPassengerMessageViewHold>
		implements Unbinder {
	protected T target;

	public MessageAdapter$RightPassengerMessageViewHold_ViewBinding(T target, View source) {
		this.target = target;

		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		// passengerAvatar receives the gender drawable and avatar the signed-in user's picture,
		// both set later by the adapter.
		target.passengerAvatar = Utils.findRequiredViewAsType(source, R.id.passenger_avatar, "field 'passengerAvatar'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.priceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'priceType'", TextView.class);
		target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.avatar = null;
		target.passengerAvatar = null;
		target.name = null;
		target.priceType = null;
		target.code = null;

		this.target = null;
	}
}
