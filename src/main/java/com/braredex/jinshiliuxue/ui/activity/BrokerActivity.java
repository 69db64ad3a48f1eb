/*
 * Shows a real-estate broker's profile and contact details, taken from the RentHouseDetailResult
 * passed in the launching Intent. newIntent packs that result under a string key, and initData
 * reads it back under the same key into houseDetailResult. initView then fills the bound views
 * from houseDetailResult.broker. Each optional detail row is shown or hidden depending on whether
 * its string is empty. Contact rows get click or long-click handlers that dial, send e-mail, open
 * a browser or copy to the clipboard. initView relies on initData having run first and on the
 * views having been bound.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.RentHouseDetailResult;
import com.braredex.jinshiliuxue.util.ToastUtils;

public class BrokerActivity extends BaseActivity {
    /**
     * Most detail rows use three views: a "Left" label TextView, a value TextView, and the
     * RelativeLayout around both, whose visibility initView toggles as one unit.
     */
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.broker_icon)
    ImageView mBrokerIcon;
    @BindView(R.id.broker_name)
    TextView mBrokerName;
    @BindView(R.id.broker_des)
    TextView mBrokerDes;
    @BindView(R.id.broker_line1)
    View mBrokerLine1;
    @BindView(R.id.broker_introduction)
    TextView mBrokerIntroduction;
    @BindView(R.id.good_at_language_left)
    TextView mGoodAtLanguageLeft;
    @BindView(R.id.good_at_language)
    TextView mGoodAtLanguage;
    @BindView(R.id.good_at_language_layout)
    RelativeLayout mGoodAtLanguageLayout;
    @BindView(R.id.certificate_number_left)
    TextView mCertificateNumberLeft;
    @BindView(R.id.certificate_number)
    TextView mCertificateNumber;
    @BindView(R.id.certificate_number_layout)
    RelativeLayout mCertificateNumberLayout;
    @BindView(R.id.owned_company_left)
    TextView mOwnedCompanyLeft;
    @BindView(R.id.owned_company)
    TextView mOwnedCompany;
    @BindView(R.id.owned_company_layout)
    RelativeLayout mOwnedCompanyLayout;
    @BindView(R.id.service_expertise_left)
    TextView mServiceExpertiseLeft;
    @BindView(R.id.service_expertise)
    TextView mServiceExpertise;
    @BindView(R.id.service_expertise_layout)
    RelativeLayout mServiceExpertiseLayout;
    @BindView(R.id.historical_volume_left)
    TextView mHistoricalVolumeLeft;
    @BindView(R.id.historical_volume)
    TextView mHistoricalVolume;
    @BindView(R.id.historical_volume_layout)
    RelativeLayout mHistoricalVolumeLayout;
    /**
     * Free-text broker description; unlike the other rows, initView hides this TextView itself
     * rather than a container layout.
     */
    @BindView(R.id.broker_introduction_des)
    TextView mBrokerIntroductionDes;
    @BindView(R.id.broker_line2)
    View mBrokerLine2;
    /**
     * Heading above the contact rows; initView hides it only when all seven contact layouts below
     * it end up GONE.
     */
    @BindView(R.id.contact_information)
    TextView mContactInformation;
    @BindView(R.id.broker_email_left)
    TextView mBrokerEmailLeft;
    @BindView(R.id.broker_email)
    TextView mBrokerEmail;
    @BindView(R.id.broker_email_layout)
    RelativeLayout mBrokerEmailLayout;
    @BindView(R.id.domestic_telephone_left)
    TextView mDomesticTelephoneLeft;
    @BindView(R.id.domestic_telephone)
    TextView mDomesticTelephone;
    @BindView(R.id.domestic_telephone_layout)
    RelativeLayout mDomesticTelephoneLayout;
    @BindView(R.id.overseas_call_left)
    TextView mOverseasCallLeft;
    @BindView(R.id.overseas_call)
    TextView mOverseasCall;
    @BindView(R.id.overseas_call_layout)
    RelativeLayout mOverseasCallLayout;
    @BindView(R.id.wechat_num_left)
    TextView mWechatNumLeft;
    @BindView(R.id.wechat_num)
    TextView mWechatNum;
    @BindView(R.id.wechat_num_layout)
    RelativeLayout mWechatNumLayout;
    @BindView(R.id.qq_num_left)
    TextView mQqNumLeft;
    @BindView(R.id.qq_num)
    TextView mQqNum;
    @BindView(R.id.qq_num_layout)
    RelativeLayout mQqNumLayout;
    @BindView(R.id.facebook_num_left)
    TextView mFacebookNumLeft;
    @BindView(R.id.facebook_num)
    TextView mFacebookNum;
    @BindView(R.id.facebook_num_layout)
    RelativeLayout mFacebookNumLayout;
    @BindView(R.id.website_left)
    TextView mWebsiteLeft;
    @BindView(R.id.website)
    TextView mWebsite;
    @BindView(R.id.website_layout)
    RelativeLayout mWebsiteLayout;
    @BindView(R.id.scroll_broker)
    ScrollView mScrollBroker;

    /**
     * Set by initData from the Intent extra and read by initView and by every click handler, which
     * dereference its broker field without a null check.
     */
    private RentHouseDetailResult houseDetailResult;

    /**
     * Builds the Intent that launches this screen; the caller supplies the house detail whose
     * broker is displayed.
     */
    public static Intent newIntent(BaseActivity context, RentHouseDetailResult houseDetailResult) {
        Intent intent = new Intent(context, BrokerActivity.class);
        // The key "houseDetailResult" must match the one read in initData, or that read returns
        // null and initView fails on its first access.
        intent.putExtra("houseDetailResult", houseDetailResult);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates the layout; populating the views happens in initView, which reads the data
        // loaded in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
    }

    @Override
    public void firstRequest(int count) {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    /**
     * Reads the parcelable extra back into houseDetailResult; this must precede initView, which
     * dereferences it straight away.
     */
    @Override
    public void initData() {
        houseDetailResult = getIntent().getParcelableExtra("houseDetailResult");
    }

    @Override
    public void initView() {
        // Precondition: houseDetailResult and its broker are non-null, else this line throws
        // NullPointerException. With an empty image URL the icon keeps whatever the layout
        // defines.
        if (!TextUtils.isEmpty(houseDetailResult.broker.profileimgurl)) {
            // Skipping both the memory and disk caches makes Glide fetch the image again each time
            // this screen is built.
            Glide.with(mActivity).load(houseDetailResult.broker.profileimgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mBrokerIcon);
        }
        // Name and city are only overwritten when present; when empty they keep the layout's
        // default text and are never hidden.
        if (!TextUtils.isEmpty(houseDetailResult.broker.name)) {
            mBrokerName.setText(houseDetailResult.broker.name);
        }
        if (!TextUtils.isEmpty(houseDetailResult.broker.city)) {
            mBrokerDes.setText(houseDetailResult.broker.city);
        }
        // From here each optional row follows one pattern: a non-empty value makes the layout
        // VISIBLE and sets its text; an empty or null value sets it GONE.
        if (!TextUtils.isEmpty(houseDetailResult.broker.language)) {
            mGoodAtLanguageLayout.setVisibility(View.VISIBLE);
            mGoodAtLanguage.setText(houseDetailResult.broker.language);
        } else {
            mGoodAtLanguageLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(houseDetailResult.broker.qid)) {
            mCertificateNumberLayout.setVisibility(View.VISIBLE);
            mCertificateNumber.setText(houseDetailResult.broker.qid);
        } else {
            mCertificateNumberLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(houseDetailResult.broker.departname)) {
            mOwnedCompanyLayout.setVisibility(View.VISIBLE);
            mOwnedCompany.setText(houseDetailResult.broker.departname);
        } else {
            mOwnedCompanyLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(houseDetailResult.broker.expertise)) {
            mServiceExpertiseLayout.setVisibility(View.VISIBLE);
            mServiceExpertise.setText(houseDetailResult.broker.expertise);
        } else {
            mServiceExpertiseLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(houseDetailResult.broker.saledhousenum)) {
            mHistoricalVolumeLayout.setVisibility(View.VISIBLE);
            mHistoricalVolume.setText(houseDetailResult.broker.saledhousenum);
        } else {
            mHistoricalVolumeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(houseDetailResult.broker.description)) {
            mBrokerIntroductionDes.setVisibility(View.VISIBLE);
            mBrokerIntroductionDes.setText(houseDetailResult.broker.description);
        } else {
            mBrokerIntroductionDes.setVisibility(View.GONE);
        }

        // Email row: the value is shown, and tapping it opens a chooser of apps that can send a
        // message to this address.
        if (!TextUtils.isEmpty(houseDetailResult.broker.email)) {
            mBrokerEmailLayout.setVisibility(View.VISIBLE);
            mBrokerEmail.setText(houseDetailResult.broker.email);
            if (houseDetailResult.broker.email.length() > 0) {
                mBrokerEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // ACTION_SEND with EXTRA_EMAIL as a one-element array pre-fills the
                            // recipient field in the chosen mail app.
                            Intent email = new Intent(android.content.Intent.ACTION_SEND);
                            email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{houseDetailResult.broker.email});
                            email.putExtra(android.content.Intent.EXTRA_SUBJECT, houseDetailResult.title);
                            // Body is the listing title and sku on two lines; for example, title
                            // "Flat A" and sku "123" give "Flat A\n123".
                            email.putExtra(Intent.EXTRA_TEXT, houseDetailResult.title + "\n" + houseDetailResult.sku);
                            // The MIME type "message/rfc822" narrows the chooser to apps that
                            // handle e-mail messages.
                            email.setType("message/rfc822");
                            startActivity(Intent.createChooser(email, "Choose Email Client"));
                        } catch (Exception e) {
                            // Any exception from building or starting the chooser ends here, and
                            // the user sees a toast instead of the activity crashing.
                            ToastUtils.showToast("Failed  To Send E-mail.");
                        }

                    }
                });
            }
        } else {
            mBrokerEmailLayout.setVisibility(View.GONE);
        }

        // Domestic phone row: tapping opens the dialer with the number pre-filled; ACTION_DIAL
        // does not place the call itself.
        if (!TextUtils.isEmpty(houseDetailResult.broker.domesticcontact)) {
            mDomesticTelephoneLayout.setVisibility(View.VISIBLE);
            mDomesticTelephone.setText(houseDetailResult.broker.domesticcontact);
            mDomesticTelephone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always prefixes "+86" to the stored number, so "13800000000" becomes
                    // "tel:+8613800000000".
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+86" + houseDetailResult.broker.domesticcontact));
                    startActivity(intent);
                }
            });
        } else {
            mDomesticTelephoneLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(houseDetailResult.broker.overseacontact)) {
            mOverseasCallLayout.setVisibility(View.VISIBLE);
            mOverseasCall.setText(houseDetailResult.broker.overseacontact);
            mOverseasCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overseas number is passed to the dialer exactly as stored, with no
                    // country prefix added.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + houseDetailResult.broker.overseacontact));
                    startActivity(intent);
                }
            });
        } else {
            mOverseasCallLayout.setVisibility(View.GONE);
        }

        // WeChat row: a long press copies the ID to the system clipboard and shows a confirmation
        // toast.
        if (!TextUtils.isEmpty(houseDetailResult.broker.wechat)) {
            mWechatNumLayout.setVisibility(View.VISIBLE);
            mWechatNum.setText(houseDetailResult.broker.wechat);
            mWechatNum.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(houseDetailResult.broker.wechat);
                    ToastUtils.showToast("复制成功");
                    // Returning false leaves the long-click unconsumed, so the view's own
                    // long-click handling may still run after the copy.
                    return false;
                }
            });
        } else {
            mWechatNumLayout.setVisibility(View.GONE);
        }

        // QQ row is display-only; no click or long-click handler is attached.
        if (!TextUtils.isEmpty(houseDetailResult.broker.qq)) {
            mQqNumLayout.setVisibility(View.VISIBLE);
            mQqNum.setText(houseDetailResult.broker.qq);
        } else {
            mQqNumLayout.setVisibility(View.GONE);
        }

        // Facebook row: a long press copies the value to the clipboard, in the same way as the
        // WeChat row.
        if (!TextUtils.isEmpty(houseDetailResult.broker.facebook)) {
            mFacebookNumLayout.setVisibility(View.VISIBLE);
            mFacebookNum.setText(houseDetailResult.broker.facebook);
            mFacebookNum.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(houseDetailResult.broker.facebook);
                    ToastUtils.showToast("复制成功");
                    return false;
                }
            });
        } else {
            mFacebookNumLayout.setVisibility(View.GONE);
        }

        // Website row: tapping opens the address in an app that handles ACTION_VIEW, such as a
        // browser.
        if (!TextUtils.isEmpty(houseDetailResult.broker.website)) {
            mWebsiteLayout.setVisibility(View.VISIBLE);
            mWebsite.setText(houseDetailResult.broker.website);
            if (houseDetailResult.broker.website.length() > 0) {
                mWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Uri uri = Uri.parse(houseDetailResult.broker.website.startsWith("http") ? houseDetailResult.broker.website : "http://" + houseDetailResult.broker.website);
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent1);
                        } catch (Exception e) {
                            // Reached when parsing or starting the view intent throws, for example
                            // when no app can handle the URI.
                            ToastUtils.showToast("Failed To Open Url");
                        }
                    }
                });
            }
        } else {
            mWebsiteLayout.setVisibility(View.GONE);
        }

        // This check must come after all seven contact rows have set their visibility, because it
        // reads their final state. The heading is never set back to VISIBLE here, so otherwise it
        // keeps the layout's default.
        if (mWebsiteLayout.getVisibility() == View.GONE && mFacebookNumLayout.getVisibility() == View.GONE && mQqNumLayout.getVisibility() == View.GONE && mWechatNumLayout.getVisibility() == View.GONE && mOverseasCallLayout.getVisibility() == View.GONE && mDomesticTelephoneLayout.getVisibility() == View.GONE && mBrokerEmailLayout.getVisibility() == View.GONE
                ) {
            mContactInformation.setVisibility(View.GONE);
        }

    }
}
