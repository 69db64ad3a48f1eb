/*
 * Connects the activity's annotated fields and its onClick method to the views of an inflated
 * layout through ButterKnife. The constructor looks up each id under source and stores the view in
 * the matching target field. For the eight clickable ids it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of this: it nulls
 * every target field, removes the listeners and drops the target, and it may run only once per
 * binding.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * T lets one binding serve the activity or any subclass of it. target is non-null from
 * construction until unbind.
 */
public class StudyOrderDetailActivity_ViewBinding<T extends StudyOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept in these fields, apart from the target's own fields, so unbind can
   * still clear their listeners after the target fields are nulled.
   */
  private View phoneView;

  private View adView;

  private View adviserLayoutView;

  private View writerLayoutView;

  private View schoolView;

  private View studentInfoView;

  private View applyDormitoryView;

  private View applyLessonView;

  /**
   * source is the root view that is searched. The findRequiredView calls throw
   * IllegalStateException naming the quoted field description when an id is missing, and the
   * AsType and castView calls also fail when the view has another class.
   */
  public StudyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    // Clickable ids are first fetched as a plain View, so the reference can be stored and given a
    // listener. castView then checks the type before assigning the field.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", ImageView.class);
    phoneView = view;
    // DebouncingOnClickListener ignores a click that follows another before it re-enables, then
    // calls doClick. All eight clickable views route to the activity's single onClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ad, "field 'mAd' and method 'onClick'");
    target.mAd = Utils.castView(view, R.id.ad, "field 'mAd'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAdviserIcon = Utils.findRequiredViewAsType(source, R.id.adviser_icon, "field 'mAdviserIcon'", ImageView.class);
    target.mAdviserPhone = Utils.findRequiredViewAsType(source, R.id.adviser_phone, "field 'mAdviserPhone'", ImageView.class);
    target.mAdviserName = Utils.findRequiredViewAsType(source, R.id.adviser_name, "field 'mAdviserName'", TextView.class);
    target.mAdviserPercent = Utils.findRequiredViewAsType(source, R.id.adviser_percent, "field 'mAdviserPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adviser_layout, "field 'mAdviserLayout' and method 'onClick'");
    target.mAdviserLayout = Utils.castView(view, R.id.adviser_layout, "field 'mAdviserLayout'", RelativeLayout.class);
    adviserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWriterLine = Utils.findRequiredViewAsType(source, R.id.writer_line, "field 'mWriterLine'", RelativeLayout.class);
    target.mWriterIcon = Utils.findRequiredViewAsType(source, R.id.writer_icon, "field 'mWriterIcon'", ImageView.class);
    target.mWriterPhone = Utils.findRequiredViewAsType(source, R.id.writer_phone, "field 'mWriterPhone'", ImageView.class);
    target.mWriterName = Utils.findRequiredViewAsType(source, R.id.writer_name, "field 'mWriterName'", TextView.class);
    target.mWriterPercent = Utils.findRequiredViewAsType(source, R.id.writer_percent, "field 'mWriterPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.writer_layout, "field 'mWriterLayout' and method 'onClick'");
    target.mWriterLayout = Utils.castView(view, R.id.writer_layout, "field 'mWriterLayout'", RelativeLayout.class);
    writerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school, "field 'mSchool' and method 'onClick'");
    target.mSchool = Utils.castView(view, R.id.school, "field 'mSchool'", TextView.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_info, "field 'mStudentInfo' and method 'onClick'");
    target.mStudentInfo = Utils.castView(view, R.id.student_info, "field 'mStudentInfo'", TextView.class);
    studentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_dormitory, "field 'mApplyDormitory' and method 'onClick'");
    target.mApplyDormitory = Utils.castView(view, R.id.apply_dormitory, "field 'mApplyDormitory'", TextView.class);
    applyDormitoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_lesson, "field 'mApplyLesson' and method 'onClick'");
    target.mApplyLesson = Utils.castView(view, R.id.apply_lesson, "field 'mApplyLesson'", TextView.class);
    applyLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", RelativeLayout.class);
    // mAdLine is typed as a plain View, so no type cast is needed.
    target.mAdLine = Utils.findRequiredView(source, R.id.ad_line, "field 'mAdLine'");
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared last, so a repeat call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to views of the unbound layout; any code
    // reading them afterwards sees null.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mOrderStatus = null;
    target.mIv1 = null;
    target.mPhone = null;
    target.mName = null;
    target.mLocation = null;
    target.mAd = null;
    target.mAdviserIcon = null;
    target.mAdviserPhone = null;
    target.mAdviserName = null;
    target.mAdviserPercent = null;
    target.mAdviserLayout = null;
    target.mWriterLine = null;
    target.mWriterIcon = null;
    target.mWriterPhone = null;
    target.mWriterName = null;
    target.mWriterPercent = null;
    target.mWriterLayout = null;
    target.mSchool = null;
    target.mStudentInfo = null;
    target.mApplyDormitory = null;
    target.mApplyLesson = null;
    target.mPrice = null;
    target.mPriceLayout = null;
    target.mAdLine = null;
    target.mZzFrameLayout = null;

    // Each listener captures target, so removing the listeners ends the views' hold on the
    // activity. These fields are non-null here because the constructor set all eight.
    phoneView.setOnClickListener(null);
    phoneView = null;
    adView.setOnClickListener(null);
    adView = null;
    adviserLayoutView.setOnClickListener(null);
    adviserLayoutView = null;
    writerLayoutView.setOnClickListener(null);
    writerLayoutView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    studentInfoView.setOnClickListener(null);
    studentInfoView = null;
    applyDormitoryView.setOnClickListener(null);
    applyDormitoryView = null;
    applyLessonView.setOnClickListener(null);
    applyLessonView = null;

    this.target = null;
  }
}
