/*
 * Screen for completing an airport car transfer booking. It takes a search bean from its launching
 * intent and asks the flight API for car prices. The user then picks a car, sets adult, child and
 * luggage counts within that car's limits, enters contact details and submits the order; on
 * success the payment screen opens. initData reads the bean and prefills the contact, and initView
 * formats the route from that same bean, so initData must run first. The price response is kept in
 * fields shared by the car chooser, the counter buttons, the detail popup and commitOrder, which
 * sends the chosen car's price and raw JSON.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.CarGenerateOrderResult;
import com.braredex.jinshiliuxue.data.CarPriceResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.JPLianXiRen;
import com.braredex.jinshiliuxue.data.TransportSearchHistoryBean;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.network.ApiException;
import com.braredex.jinshiliuxue.ui.view.PointView;
import com.braredex.jinshiliuxue.ui.view.PopupHelper;
import com.braredex.jinshiliuxue.ui.view.ZZFrameLayout;
import com.braredex.jinshiliuxue.util.DateUtils;
import com.braredex.jinshiliuxue.util.DeviceUtils;
import com.braredex.jinshiliuxue.util.HistoryCache;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.WeekDayUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class TransportUseCarInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.timeAndFlightNum)
    TextView timeAndFlightNum;
    @BindView(R.id.startPlace)
    TextView startPlace;
    @BindView(R.id.startPlaceDetail)
    TextView startPlaceDetail;
    @BindView(R.id.startPlaceLayout)
    LinearLayout startPlaceLayout;
    @BindView(R.id.view1)
    PointView view1;
    @BindView(R.id.view2)
    PointView view2;
    @BindView(R.id.arrivePlaceDetail)
    TextView arrivePlaceDetail;
    @BindView(R.id.arrivePlace)
    TextView arrivePlace;
    @BindView(R.id.arrivePlaceLayout)
    LinearLayout arrivePlaceLayout;

    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.mTextWechat)
    TextView mTextWechat;
    @BindView(R.id.mWechat)
    EditText mWechat;

    /**
     * Route and time chosen on the search screen, read from the "bean" extra in initData; every
     * request and label on this screen is built from it.
     */
    private TransportSearchHistoryBean searchHistory;
    /**
     * Contact used for prefilling, decoded from the cached JSON, or a fresh empty object when
     * nothing is cached.
     */
    JPLianXiRen contact;

    @BindView(R.id.mLine)
    TextView mLine;
    @BindView(R.id.rl_des)
    RelativeLayout rlDes;
    @BindView(R.id.mCatTitle)
    TextView mCatTitle;
    @BindView(R.id.arrow_up)
    TextView arrowUp;
    @BindView(R.id.detail_arrow)
    LinearLayout detailArrow;
    @BindView(R.id.mLuggageDesc)
    TextView mLuggageDesc;
    @BindView(R.id.mTatolPrice)
    TextView mTatolPrice;
    @BindView(R.id.commit_order)
    RelativeLayout mCommitLayout;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    /**
     * Passenger and luggage counts sent with the order; each car selection resets them to 1, 0 and
     * 0.
     */
    public int adultNum = 1;
    public int childNum = 0;
    public int baggageNum = 0;
    /**
     * Position in carPriceData.data.cars of the chosen car, used as the dialog's checked item and
     * by the detail popup.
     */
    public int selectedCarIndex = 0;
    /**
     * Built once per price response and shared by the chooser dialog and the direct call that
     * applies the first car.
     */
    public DialogInterface.OnClickListener carSelectListener;
    public AlertDialog carDialog;
    @BindView(R.id.add1)
    ImageView add1;
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.add3)
    ImageView add3;
    @BindView(R.id.subtract1)
    ImageView subtract1;
    @BindView(R.id.subtract2)
    ImageView subtract2;
    @BindView(R.id.subtract3)
    ImageView subtract3;
    @BindView(R.id.rl_chengren)
    RelativeLayout rlChengren;
    @BindView(R.id.rl_child)
    RelativeLayout rlChild;
    @BindView(R.id.rl_xingli)
    RelativeLayout rlXingli;
    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.quhaoNum)
    TextView mQuhaoNum;
    @BindView(R.id.mPhone)
    EditText mPhone;
    @BindView(R.id.mAddLianxiren)
    ImageView mAddLianxiren;
    @BindView(R.id.mTextview1)
    TextView mTextview1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.mTextview2)
    TextView mTextview2;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.mTextview3)
    TextView mTextview3;
    @BindView(R.id.mZzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.mTextview4)
    TextView mTextview4;
    @BindView(R.id.mTeshu)
    EditText mTeshu;
    @BindView(R.id.mTextview5)
    TextView mTextview5;
    @BindView(R.id.mTextview6)
    TextView mTextview6;
    @BindView(R.id.mTextQuhao)
    TextView mTextQuhao;
    @BindView(R.id.mTextLianxiren)
    TextView mTextLianxiren;
    @BindView(R.id.mTextTeshu)
    TextView mTextTeshu;
    @BindView(R.id.mTextView1)
    TextView mTextView1;
    /**
     * Limits for the plus buttons: maxAdultNum caps adults and children together and is one less
     * than the car's seatNumber, while maxBaggageNum equals luggageNumber. Both stay 0 until a car
     * with numeric values is chosen, and the plus buttons do nothing in that state.
     */
    public int maxAdultNum, maxBaggageNum;
    /**
     * Whole price response, null until the first onNext; the detail popup checks for that before
     * reading it.
     */
    public Data<CarPriceResult> carPriceData;

    /**
     * The bean goes under the "bean" key that initData reads back with getParcelableExtra, so both
     * sides must use the same key and a Parcelable bean.
     */
    public static Intent createIntent(Activity activity, TransportSearchHistoryBean bean) {
        Intent i = new Intent(activity, TransportUseCarInfoActivity.class);
        i.putExtra("bean", bean);
        return i;
    }

    /**
     * Name and area code are only overwritten when the cached value is non-empty, so the layout's
     * defaults stay otherwise; the phone is always set, even when empty.
     */
    private void fillContact() {
        if (!TextUtils.isEmpty(contact.name))
            mName.setText(contact.name);
        mPhone.setText(contact.phone);
        if (!TextUtils.isEmpty(contact.phoneQuhao))
            mQuhaoNum.setText(contact.phoneQuhao);
    }

    /**
     * Pushes all three counters into their labels; used after a car change resets them, while the
     * plus and minus buttons each update a single label themselves.
     */
    public void updateCountViews() {
        num1.setText(adultNum + "");
        num2.setText(childNum + "");
        num3.setText(baggageNum + "");
    }


    @Override
    public void initView() {
        // userCarTime must match yyyy-MM-dd HH:mm:ss; if it does not parse, the time line is left
        // untouched.
        Date date = DateUtils.parseDate(searchHistory.userCarTime, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            // Because parsing succeeded the string has the full pattern, so characters 0 to 10 are
            // the date part and 11 to 16 the hours and minutes, e.g. "date weekday 14:30 |
            // flight".
            timeAndFlightNum.setText(searchHistory.userCarTime.substring(0, 10) + " " + getString(WeekDayUtils.getWeekDayRes(date.getTime())) + " " + searchHistory.userCarTime.substring(11, 16) + " | " + searchHistory.flightNumber);
        }
        startPlace.setText(searchHistory.chufadi);
        arrivePlace.setText(searchHistory.songdadi);
        // For orderType "1" the extra address detail (vicinity) belongs to the arrival place, for
        // any other value to the departure place; commitOrder applies the same rule when it picks
        // arrDetailAddress or depDetailAddress.
        if (TextUtils.equals(searchHistory.orderType, "1")) {
            arrivePlaceDetail.setText(searchHistory.vicinity);
            arrivePlaceDetail.setVisibility(View.VISIBLE);
            startPlaceDetail.setVisibility(View.GONE);

        } else {
            startPlaceDetail.setVisibility(View.VISIBLE);
            arrivePlaceDetail.setVisibility(View.GONE);
            startPlaceDetail.setText(searchHistory.vicinity);
        }
    }

    @Override
    public void initData() {
        searchHistory = getIntent().getParcelableExtra("bean");
        // The cached contact is stored as JSON text; an empty string means none has been saved.
        String cache = (String) HistoryCache.getValue(mActivity, "JIPIAOLIANXIREN_CACHE", "");
        if (TextUtils.isEmpty(cache)) {
            contact = new JPLianXiRen();
        } else {
            contact = gson.fromJson(cache, JPLianXiRen.class);
        }
        // A phone already carried by the search bean wins over the cached contact, together with
        // its country code.
        if (!TextUtils.isEmpty(searchHistory.phone)) {
            mQuhaoNum.setText(searchHistory.countryCode);
            mPhone.setText(searchHistory.phone);
        } else {

            fillContact();
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.text5_UseCarInfoActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_info);
        CheckFirstRequest(0);
    }

    /**
     * Price text and raw JSON of the selected car; both stay null until a car is selected and are
     * sent unchanged by commitOrder.
     */
    private String totalPrice;
    private String carInfoJson;

    @Override
    public void firstRequest(int action) {
        // Fetches car options for the route on an IO thread and delivers them on the main thread,
        // where the views are touched.
        flightApiService.queryCarPrice(searchHistory.orderType, searchHistory.startGps, searchHistory.endGps, searchHistory.airportCode
                , searchHistory.userCarTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<CarPriceResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException shows its message in a dialog that can only be closed
                        // with its button, which also closes the screen; any other failure shows a
                        // network error toast and closes at once.
                        if (e instanceof ApiException) {
                            new AlertDialog.Builder(mActivity).setMessage(e.getMessage()).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                            }).create().show();
                        } else {
                            ToastUtils.showToast(getString(R.string.network_error));
                            finish();
                        }
                    }

                    @Override
                    public void onNext(final Data<CarPriceResult> carPriceResultData) {
                        carPriceData = carPriceResultData;
                        // With no cars the handler returns before building the chooser or calling
                        // showData(1), and the counter limits stay 0.
                        if (carPriceResultData.data.cars == null || carPriceResultData.data.cars.size() <= 0) {
                            return;
                        }
                        carSelectListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Labels, price and index all come from the same list position i,
                                // which is also the position in the dialog's item array built
                                // below.
                                mCatTitle.setText(carPriceResultData.data.cars.get(i).catTitle);
                                mLuggageDesc.setText(carPriceResultData.data.cars.get(i).luggageDesc);
                                mTatolPrice.setText("" + carPriceResultData.data.cars.get(i).price);
                                selectedCarIndex = i;
                                totalPrice = carPriceResultData.data.cars.get(i).price + "";
                                // keep the raw JSON of the chosen car for the order request
                                try {
                                    // The response's original string is parsed again and the i-th
                                    // element of data.cars is taken, so the JSON sent later
                                    // matches what the server returned; on a parse error
                                    // carInfoJson keeps its previous value.
                                    JSONObject jsonObject = new JSONObject(carPriceResultData.string);
                                    carInfoJson = jsonObject.getJSONObject("data").getJSONArray("cars").getJSONObject(i).toString();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                try {
                                    // Example: seatNumber "5" gives maxAdultNum 4, so adults plus
                                    // children can reach 4. A non-numeric value throws before the
                                    // assignments finish and leaves the earlier limits, or 0.
                                    maxAdultNum = Integer.parseInt(carPriceResultData.data.cars.get(i).seatNumber) - 1;
                                    maxBaggageNum = Integer.parseInt(carPriceResultData.data.cars.get(i).luggageNumber);
                                } catch (NumberFormatException e1) {
                                    e1.printStackTrace();
                                }
                                // Counts reset because the new car may allow fewer seats or bags
                                // than the current counts.
                                adultNum = 1;
                                childNum = 0;
                                baggageNum = 0;
                                updateCountViews();
                                // dialog is null on the direct first-car call, so only a real
                                // dialog tap dismisses.
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        };
                        List<String> items = new ArrayList<>();
                        for (int i = 0; i < carPriceResultData.data.cars.size(); i++) {
                            // Each entry shows the car title, the price after a yuan sign and a
                            // per-car suffix, in the same order as data.cars.
                            items.add(carPriceResultData.data.cars.get(i).catTitle + " ¥" + carPriceResultData.data.cars.get(i).price + "/车");
                        }
                        // The checked item is taken from selectedCarIndex at build time.
                        carDialog = new AlertDialog.Builder(TransportUseCarInfoActivity.this)
                                .setTitle("车型及价格")
                                .setSingleChoiceItems(items.toArray(new String[items.size()]), selectedCarIndex, carSelectListener)
                                .create();
                        // preselect the first car
                        carSelectListener.onClick(null, 0);
                        showData(1);

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any OK result is read as a picked phone entry; requestCode is not looked at.
        if (resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                Uri contactData = intent.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                // Only the number and display name columns are queried, and only the first row is
                // read.
                cursor = getContentResolver().query(contactData, projection, null, null,
                        null);
                cursor.moveToFirst();
                int phoneIndex = cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String num = cursor.getString(phoneIndex);
                int uNameIndex = cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(uNameIndex);
                // Empty values leave what the user already typed.
                if (!TextUtils.isEmpty(num))
                    mPhone.setText(num);
                if (!TextUtils.isEmpty(name))
                    mName.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }

    /**
     * Requires a name and a phone, stopping with a toast if either is empty; area code, WeChat and
     * remark may be empty. The loading dialog shown before the request is closed on both success
     * and error.
     */
    public void commitOrder() {
        String name = mName.getText().toString();
        String quhao = mQuhaoNum.getText().toString();
        String phone = mPhone.getText().toString();
        String wechat = mWechat.getText().toString();
        String remark = mTeshu.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.jpdingdan_hint7));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.jpdingdan_hint8));
            return;
        }

        showDialog();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("startGps", searchHistory.startGps);
        mapParams.put("endGps", searchHistory.endGps);
        mapParams.put("airportCode", searchHistory.airportCode);
        // totalPrice and carInfo come from the last car selection made in firstRequest.
        mapParams.put("totalPrice", totalPrice);
        mapParams.put("flightNumber", searchHistory.flightNumber);
        mapParams.put("carTime", searchHistory.userCarTime);
        mapParams.put("orderType", searchHistory.orderType);
        mapParams.put("depAddress", searchHistory.chufadi);
        mapParams.put("arrAddress", searchHistory.songdadi);
        if (TextUtils.equals(searchHistory.orderType, "1"))
            mapParams.put("arrDetailAddress", searchHistory.vicinity);
        else
            mapParams.put("depDetailAddress", searchHistory.vicinity);
        mapParams.put("name", name);
        mapParams.put("mobile", phone);
        mapParams.put("countryCode", quhao);
        // Counts go as decimal strings, e.g. 2 adults become "2".
        mapParams.put("adultNum", adultNum + "");
        mapParams.put("childNum", childNum + "");
        mapParams.put("baggageNum", baggageNum + "");
        mapParams.put("wechat", wechat);
        mapParams.put("remark", remark);
        mapParams.put("carInfo", carInfoJson);


        flightApiService.generateCarOrder(mapParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<CarGenerateOrderResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Data<CarGenerateOrderResult> carPriceBeanData) {
                        // On success the payment screen opens for the returned orderId with type
                        // 1, and this screen finishes.
                        cancelDialog();
                        startActivity(OrderPayActivity.createIntent(mActivity, carPriceBeanData.data.orderId, 1));
                        finish();
                    }
                });
    }

    /**
     * One handler for the ButterKnife-bound views; only the ids listed in the annotation are
     * routed here.
     */
    @OnClick({R.id.add1, R.id.add2, R.id.add3, R.id.detail_arrow,
            R.id.addLianxiren, R.id.quhaoNum, R.id.subtract1, R.id.subtract2, R.id.subtract3, R.id.commit_order, R.id.rl_des})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quhaoNum: {
                // The chosen code comes back through setCountryCode as an event, not as an
                // activity result.
                startActivity(new Intent(this, CountryCodeSelectActivity.class));
                break;
            }
            case R.id.rl_des: {
                carDialog.show();
                break;
            }
            // Minus buttons stop at zero and change only their own label.
            case R.id.subtract1: {
                if (adultNum > 0) {
                    adultNum -= 1;
                    num1.setText(adultNum + "");
                }
                break;
            }
            case R.id.subtract2: {
                if (childNum > 0) {
                    childNum -= 1;
                    num2.setText(childNum + "");
                }
                break;
            }
            case R.id.subtract3: {
                if (baggageNum > 0) {
                    baggageNum -= 1;
                    num3.setText(baggageNum + "");
                }
                break;
            }
            case R.id.add1: {
                // Adults and children share one limit: with maxAdultNum 4, 3 adults and 1 child
                // sum to 4, which is not below 4, so both plus buttons stop.
                if (adultNum + childNum < maxAdultNum) {
                    adultNum += 1;
                    num1.setText(adultNum + "");
                }
                break;
            }
            case R.id.add2: {
                if (adultNum + childNum < maxAdultNum) {
                    childNum += 1;
                    num2.setText(childNum + "");
                }
                break;
            }
            case R.id.add3: {
                // Luggage has its own limit, independent of the passenger counts.
                if (baggageNum < maxBaggageNum) {
                    baggageNum += 1;
                    num3.setText(baggageNum + "");
                }
                break;
            }
            case R.id.addLianxiren: {
                // Picks a phone entry from the contacts app; the result arrives in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.detail_arrow: {
                // The arrow points down while the popup is open and is set back to the up icon in
                // the dismiss listener.
                arrowUp.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_arrow_bottom_white), null);
                // The cast applies to the density before multiplying, e.g. 2.75 becomes 2, giving
                // 48.
                int width = (int) DeviceUtils.getScaledDensity(mActivity) * 24;
                PopupHelper.showPopup(mActivity, R.layout.pop_drive_detail_info, new PopupHelper.PopupCallback() {
                    @Override
                    public void setupView(View contentView, PopupWindow popupWindow) {
                        TextView mileage = contentView.findViewById(R.id.mileage);
                        TextView time = contentView.findViewById(R.id.time);
                        // Returns without filling the popup when prices have not arrived or the
                        // index is outside the list, leaving the layout's default text.
                        if (carPriceData == null || carPriceData.data == null || ListUtils.isEmpty(carPriceData.data.cars) || carPriceData.data.cars.size() <= selectedCarIndex) {
                            return;
                        }
                        if (!TextUtils.isEmpty(carPriceData.data.cars.get(selectedCarIndex).distance)) {
                            // Distance fills the kilometer format string and the minute label is
                            // appended after estTime; each line is skipped when its value is
                            // empty.
                            mileage.setText(String.format(getString(R.string.kilometer), carPriceData.data.cars.get(selectedCarIndex).distance));
                        }
                        if (!TextUtils.isEmpty(carPriceData.data.cars.get(selectedCarIndex).estTime)) {
                            time.setText(String.format("%s%s", carPriceData.data.cars.get(selectedCarIndex).estTime, getString(R.string.minute)));
                        }
                    }
                }, mCommitLayout, width, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrowUp.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_arrow_top), null);
                    }
                });
                break;
            }
            case R.id.commit_order: {
                commitOrder();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus handler that shows the country code chosen on the selection screen in the area code
     * field.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent event) {
        mQuhaoNum.setText(event.countryCode.country_code);
    }


}
