/*
 * Binds a Page4Fragment's views from its inflated layout. The constructor looks up each required
 * view by id, casts it to the declared type and stores it in the fragment's field. For seven
 * clickable views it also installs a debouncing listener that forwards to the fragment's single
 * onClick. The binder keeps its own references to those seven views so unbind can detach their
 * listeners. unbind then nulls every bound field and the target, and can be called only once.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.braredex.jinshiliuxue.R;

/**
 * T lets this binder serve subclasses of Page4Fragment too; target is the fragment whose fields
 * get filled here and emptied in unbind.
 */
public class Page4Fragment_ViewBinding<T extends Page4Fragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views below are kept only so unbind can remove their listeners.
   */
  private View raidersStudyView;

  private View raidersRentView;

  private View raidersCarView;

  private View onlineConsultationView;

  private View comeCompanyView;

  private View viewMoreView;

  /**
   * raiders_flight has no field on the fragment, so this is the only reference to it.
   */
  private View raidersFlightView;

  /**
   * Any id missing from source makes findRequiredView throw, and a view of the wrong type makes
   * castView throw, so the layout and the field types must agree; the description strings name the
   * field and method in that error.
   */
  public Page4Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the listener, so the lookup is
    // not repeated.
    view = Utils.findRequiredView(source, R.id.raiders_study, "field 'mRaidersStudy' and method 'onClick'");
    target.mRaidersStudy = Utils.castView(view, R.id.raiders_study, "field 'mRaidersStudy'", TextView.class);
    raidersStudyView = view;
    // Every listener calls the same target.onClick, so the fragment has to tell the buttons apart
    // by the clicked view's id; DebouncingOnClickListener drops a repeat click that arrives before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.raiders_rent, "field 'mRaidersRent' and method 'onClick'");
    target.mRaidersRent = Utils.castView(view, R.id.raiders_rent, "field 'mRaidersRent'", TextView.class);
    raidersRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.raiders_car, "field 'mRaidersCar' and method 'onClick'");
    target.mRaidersCar = Utils.castView(view, R.id.raiders_car, "field 'mRaidersCar'", TextView.class);
    raidersCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mOnlineTxt1 = Utils.findRequiredViewAsType(source, R.id.online_txt1, "field 'mOnlineTxt1'", TextView.class);
    target.mOnlineTxt2 = Utils.findRequiredViewAsType(source, R.id.online_txt2, "field 'mOnlineTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_consultation, "field 'mOnlineConsultation' and method 'onClick'");
    target.mOnlineConsultation = Utils.castView(view, R.id.online_consultation, "field 'mOnlineConsultation'", RelativeLayout.class);
    onlineConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mComeCompanyTxt1 = Utils.findRequiredViewAsType(source, R.id.come_company_txt1, "field 'mComeCompanyTxt1'", TextView.class);
    target.mComeCompanyTxt2 = Utils.findRequiredViewAsType(source, R.id.come_company_txt2, "field 'mComeCompanyTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.come_company, "field 'mComeCompany' and method 'onClick'");
    target.mComeCompany = Utils.castView(view, R.id.come_company, "field 'mComeCompany'", RelativeLayout.class);
    comeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_more, "field 'mViewMore' and method 'onClick'");
    target.mViewMore = Utils.castView(view, R.id.view_more, "field 'mViewMore'", TextView.class);
    viewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNoDate = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'mTvNoDate'", TextView.class);
    target.mLoading1 = Utils.findRequiredViewAsType(source, R.id.loading1, "field 'mLoading1'", TextView.class);
    target.mLoading2 = Utils.findRequiredViewAsType(source, R.id.loading2, "field 'mLoading2'", AVLoadingIndicatorView.class);
    // This view only gets a click handler; nothing is stored on the fragment for it.
    view = Utils.findRequiredView(source, R.id.raiders_flight, "method 'onClick'");
    raidersFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a second unbind call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, every bound field on the fragment reads null, so fragment code must not use them
    // once unbind has run.
    target.mRaidersStudy = null;
    target.mRaidersRent = null;
    target.mRaidersCar = null;
    target.mOnlineTxt1 = null;
    target.mOnlineTxt2 = null;
    target.mOnlineConsultation = null;
    target.mComeCompanyTxt1 = null;
    target.mComeCompanyTxt2 = null;
    target.mComeCompany = null;
    target.mRecyclerView = null;
    target.mViewMore = null;
    target.mTvNoDate = null;
    target.mLoading1 = null;
    target.mLoading2 = null;

    // Listeners are cleared before the references are dropped, because each listener captures
    // target and would otherwise keep the fragment reachable from its view.
    raidersStudyView.setOnClickListener(null);
    raidersStudyView = null;
    raidersRentView.setOnClickListener(null);
    raidersRentView = null;
    raidersCarView.setOnClickListener(null);
    raidersCarView = null;
    onlineConsultationView.setOnClickListener(null);
    onlineConsultationView = null;
    comeCompanyView.setOnClickListener(null);
    comeCompanyView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
    raidersFlightView.setOnClickListener(null);
    raidersFlightView = null;

    // A cleared target marks the binder as used, so a later unbind throws IllegalStateException.
    this.target = null;
  }
}
