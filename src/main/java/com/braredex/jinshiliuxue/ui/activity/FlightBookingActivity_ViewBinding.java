/*
 * Looks up the flight booking screen's views by id in an inflated layout, stores them in the
 * fields of a FlightBookingActivity, and routes nine clickable views to that activity's single
 * onClick(View) method. The constructor does all the lookups in one pass. For each clickable view
 * it also keeps a private reference and attaches a debouncing listener that forwards the clicked
 * view to target.onClick. unbind undoes this: it nulls every target field, detaches the nine
 * listeners through the kept references, then drops target, so a second unbind throws.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Binds the booking form views and sends the flight info, explain, insurance, price, submit, hint, agreement and country-code clicks to target.onClick.
 */
public class FlightBookingActivity_ViewBinding<T extends FlightBookingActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null only after unbind, and unbind uses that null
   * as its already-cleared check.
   */
  protected T target;

  /**
   * This and the eight View fields below keep the clickable views on the binding itself. unbind
   * clears the target's fields first, so it cannot reach the views through the target to detach
   * their listeners.
   */
  private View ivCloseHintView;

  private View layoutFlightInfoView;

  private View tvFlightExplain1View;

  private View tvFlightExplain2View;

  private View layoutInsuranceView;

  private View layoutPriceView;

  private View countryCodeView;

  private View tvAgreeView;

  private View btSubmitOrderView;

  /**
   * Every lookup uses ButterKnife's required variants, which throw IllegalStateException with the
   * quoted field description when an id is missing from source. A layout lacking any of these ids
   * therefore fails here rather than later with a null field.
   */
  public FlightBookingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. A view with the right id but the
    // wrong class also throws, naming 'tv4' in the message.
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvOccupySeatHint = Utils.findRequiredViewAsType(source, R.id.tv_occupy_seat_hint, "field 'tvOccupySeatHint'", TextView.class);
    // Clickable views are fetched untyped first, because the same View object is needed for both
    // the typed field and the listener. The description mentions both the field and the method so
    // that a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_close_hint, "field 'ivCloseHint' and method 'onClick'");
    // castView checks the class against ImageView and throws with the given description on a
    // mismatch, so the field is never left holding the wrong type.
    target.ivCloseHint = Utils.castView(view, R.id.iv_close_hint, "field 'ivCloseHint'", ImageView.class);
    ivCloseHintView = view;
    // The anonymous listener captures target. Until unbind detaches it, the view keeps the
    // activity reachable. ButterKnife's debouncing base class lets a burst of taps reach doClick
    // only once, so rapid double taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view. The activity's onClick
        // has only that view to tell apart, for example, the submit button from the price row.
        target.onClick(p0);
      }
    });
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.activityFlightBooking = Utils.findRequiredViewAsType(source, R.id.activity_flight_booking, "field 'activityFlightBooking'", LinearLayout.class);
    target.layoutPassenger = Utils.findRequiredViewAsType(source, R.id.layout_passenger, "field 'layoutPassenger'", LinearLayout.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.layoutGoInfo = Utils.findRequiredViewAsType(source, R.id.layout_go_info, "field 'layoutGoInfo'", LinearLayout.class);
    target.layoutReturnInfo = Utils.findRequiredViewAsType(source, R.id.layout_return_info, "field 'layoutReturnInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_flight_info, "field 'layoutFlightInfo' and method 'onClick'");
    target.layoutFlightInfo = Utils.castView(view, R.id.layout_flight_info, "field 'layoutFlightInfo'", RelativeLayout.class);
    layoutFlightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFlightClass = Utils.findRequiredViewAsType(source, R.id.tv_flight_class, "field 'tvFlightClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flight_explain1, "field 'tvFlightExplain1' and method 'onClick'");
    target.tvFlightExplain1 = Utils.castView(view, R.id.tv_flight_explain1, "field 'tvFlightExplain1'", TextView.class);
    tvFlightExplain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flight_explain2, "field 'tvFlightExplain2' and method 'onClick'");
    target.tvFlightExplain2 = Utils.castView(view, R.id.tv_flight_explain2, "field 'tvFlightExplain2'", TextView.class);
    tvFlightExplain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutInsurance1 is bound as a plain LinearLayout without a click listener, while
    // layoutInsurance just below is a clickable RelativeLayout. The two ids are distinct views.
    target.layoutInsurance1 = Utils.findRequiredViewAsType(source, R.id.layout_insurance1, "field 'layoutInsurance1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'layoutInsurance' and method 'onClick'");
    target.layoutInsurance = Utils.castView(view, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
    layoutInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.flightPriceDetail = Utils.findRequiredViewAsType(source, R.id.flight_price_detail, "field 'flightPriceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onClick'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // phone, name and email are EditTexts. The activity reads the contact entries from them, while
    // countryCode is a clickable TextView rather than an input field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ZZFrameLayout is a project view class. Binding it as that exact type means the layout must
    // declare it with this class, or the cast check throws.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit_order, "field 'btSubmitOrder' and method 'onClick'");
    target.btSubmitOrder = Utils.castView(view, R.id.bt_submit_order, "field 'btSubmitOrder'", Button.class);
    btSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and title are bound but get no listener here, so whatever handles the back tap is set
    // up outside this binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * unbind is meant to be called once, when the activity's views are going away. Afterwards every
   * bound field is null, so later use of them in the activity throws NullPointerException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound. Every field set in the constructor
    // appears here, so adding a binding needs a matching line in this block.
    target.tv4 = null;
    target.iv = null;
    target.tvRight = null;
    target.tvOccupySeatHint = null;
    target.ivCloseHint = null;
    target.layoutHint = null;
    target.activityFlightBooking = null;
    target.layoutPassenger = null;
    target.goFlightInfo = null;
    target.goFlightTime = null;
    target.iv1 = null;
    target.returnFlightInfo = null;
    target.returnFlightTime = null;
    target.layoutGoInfo = null;
    target.layoutReturnInfo = null;
    target.layoutFlightInfo = null;
    target.tvFlightClass = null;
    target.tvFlightExplain1 = null;
    target.tvFlightExplain2 = null;
    target.layoutInsurance1 = null;
    target.layoutInsurance = null;
    target.iv2 = null;
    target.flightPriceDetail = null;
    target.layoutPrice = null;
    target.arrowUp = null;
    target.tv5 = null;
    target.phone = null;
    target.name = null;
    target.countryCode = null;
    target.email = null;
    target.price = null;
    target.tvAgree = null;
    target.zzFrameLayout = null;
    target.btSubmitOrder = null;
    target.back = null;
    target.title = null;

    // Setting the listener to null breaks the view-to-listener-to-activity chain created in the
    // constructor. The binding's own reference is then cleared as well, which is why each
    // clickable view needs two lines.
    ivCloseHintView.setOnClickListener(null);
    ivCloseHintView = null;
    layoutFlightInfoView.setOnClickListener(null);
    layoutFlightInfoView = null;
    tvFlightExplain1View.setOnClickListener(null);
    tvFlightExplain1View = null;
    tvFlightExplain2View.setOnClickListener(null);
    tvFlightExplain2View = null;
    layoutInsuranceView.setOnClickListener(null);
    layoutInsuranceView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    btSubmitOrderView.setOnClickListener(null);
    btSubmitOrderView = null;

    // Cleared last, so the guard above can detect a repeated call.
    this.target = null;
  }
}
