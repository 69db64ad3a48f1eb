/*
 * Binds the passenger-editing screen's views into the target activity's fields and sends clicks on
 * eight of them to the activity's single onClick(View) handler. The constructor looks up each view
 * by resource id inside source and casts it to the field's widget type. For each clickable view it
 * also keeps a private reference, so the listener can be removed later. unbind() nulls every bound
 * field, detaches the eight listeners and clears target. It may run only once after construction.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

public class FlightEditPassengerActivity_ViewBinding<T extends FlightEditPassengerActivity> implements Unbinder {
  /**
   * Held until unbind(); a null value here is how unbind() detects that it has already run.
   */
  protected T target;

  /**
   * This and the other private View fields exist only so unbind() can remove the click listeners
   * set in the constructor.
   */
  private View viewBack;

  private View viewBirthday;

  private View viewNationality;

  private View viewCertificateType;

  private View viewCertificateValidity;

  private View viewTicketType;

  private View viewTvRight;

  private View viewTvLiability;

  public FlightEditPassengerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists in source; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'tvCancel' and method 'onClick'");
    // The view with id back is stored in tvCancel, so the field name and the id differ; castView
    // throws if it is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.back, "field 'tvCancel'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // All eight clickable views share target.onClick, so the activity must tell them apart by
        // v's id.
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no private reference.
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
    target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onClick'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nationality, "field 'nationality' and method 'onClick'");
    target.nationality = Utils.castView(view, R.id.nationality, "field 'nationality'", TextView.class);
    viewNationality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_type, "field 'certificateType' and method 'onClick'");
    target.certificateType = Utils.castView(view, R.id.certificate_type, "field 'certificateType'", TextView.class);
    viewCertificateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.certificateNum = Utils.findRequiredViewAsType(source, R.id.certificate_num, "field 'certificateNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certificate_validity, "field 'certificateValidity' and method 'onClick'");
    target.certificateValidity = Utils.castView(view, R.id.certificate_validity, "field 'certificateValidity'", TextView.class);
    viewCertificateValidity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The screen's root layout is bound like any other field.
    target.activityFlightManualPassenger = Utils.findRequiredViewAsType(source, R.id.activity_flight_manual_passenger, "field 'activityFlightManualPassenger'", LinearLayout.class);
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'sexGroup'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_type, "field 'ticketType' and method 'onClick'");
    target.ticketType = Utils.castView(view, R.id.ticket_type, "field 'ticketType'", TextView.class);
    viewTicketType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.otherInfoLayout = Utils.findRequiredViewAsType(source, R.id.other_info_layout, "field 'otherInfoLayout'", LinearLayout.class);
    // Last clickable view; its listener is removed together with the other seven in unbind().
    view = Utils.findRequiredView(source, R.id.tv_liability, "field 'tvLiability' and method 'onClick'");
    target.tvLiability = Utils.castView(view, R.id.tv_liability, "field 'tvLiability'", TextView.class);
    viewTvLiability = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.studentTicketHint = Utils.findRequiredViewAsType(source, R.id.student_ticket_hint, "field 'studentTicketHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after the binding is released.
    target.tvCancel = null;
    target.etLastName = null;
    target.etFirstName = null;
    target.man = null;
    target.woman = null;
    target.birthday = null;
    target.nationality = null;
    target.certificateType = null;
    target.certificateNum = null;
    target.certificateValidity = null;
    target.activityFlightManualPassenger = null;
    target.sexGroup = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.ticketType = null;
    target.otherInfoLayout = null;
    target.tvLiability = null;
    target.studentTicketHint = null;

    // Each anonymous listener captures target, so removing it also drops the view's path back to
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewNationality.setOnClickListener(null);
    viewNationality = null;
    viewCertificateType.setOnClickListener(null);
    viewCertificateType = null;
    viewCertificateValidity.setOnClickListener(null);
    viewCertificateValidity = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTicketType.setOnClickListener(null);
    viewTicketType = null;
    viewTvLiability.setOnClickListener(null);
    viewTvLiability = null;

    // Cleared last, which marks the binding as spent for the check above.
    this.target = null;
  }
}
