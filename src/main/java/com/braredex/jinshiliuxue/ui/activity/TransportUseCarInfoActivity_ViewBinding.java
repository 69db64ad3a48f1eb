/*
 * Wires the views of TransportUseCarInfoActivity's layout into the activity's fields and routes
 * their clicks to it, using ButterKnife's Utils lookups. The constructor looks up each view by id
 * under source, casts it to the field's declared type and assigns it. Eleven of these views also
 * get a DebouncingOnClickListener that calls target.onClick. Those eleven are also kept in private
 * fields here, so unbind can detach their listeners after it has cleared the activity's fields.
 * The object lives from view creation until unbind, which may run only once.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;

/**
 * Holds the activity it fills in as target, plus the clickable views it attached listeners to; the
 * type parameter lets a subclass of TransportUseCarInfoActivity be bound by the same code.
 */
public class TransportUseCarInfoActivity_ViewBinding<T extends TransportUseCarInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * This and the ten View fields below keep references to the clickable views, so unbind can
   * remove their listeners after the matching target fields are already null.
   */
  private View commitOrderView;

  private View addLianxirenView;

  private View quhaoNumView;

  private View rlDesView;

  private View detailArrowView;

  private View add1View;

  private View subtract1View;

  private View add2View;

  private View subtract2View;

  private View add3View;

  private View subtract3View;

  /**
   * Must run after the activity's layout is attached under source. Each required lookup throws
   * IllegalStateException naming the field when the id is missing or the view has another type, so
   * a layout change that drops or retypes any of these ids fails here rather than later.
   */
  public TransportUseCarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that need a listener are fetched as a plain View first and cast afterwards, so the
    // uncast reference can be stored in commitOrderView and given the click listener.
    view = Utils.findRequiredView(source, R.id.commit_order, "field 'tvCommitOrder' and method 'onClick'");
    target.tvCommitOrder = Utils.castView(view, R.id.commit_order, "field 'tvCommitOrder'", TextView.class);
    commitOrderView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after an earlier handled
    // click, so several quick taps do not all call target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each clicked view in this class goes to this same onClick with the view passed in, so
        // the activity has to tell them apart itself, for example by view id.
        target.onClick(v);
      }
    });
    // Views without a listener are found and cast in one call, and only the target field keeps
    // them.
    target.mTextLianxiren = Utils.findRequiredViewAsType(source, R.id.textLianxiren, "field 'mTextLianxiren'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addLianxiren, "field 'mAddLianxiren' and method 'onClick'");
    target.mAddLianxiren = Utils.castView(view, R.id.addLianxiren, "field 'mAddLianxiren'", ImageView.class);
    addLianxirenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextQuhao = Utils.findRequiredViewAsType(source, R.id.textQuhao, "field 'mTextQuhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quhaoNum, "field 'mQuhaoNum' and method 'onClick'");
    target.mQuhaoNum = Utils.castView(view, R.id.quhaoNum, "field 'mQuhaoNum'", TextView.class);
    quhaoNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mTextview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'mTextview1'", TextView.class);
    target.mTextview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'mTextview2'", TextView.class);
    target.mTextview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'mTextview3'", TextView.class);
    target.mTextview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'mTextview4'", TextView.class);
    target.mTextview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'mTextview5'", TextView.class);
    target.mTextview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'mTextview6'", TextView.class);
    target.mCatTitle = Utils.findRequiredViewAsType(source, R.id.catTitle, "field 'mCatTitle'", TextView.class);
    target.mLuggageDesc = Utils.findRequiredViewAsType(source, R.id.luggageDesc, "field 'mLuggageDesc'", TextView.class);
    target.mTextWechat = Utils.findRequiredViewAsType(source, R.id.textWechat, "field 'mTextWechat'", TextView.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", EditText.class);
    target.mTextTeshu = Utils.findRequiredViewAsType(source, R.id.textTeshu, "field 'mTextTeshu'", TextView.class);
    target.mTeshu = Utils.findRequiredViewAsType(source, R.id.teshu, "field 'mTeshu'", EditText.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTatolPrice = Utils.findRequiredViewAsType(source, R.id.tatol_price, "field 'mTatolPrice'", TextView.class);
    target.mCommitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'mCommitLayout'", RelativeLayout.class);
    // ZZFrameLayout is a type from this app's ui.view package; the lookup fails if the layout
    // declares this id with a different class.
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    // rl_des is a RelativeLayout rather than a button, yet it still gets the shared click handler.
    view = Utils.findRequiredView(source, R.id.rl_des, "field 'rlDes' and method 'onClick'");
    target.rlDes = Utils.castView(view, R.id.rl_des, "field 'rlDes'", RelativeLayout.class);
    rlDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", TextView.class);
    // detail_arrow is bound as a LinearLayout and receives clicks, while arrowUp above is a plain
    // TextView with no listener.
    view = Utils.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow' and method 'onClick'");
    target.detailArrow = Utils.castView(view, R.id.detail_arrow, "field 'detailArrow'", LinearLayout.class);
    detailArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.timeAndFlightNum = Utils.findRequiredViewAsType(source, R.id.time_and_flight_num, "field 'timeAndFlightNum'", TextView.class);
    // view1 and view2 are cast to PointView, the app's custom view; a layout that swaps them for
    // plain views fails this cast.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", PointView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", PointView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.startPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'startPlaceDetail'", TextView.class);
    target.startPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'startPlaceLayout'", LinearLayout.class);
    target.arrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    target.arrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'arrivePlaceDetail'", TextView.class);
    target.arrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'arrivePlaceLayout'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // The add and subtract images for rows 1 to 3 follow one pattern: each gets a listener, while
    // num and layout for the same row are bound without one. A new row needs its listener field
    // here and the matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.add1, "field 'add1' and method 'onClick'");
    target.add1 = Utils.castView(view, R.id.add1, "field 'add1'", ImageView.class);
    add1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtract1, "field 'subtract1' and method 'onClick'");
    target.subtract1 = Utils.castView(view, R.id.subtract1, "field 'subtract1'", ImageView.class);
    subtract1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add2, "field 'add2' and method 'onClick'");
    target.add2 = Utils.castView(view, R.id.add2, "field 'add2'", ImageView.class);
    add2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtract2, "field 'subtract2' and method 'onClick'");
    target.subtract2 = Utils.castView(view, R.id.subtract2, "field 'subtract2'", ImageView.class);
    subtract2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add3, "field 'add3' and method 'onClick'");
    target.add3 = Utils.castView(view, R.id.add3, "field 'add3'", ImageView.class);
    add3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtract3, "field 'subtract3' and method 'onClick'");
    target.subtract3 = Utils.castView(view, R.id.subtract3, "field 'subtract3'", ImageView.class);
    subtract3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    // The three row containers are bound last and have no listener.
    target.rlChengren = Utils.findRequiredViewAsType(source, R.id.rl_chengren, "field 'rlChengren'", RelativeLayout.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
    target.rlXingli = Utils.findRequiredViewAsType(source, R.id.rl_xingli, "field 'rlXingli'", RelativeLayout.class);
  }

  /**
   * Releases references in both directions: the activity's fields stop pointing at views, and the
   * views' listeners stop pointing back at the activity through target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so any later use of these views in the
    // activity throws NullPointerException. A field added to the constructor needs a line here
    // too.
    target.tvCommitOrder = null;
    target.mTextLianxiren = null;
    target.mName = null;
    target.mAddLianxiren = null;
    target.mTextQuhao = null;
    target.mQuhaoNum = null;
    target.mLine = null;
    target.mPhone = null;
    target.mTextview1 = null;
    target.mTextview2 = null;
    target.mTextview3 = null;
    target.mTextview4 = null;
    target.mTextview5 = null;
    target.mTextview6 = null;
    target.mCatTitle = null;
    target.mLuggageDesc = null;
    target.mTextWechat = null;
    target.mWechat = null;
    target.mTextTeshu = null;
    target.mTeshu = null;
    target.mTextView1 = null;
    target.mTatolPrice = null;
    target.mCommitLayout = null;
    target.mZzFrameLayout = null;
    target.rlDes = null;
    target.arrowUp = null;
    target.detailArrow = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.timeAndFlightNum = null;
    target.view1 = null;
    target.view2 = null;
    target.startPlace = null;
    target.startPlaceDetail = null;
    target.startPlaceLayout = null;
    target.arrivePlace = null;
    target.arrivePlaceDetail = null;
    target.arrivePlaceLayout = null;
    target.iv1 = null;
    target.add1 = null;
    target.num1 = null;
    target.subtract1 = null;
    target.layout1 = null;
    target.add2 = null;
    target.num2 = null;
    target.subtract2 = null;
    target.layout2 = null;
    target.add3 = null;
    target.num3 = null;
    target.subtract3 = null;
    target.layout3 = null;
    target.rlChengren = null;
    target.rlChild = null;
    target.rlXingli = null;

    // Listeners are removed through the private references because the target fields were nulled
    // just above. Setting null stops each view from holding the anonymous listener and, through
    // it, the activity.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
    addLianxirenView.setOnClickListener(null);
    addLianxirenView = null;
    quhaoNumView.setOnClickListener(null);
    quhaoNumView = null;
    rlDesView.setOnClickListener(null);
    rlDesView = null;
    detailArrowView.setOnClickListener(null);
    detailArrowView = null;
    add1View.setOnClickListener(null);
    add1View = null;
    subtract1View.setOnClickListener(null);
    subtract1View = null;
    add2View.setOnClickListener(null);
    add2View = null;
    subtract2View.setOnClickListener(null);
    subtract2View = null;
    add3View.setOnClickListener(null);
    add3View = null;
    subtract3View.setOnClickListener(null);
    subtract3View = null;

    // This is cleared last, after everything that used the local copy; the null check above relies
    // on it to catch repeated calls.
    this.target = null;
  }
}
