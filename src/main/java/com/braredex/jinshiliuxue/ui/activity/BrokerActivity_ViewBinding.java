/*
 * Connects each @BindView field of a BrokerActivity to the view with the matching id inside a
 * given root view, and later releases those references. The constructor performs every lookup
 * immediately and keeps the activity in target. unbind nulls each of those fields and then target.
 * The two calls must run once each, in that order; a second unbind throws because target is
 * already null. The generic parameter T lets the same binding serve a subclass of BrokerActivity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.jinshiliuxue.R;

/**
 * Implements butterknife's Unbinder, so the object returned when binding can later be used to
 * release the views through unbind.
 */
public class BrokerActivity_ViewBinding<T extends BrokerActivity> implements Unbinder {
  /**
   * The activity whose fields are being set; non-null from construction until unbind, and that
   * null state marks the bindings as cleared.
   */
  protected T target;

  /**
   * source is the root view searched for every id; all lookups happen here in one pass, before any
   * code reads the fields.
   */
  public BrokerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // "field '...'" text only describes the field in the error raised when the view is missing or
    // has the wrong type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The fields that initView fills, for example the broker icon loaded by Glide, are assigned by
    // these lines; a missing id fails here rather than later in initView.
    target.mBrokerIcon = Utils.findRequiredViewAsType(source, R.id.broker_icon, "field 'mBrokerIcon'", ImageView.class);
    target.mBrokerName = Utils.findRequiredViewAsType(source, R.id.broker_name, "field 'mBrokerName'", TextView.class);
    target.mBrokerDes = Utils.findRequiredViewAsType(source, R.id.broker_des, "field 'mBrokerDes'", TextView.class);
    // The divider lines are declared as plain View, so findRequiredView is used without a type
    // argument and no cast is needed.
    target.mBrokerLine1 = Utils.findRequiredView(source, R.id.broker_line1, "field 'mBrokerLine1'");
    target.mBrokerIntroduction = Utils.findRequiredViewAsType(source, R.id.broker_introduction, "field 'mBrokerIntroduction'", TextView.class);
    target.mGoodAtLanguageLeft = Utils.findRequiredViewAsType(source, R.id.good_at_language_left, "field 'mGoodAtLanguageLeft'", TextView.class);
    target.mGoodAtLanguage = Utils.findRequiredViewAsType(source, R.id.good_at_language, "field 'mGoodAtLanguage'", TextView.class);
    // The RelativeLayout row containers are bound alongside their label and value TextViews,
    // because the activity toggles visibility on the containers, not on the text.
    target.mGoodAtLanguageLayout = Utils.findRequiredViewAsType(source, R.id.good_at_language_layout, "field 'mGoodAtLanguageLayout'", RelativeLayout.class);
    target.mCertificateNumberLeft = Utils.findRequiredViewAsType(source, R.id.certificate_number_left, "field 'mCertificateNumberLeft'", TextView.class);
    target.mCertificateNumber = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'mCertificateNumber'", TextView.class);
    target.mCertificateNumberLayout = Utils.findRequiredViewAsType(source, R.id.certificate_number_layout, "field 'mCertificateNumberLayout'", RelativeLayout.class);
    target.mOwnedCompanyLeft = Utils.findRequiredViewAsType(source, R.id.owned_company_left, "field 'mOwnedCompanyLeft'", TextView.class);
    target.mOwnedCompany = Utils.findRequiredViewAsType(source, R.id.owned_company, "field 'mOwnedCompany'", TextView.class);
    target.mOwnedCompanyLayout = Utils.findRequiredViewAsType(source, R.id.owned_company_layout, "field 'mOwnedCompanyLayout'", RelativeLayout.class);
    target.mServiceExpertiseLeft = Utils.findRequiredViewAsType(source, R.id.service_expertise_left, "field 'mServiceExpertiseLeft'", TextView.class);
    target.mServiceExpertise = Utils.findRequiredViewAsType(source, R.id.service_expertise, "field 'mServiceExpertise'", TextView.class);
    target.mServiceExpertiseLayout = Utils.findRequiredViewAsType(source, R.id.service_expertise_layout, "field 'mServiceExpertiseLayout'", RelativeLayout.class);
    target.mHistoricalVolumeLeft = Utils.findRequiredViewAsType(source, R.id.historical_volume_left, "field 'mHistoricalVolumeLeft'", TextView.class);
    target.mHistoricalVolume = Utils.findRequiredViewAsType(source, R.id.historical_volume, "field 'mHistoricalVolume'", TextView.class);
    target.mHistoricalVolumeLayout = Utils.findRequiredViewAsType(source, R.id.historical_volume_layout, "field 'mHistoricalVolumeLayout'", RelativeLayout.class);
    target.mBrokerIntroductionDes = Utils.findRequiredViewAsType(source, R.id.broker_introduction_des, "field 'mBrokerIntroductionDes'", TextView.class);
    target.mBrokerLine2 = Utils.findRequiredView(source, R.id.broker_line2, "field 'mBrokerLine2'");
    // The contact heading is bound so the activity can hide it after checking the seven contact
    // layouts bound below.
    target.mContactInformation = Utils.findRequiredViewAsType(source, R.id.contact_information, "field 'mContactInformation'", TextView.class);
    target.mBrokerEmailLeft = Utils.findRequiredViewAsType(source, R.id.broker_email_left, "field 'mBrokerEmailLeft'", TextView.class);
    target.mBrokerEmail = Utils.findRequiredViewAsType(source, R.id.broker_email, "field 'mBrokerEmail'", TextView.class);
    target.mBrokerEmailLayout = Utils.findRequiredViewAsType(source, R.id.broker_email_layout, "field 'mBrokerEmailLayout'", RelativeLayout.class);
    target.mDomesticTelephoneLeft = Utils.findRequiredViewAsType(source, R.id.domestic_telephone_left, "field 'mDomesticTelephoneLeft'", TextView.class);
    target.mDomesticTelephone = Utils.findRequiredViewAsType(source, R.id.domestic_telephone, "field 'mDomesticTelephone'", TextView.class);
    target.mDomesticTelephoneLayout = Utils.findRequiredViewAsType(source, R.id.domestic_telephone_layout, "field 'mDomesticTelephoneLayout'", RelativeLayout.class);
    target.mOverseasCallLeft = Utils.findRequiredViewAsType(source, R.id.overseas_call_left, "field 'mOverseasCallLeft'", TextView.class);
    target.mOverseasCall = Utils.findRequiredViewAsType(source, R.id.overseas_call, "field 'mOverseasCall'", TextView.class);
    target.mOverseasCallLayout = Utils.findRequiredViewAsType(source, R.id.overseas_call_layout, "field 'mOverseasCallLayout'", RelativeLayout.class);
    target.mWechatNumLeft = Utils.findRequiredViewAsType(source, R.id.wechat_num_left, "field 'mWechatNumLeft'", TextView.class);
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    target.mWechatNumLayout = Utils.findRequiredViewAsType(source, R.id.wechat_num_layout, "field 'mWechatNumLayout'", RelativeLayout.class);
    target.mQqNumLeft = Utils.findRequiredViewAsType(source, R.id.qq_num_left, "field 'mQqNumLeft'", TextView.class);
    target.mQqNum = Utils.findRequiredViewAsType(source, R.id.qq_num, "field 'mQqNum'", TextView.class);
    target.mQqNumLayout = Utils.findRequiredViewAsType(source, R.id.qq_num_layout, "field 'mQqNumLayout'", RelativeLayout.class);
    target.mFacebookNumLeft = Utils.findRequiredViewAsType(source, R.id.facebook_num_left, "field 'mFacebookNumLeft'", TextView.class);
    target.mFacebookNum = Utils.findRequiredViewAsType(source, R.id.facebook_num, "field 'mFacebookNum'", TextView.class);
    target.mFacebookNumLayout = Utils.findRequiredViewAsType(source, R.id.facebook_num_layout, "field 'mFacebookNumLayout'", RelativeLayout.class);
    target.mWebsiteLeft = Utils.findRequiredViewAsType(source, R.id.website_left, "field 'mWebsiteLeft'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebsite'", TextView.class);
    target.mWebsiteLayout = Utils.findRequiredViewAsType(source, R.id.website_layout, "field 'mWebsiteLayout'", RelativeLayout.class);
    // The scroll container is the last lookup; a missing id still aborts the whole constructor,
    // leaving every field after the failing one unassigned.
    target.mScrollBroker = Utils.findRequiredViewAsType(source, R.id.scroll_broker, "field 'mScrollBroker'", ScrollView.class);
  }

  /**
   * Releases the view references so the activity no longer holds onto views after its UI is torn
   * down.
   */
  @Override
  public void unbind() {
    // Copying target into a local lets the null check and the clearing below work on one value
    // before this.target itself is reset.
    T target = this.target;
    // Guards against a second call: after the first unbind target is null, so a repeat call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set back to null in the same order, so after this
    // point any activity code that touches a view fails immediately.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mBrokerIcon = null;
    target.mBrokerName = null;
    target.mBrokerDes = null;
    target.mBrokerLine1 = null;
    target.mBrokerIntroduction = null;
    target.mGoodAtLanguageLeft = null;
    target.mGoodAtLanguage = null;
    target.mGoodAtLanguageLayout = null;
    target.mCertificateNumberLeft = null;
    target.mCertificateNumber = null;
    target.mCertificateNumberLayout = null;
    target.mOwnedCompanyLeft = null;
    target.mOwnedCompany = null;
    target.mOwnedCompanyLayout = null;
    target.mServiceExpertiseLeft = null;
    target.mServiceExpertise = null;
    target.mServiceExpertiseLayout = null;
    target.mHistoricalVolumeLeft = null;
    target.mHistoricalVolume = null;
    target.mHistoricalVolumeLayout = null;
    // The description TextView and the second divider are cleared like the row containers, even
    // though the activity changes the visibility of the description directly.
    target.mBrokerIntroductionDes = null;
    target.mBrokerLine2 = null;
    target.mContactInformation = null;
    target.mBrokerEmailLeft = null;
    target.mBrokerEmail = null;
    target.mBrokerEmailLayout = null;
    target.mDomesticTelephoneLeft = null;
    target.mDomesticTelephone = null;
    target.mDomesticTelephoneLayout = null;
    target.mOverseasCallLeft = null;
    target.mOverseasCall = null;
    target.mOverseasCallLayout = null;
    target.mWechatNumLeft = null;
    target.mWechatNum = null;
    target.mWechatNumLayout = null;
    target.mQqNumLeft = null;
    target.mQqNum = null;
    target.mQqNumLayout = null;
    target.mFacebookNumLeft = null;
    target.mFacebookNum = null;
    target.mFacebookNumLayout = null;
    target.mWebsiteLeft = null;
    target.mWebsite = null;
    target.mWebsiteLayout = null;
    target.mScrollBroker = null;

    // Clearing target last makes this instance hold no reference to the activity and arms the
    // check against a repeat call.
    this.target = null;
  }
}
