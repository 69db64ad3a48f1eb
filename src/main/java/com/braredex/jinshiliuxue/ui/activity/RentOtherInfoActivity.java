/*
 * Lets the user tick housing preferences and type free-form notes for a rental, starting from a
 * RentOtherInfoBean passed in the launching Intent. initData takes the bean out, and initView
 * copies its booleans onto the eight check boxes and its notes into the text field. The title
 * bar's right-hand text acts as confirm. On confirm, the checked state is written back into the
 * same bean, the labels of the checked boxes are joined with semicolons and counted, and
 * everything is posted inside a RentOtherInfoHolder on mEventBus before the screen closes.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.RentOtherInfoBean;
import com.braredex.jinshiliuxue.event.RentOtherInfoHolder;

public class RentOtherInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.separate_bathroom)
    CheckBox mSeparateBathroom;
    @BindView(R.id.windows_2_south)
    CheckBox mWindows2South;
    @BindView(R.id.close_2_bus)
    CheckBox mClose2Bus;
    @BindView(R.id.keep_pets)
    CheckBox mKeepPets;
    @BindView(R.id.chinese_roommate)
    CheckBox mChineseRoommate;
    @BindView(R.id.have_kitchen)
    CheckBox mHaveKitchen;
    @BindView(R.id.have_garage)
    CheckBox mHaveGarage;
    @BindView(R.id.quiet_area)
    CheckBox mQuietArea;
    @BindView(R.id.et_other_info)
    EditText mEtOtherInfo;
    @BindView(R.id.activity_rent_booking)
    LinearLayout mActivityRentBooking;

    /**
     * These three start empty or zero and are filled only by onClick before being copied onto the
     * bean.
     */
    public String stayDemand = "";
    public int stayDemandSize = 0;
    public String notes = "";

    /**
     * Replaced in initData by the bean from the Intent. That same object is updated in onClick and
     * then posted.
     */
    private RentOtherInfoBean bean =new RentOtherInfoBean();

    /**
     * Packs the bean under the key RentOtherInfoBean, the same key initData reads, so both must
     * change together.
     */
    public static Intent newIntent(Activity activity, RentOtherInfoBean bean) {
        Intent i = new Intent(activity, RentOtherInfoActivity.class);
        i.putExtra("RentOtherInfoBean", bean);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_other_info);
        // Shows the title bar's right-hand text in red as the confirm action that onClick listens
        // for.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");
        mTvRight.setTextColor(ContextCompat.getColor(mActivity,R.color.red));
    }

    @Override
    public void initData() {
        bean = this.getIntent().getParcelableExtra("RentOtherInfoBean");
    }

    @Override
    public void initView() {
        // Each box is set explicitly both ways so its state mirrors the bean whatever the layout's
        // default is.
        if (bean.mSeparateBathroom) mSeparateBathroom.setChecked(true);
        else mSeparateBathroom.setChecked(false);
        if (bean.mWindowsSouth) mWindows2South.setChecked(true);
        else mWindows2South.setChecked(false);
        if (bean.mCloseBus) mClose2Bus.setChecked(true);
        else mClose2Bus.setChecked(false);
        if (bean.mKeepPets) mKeepPets.setChecked(true);
        else mKeepPets.setChecked(false);
        if (bean.mChineseRoommate) mChineseRoommate.setChecked(true);
        else mChineseRoommate.setChecked(false);
        if (bean.mHaveKitchen) mHaveKitchen.setChecked(true);
        else mHaveKitchen.setChecked(false);
        if (bean.mHaveGarage) mHaveGarage.setChecked(true);
        else mHaveGarage.setChecked(false);
        if (bean.mQuietArea) mQuietArea.setChecked(true);
        else mQuietArea.setChecked(false);
        mEtOtherInfo.setText(bean.mNotes);
        // Places the cursor after the restored notes; for a 12-character note the selection index
        // is 12, the end position.
        mEtOtherInfo.setSelection(bean.mNotes.length());
    }

    @Override
    public String getTitleString() {
        return "其他信息";
    }

    @Override
    public void firstRequest(int pageIndex) {

    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Each of the eight blocks follows one pattern: set the bean flag, bump the count,
                // and append the box's label, adding a semicolon first only when stayDemand
                // already holds text. For example, ticking only the first and sixth boxes turns ""
                // into A, then into "A;B", with stayDemandSize 2. An unticked box only sets its
                // flag to false.
                if (mSeparateBathroom.isChecked()) {
                    bean.mSeparateBathroom = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand += mSeparateBathroom.getText().toString();
                } else bean.mSeparateBathroom = false;
                if (mWindows2South.isChecked()) {
                    bean.mWindowsSouth = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand += mWindows2South.getText().toString();
                }
                else bean.mWindowsSouth = false;
                if (mClose2Bus.isChecked()) {
                    bean.mCloseBus = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand +=mClose2Bus.getText().toString();
                }
                else bean.mCloseBus = false;
                if (mKeepPets.isChecked()) {
                    bean.mKeepPets = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand +=mKeepPets.getText().toString();
                }
                else bean.mKeepPets = false;
                if (mChineseRoommate.isChecked()){
                    bean.mChineseRoommate = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand +=mChineseRoommate.getText().toString();
                }else bean.mChineseRoommate = false;
                if (mHaveKitchen.isChecked()){
                    bean.mHaveKitchen = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand +=mHaveKitchen.getText().toString();
                }else bean.mHaveKitchen = false;
                if (mHaveGarage.isChecked()) {
                    bean.mHaveGarage = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand +=mHaveGarage.getText().toString();
                }else bean.mHaveGarage = false;
                if (mQuietArea.isChecked()){
                    bean.mQuietArea = true;
                    stayDemandSize++;
                    stayDemand = "".equals(stayDemand)?stayDemand:stayDemand+";";
                    stayDemand +=mQuietArea.getText().toString();
                }else bean.mQuietArea = false;

                // An empty field and a filled one both end up as the field's text, so notes is not
                // null after this line.
                notes = "".equals(mEtOtherInfo.getText().toString())?"":mEtOtherInfo.getText().toString();
                RentOtherInfoHolder holder = new RentOtherInfoHolder();
                // All results land on the bean before it is wrapped, so the holder carries the
                // flags, the joined string, its count and the notes together.
                bean.mStayDemand=stayDemand;
                bean.mNotes = notes;
                bean.mStayDemandSize=stayDemandSize;
                holder.rentOtherInfo = bean;
                mEventBus.post(holder);
                // The screen closes right after posting, so the result goes back only through the
                // posted event, not through setResult.
                finish();
                break;
        }
    }
}
