/*
 * Lets the user narrow a rent listing search by property type, rent type, price range, distance
 * range and two facility flags, then sends the choice back as an event and closes. The
 * RentFilterBean passed in the intent is read into the rentFilterBean field. onCreate maps its
 * string codes onto the check boxes, and initSeekBars builds two RangeSeekBar views from its
 * bounds and selections. Seek bar moves write back into that same bean and into the price and
 * distance labels. onClick keeps at least one property type checked, and the view-house button
 * reads the boxes and labels into a fresh bean that is posted through mEventBus.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.data.RentFilterBean;
import com.braredex.jinshiliuxue.event.RentFilterHolder;
import com.braredex.jinshiliuxue.ui.view.RangeSeekBar;
import com.braredex.jinshiliuxue.util.ToastUtils;

/**
 * <pre>
 *     desc   : 租房过滤条件
 * </pre>
 */

public class RentFilterHouseActivity extends BaseActivity {
    /**
     * Filter screen for rent listings. It starts from the RentFilterBean passed in createIntent
     * and hands a new RentFilterBean to mEventBus.post when the view-house button is pressed.
     */
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rent)
    CheckBox rent;
    @BindView(R.id.apt)
    CheckBox apt;
    @BindView(R.id.rent_entire)
    CheckBox rentEntire;
    @BindView(R.id.rent_share)
    CheckBox rentShare;
    @BindView(R.id.rent_type_layout)
    LinearLayout rentTypeLayout;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.hydro_power)
    CheckBox hydroPower;
    @BindView(R.id.furnishing)
    CheckBox furnishing;
    @BindView(R.id.rent_facility_layout)
    LinearLayout rentFacilityLayout;
    @BindView(R.id.activity_rent_filter_house)
    LinearLayout activityRentFilterHouse;
    @BindView(R.id.btn_view_house)
    Button mBtnViewHouse;
    @BindView(R.id.distance1)
    TextView mDistance1;
    @BindView(R.id.distance2)
    TextView mDistance2;
    @BindView(R.id.seekbar_price)
    LinearLayout mSeekbarPrice;
    @BindView(R.id.seekbar_distance)
    LinearLayout mSeekbarDistance;
    /**
     * Property type code built on submit: "1" for rent only, "3" for apartment only, "0" for both.
     */
    private String typeId;
    /**
     * Rent type code built on submit: "1" for entire, "2" for shared, "0" for both; starts at "0".
     */
    private String rentType = "0";
    /**
     * Full price bounds, copied from rentFilterBean each time initSeekBars runs; the reset action
     * and the submitted bean reuse them.
     */
    private int minprice;
    private int maxprice;
    /**
     * Chosen price range, filled only when the view-house button parses the price labels.
     */
    private int selectedMinprice;
    private int selectedMaxprice;
    /**
     * Furniture and fee flags, "1" when the box is checked and "0" otherwise, set on submit.
     */
    private String furniture = "0";
    private String ishavefee = "0";
    /**
     * Bean received through the intent; seek bar listeners and the reset action write selected
     * values into it, and initSeekBars reads from it.
     */
    public RentFilterBean rentFilterBean;
    /**
     * Chosen distance range, parsed from the distance labels on submit.
     */
    private int selectedMindistance;
    private int selectedMaxdistance;
    /**
     * Full distance bounds, copied from rentFilterBean in initSeekBars.
     */
    private int mindistance;
    private int maxdistance;

    /**
     * Builds the launch intent; the extra key must match the one initData reads, or rentFilterBean
     * is null when onCreate dereferences it.
     */
    public static Intent createIntent(BaseActivity baseActivity, RentFilterBean rentFilterBean) {
        Intent intent = new Intent(baseActivity, RentFilterHouseActivity.class);
        intent.putExtra("rentFilterBean", rentFilterBean);
        return intent;
    }

    @Override
    public void firstRequest(int offset) {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // Reads back the bean stored by createIntent; onCreate reads this field right after
        // setContentView without a null check, so it must already be set by then.
        rentFilterBean = getIntent().getParcelableExtra("rentFilterBean");
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_filter_house);
        // The right-side header text becomes the reset action handled in onClick.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");
        // Maps typeId onto the boxes: "0" checks both property types and every rent type and hides
        // the rent type and facility rows; "1" checks only rent and shows those rows; "3" checks
        // only apartment and hides them. Any other code leaves the boxes as the layout defines
        // them.
        if ("0".equals(rentFilterBean.typeId)) {
            rent.setChecked(true);
            apt.setChecked(true);
            rentEntire.setChecked(true);
            rentShare.setChecked(true);
            rentTypeLayout.setVisibility(View.GONE);
            rentFacilityLayout.setVisibility(View.GONE);
        } else {
            if ("1".equals(rentFilterBean.typeId)) {
                rent.setChecked(true);
                apt.setChecked(false);
                rentTypeLayout.setVisibility(View.VISIBLE);
                rentFacilityLayout.setVisibility(View.VISIBLE);
                // rentType "0" checks both entire and shared, "1" checks only entire, "2" checks
                // only shared.
                if ("0".equals(rentFilterBean.rentType)) {
                    rentEntire.setChecked(true);
                    rentShare.setChecked(true);
                } else {
                    if ("1".equals(rentFilterBean.rentType)) {
                        rentEntire.setChecked(true);
                        rentShare.setChecked(false);
                    } else {
                        if ("2".equals(rentFilterBean.rentType)) {
                            rentEntire.setChecked(false);
                            rentShare.setChecked(true);
                        }
                    }
                }
            } else {
                if ("3".equals(rentFilterBean.typeId)) {
                    rent.setChecked(false);
                    apt.setChecked(true);
                    rentEntire.setChecked(true);
                    rentShare.setChecked(true);
                    rentTypeLayout.setVisibility(View.GONE);
                    rentFacilityLayout.setVisibility(View.GONE);
                }
            }
        }
        // Facility flags: "1" checks the box, "0" clears it, and any other value leaves it
        // unchanged.
        if ("0".equals(rentFilterBean.ishavefee)) {
            hydroPower.setChecked(false);
        } else {
            if ("1".equals(rentFilterBean.ishavefee)) {
                hydroPower.setChecked(true);
            }
        }
        if ("0".equals(rentFilterBean.furniture)) {
            furnishing.setChecked(false);
        } else {
            if ("1".equals(rentFilterBean.furniture)) {
                furnishing.setChecked(true);
            }
        }
        // Seek bars are built last so their labels show the bean's selected ranges; this call also
        // sets the price and distance bound fields that the reset action needs.
        initSeekBars();
    }

    /**
     * One handler serves the reset text, the six check boxes and the submit button.
     */
    @OnClick({R.id.tv_right, R.id.rent, R.id.apt, R.id.rent_entire, R.id.rent_share, R.id.hydro_power, R.id.furnishing, R.id.btn_view_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right://重置
                // 租房
                rent.setChecked(true);
                // 公寓
                apt.setChecked(true);

                rentEntire.setChecked(true);
                rentShare.setChecked(true);
                rentTypeLayout.setVisibility(View.GONE);
                rentFacilityLayout.setVisibility(View.GONE);
                // Selected ranges go back to the full bounds stored by the last initSeekBars, and
                // the bars are rebuilt from the bean so both the thumbs and the labels show the
                // full range.
                rentFilterBean.selectedMinprice = minprice;
                rentFilterBean.selectedMaxprice = maxprice;
                rentFilterBean.selectedMindistance = mindistance;
                rentFilterBean.selectedMaxdistance = maxdistance;
                initSeekBars();
                hydroPower.setChecked(false);
                furnishing.setChecked(false);
                break;
            case R.id.rent:
                // Unchecking rent while apartment is also unchecked re-checks rent, so at least
                // one property type stays selected.
                if (!(rent.isChecked() || apt.isChecked())) {
                    rent.setChecked(true);
                }
                // With apartment also checked, the rent types reset to both, the facility boxes
                // clear and both rows hide; with rent alone the rows are shown.
                if (apt.isChecked()) {
                    rentEntire.setChecked(true);
                    rentShare.setChecked(true);
                    hydroPower.setChecked(false);
                    furnishing.setChecked(false);
                    rentTypeLayout.setVisibility(View.GONE);
                    rentFacilityLayout.setVisibility(View.GONE);
                } else {
                    rentTypeLayout.setVisibility(View.VISIBLE);
                    rentFacilityLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.apt:
                // True when both boxes share a state, both checked or both cleared; in that case
                // the rent types reset to both, the facility boxes clear and the two rows hide.
                if (apt.isChecked() ? rent.isChecked() : !rent.isChecked()) {
                    rentEntire.setChecked(true);
                    rentShare.setChecked(true);
                    hydroPower.setChecked(false);
                    furnishing.setChecked(false);
                    rentTypeLayout.setVisibility(View.GONE);
                    rentFacilityLayout.setVisibility(View.GONE);
                } else {
                    rentTypeLayout.setVisibility(View.VISIBLE);
                    rentFacilityLayout.setVisibility(View.VISIBLE);
                }
                // If this click left neither type checked, apartment is re-checked so one type
                // stays selected.
                if (!apt.isChecked() && !rent.isChecked()) {
                    apt.setChecked(true);
                }
                break;
            // These boxes keep only their own toggled state; their values are read when the
            // view-house button is pressed.
            case R.id.rent_entire:
            case R.id.rent_share:
                break;
            case R.id.hydro_power:
                break;
            case R.id.furnishing:
                break;
            case R.id.btn_view_house:
                // Later checks override earlier ones: rent alone gives "1", apartment alone gives
                // "3", and both give "0".
                if (rent.isChecked()) {
                    typeId = "1";
                }
                if (apt.isChecked()) {
                    typeId = "3";
                }
                if (rent.isChecked() && apt.isChecked()) {
                    typeId = "0";
                }
                // Submitting with neither rent type checked shows a toast and keeps the screen
                // open without posting anything.
                if (!(rentEntire.isChecked() || rentShare.isChecked())) {
                    ToastUtils.showToast("请选择出租类型");
                    return;
                }
                // As above: entire alone gives "1", shared alone gives "2", and both give "0".
                if (rentEntire.isChecked()) {
                    rentType = "1";
                }
                if (rentShare.isChecked()) {
                    rentType = "2";
                }
                if (rentEntire.isChecked() && rentShare.isChecked()) {
                    rentType = "0";
                }

                // Labels are parsed back to numbers. Stripping the sign from a label made of the
                // sign followed by 1200 leaves "1200", which parses to 1200.0 and truncates to
                // 1200. initSeekBars and the listeners write these labels, so they hold the
                // current selection.
                selectedMinprice = (int) Double.parseDouble(price1.getText().toString().replace(rentFilterBean.sign, ""));
                selectedMaxprice = (int) Double.parseDouble(price2.getText().toString().replace(rentFilterBean.sign, ""));

                // Distance works the same way: "15km" becomes "15", then 15.
                selectedMindistance = (int) Double.parseDouble(mDistance1.getText().toString().replace("km", ""));
                selectedMaxdistance = (int) Double.parseDouble(mDistance2.getText().toString().replace("km", ""));

                if (hydroPower.isChecked()) {
                    ishavefee = "1";
                } else {
                    ishavefee = "0";
                }
                if (furnishing.isChecked()) {
                    furniture = "1";
                } else {
                    furniture = "0";
                }
                RentFilterHolder rentFilterHolder = new RentFilterHolder();
                // This new local bean hides the rentFilterBean field; it carries the bounds and
                // the chosen values, and the field itself is left as it was.
                RentFilterBean rentFilterBean = new RentFilterBean();

                rentFilterBean.typeId = typeId;
                rentFilterBean.rentType = rentType;
                rentFilterBean.minprice = minprice;
                rentFilterBean.maxprice = maxprice;
                rentFilterBean.mindistance = mindistance;
                rentFilterBean.maxdistance = maxdistance;
                rentFilterBean.selectedMinprice = selectedMinprice;
                rentFilterBean.selectedMaxprice = selectedMaxprice;
                rentFilterBean.selectedMindistance = selectedMindistance;
                rentFilterBean.selectedMaxdistance = selectedMaxdistance;
                rentFilterBean.ishavefee = ishavefee;
                rentFilterBean.furniture = furniture;

                // The bean is wrapped in a RentFilterHolder for mEventBus, and the activity
                // finishes right after posting.
                rentFilterHolder.rentFilter = rentFilterBean;
                mEventBus.post(rentFilterHolder);
                finish();
                break;
        }
    }


    /**
     * Rebuilds both range bars from rentFilterBean. removeAllViews clears any earlier bar so a
     * reset does not stack a second one; then the bound fields are refreshed, the labels are set
     * to the selected values, and each new bar starts at those selections.
     */
    private void initSeekBars() {
        mSeekbarPrice.removeAllViews();
        minprice = rentFilterBean.minprice;
        maxprice = rentFilterBean.maxprice;

        int selectedMinprice = rentFilterBean.selectedMinprice;
        int selectedMaxprice = rentFilterBean.selectedMaxprice;

        final String sign = rentFilterBean.sign;

        // Price labels are the sign followed by the number, the format the submit parser strips
        // and parses.
        price1.setText(sign + selectedMinprice);
        price2.setText(sign + selectedMaxprice);

        RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<>(minprice, maxprice, mActivity);
        // SeekBar 初始值
        rangeSeekBar.setSelectedMinValue(selectedMinprice);
        rangeSeekBar.setSelectedMaxValue(selectedMaxprice);
        // Each move stores the new range in rentFilterBean and refreshes the labels; submit reads
        // the labels, not the bean.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                rentFilterBean.selectedMinprice = minValue;
                rentFilterBean.selectedMaxprice = maxValue;

                // 设置显示最低花费
                price1.setText(sign + minValue.toString().trim());
                if (maxprice == Integer.parseInt(maxValue.toString())) {
                    price2.setText(sign + maxValue.toString().trim());
                } else {
                    price2.setText(sign + maxValue.toString().trim());
                }
            }
        });
        // 添加到父布局
        mSeekbarPrice.addView(rangeSeekBar);

        mSeekbarDistance.removeAllViews();
        mindistance = rentFilterBean.mindistance;
        maxdistance = rentFilterBean.maxdistance;

        int selectedMindistance = rentFilterBean.selectedMindistance;
        int selectedMaxdistance = rentFilterBean.selectedMaxdistance;

        // Distance labels end in "km", which submit strips before parsing.
        mDistance1.setText(selectedMindistance + "km");
        mDistance2.setText(selectedMaxdistance + "km");

        RangeSeekBar<Integer> rangeSeekBar2 = new RangeSeekBar<>(mindistance, maxdistance, mActivity);
        // SeekBar 初始值
        rangeSeekBar2.setSelectedMinValue(selectedMindistance);
        rangeSeekBar2.setSelectedMaxValue(selectedMaxdistance);
        // Same as the price listener, for the distance range and its labels.
        rangeSeekBar2.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                rentFilterBean.selectedMindistance = minValue;
                rentFilterBean.selectedMaxdistance = maxValue;

                // 设置显示最短距离
                mDistance1.setText(minValue.toString().trim() + "km");
                if (maxdistance == Integer.parseInt(maxValue.toString())) {
                    mDistance2.setText(maxValue.toString().trim() + "km");
                } else {
                    mDistance2.setText(maxValue.toString().trim() + "km");
                }
            }
        });
        // 添加到父布局
        mSeekbarDistance.addView(rangeSeekBar2);
    }

}
