/*
 * Collects a rental application for the house passed in the intent, validates the form, uploads up
 * to three photos and submits an order. initData reads houseDetail, roomId and schoolId from the
 * intent. initView reads houseDetail, so it relies on initData having run first. Event-bus
 * handlers fill in the country code and the "other demand" fields sent back by other screens.
 * pickImages adds to selectedKeys and selectedPaths, and refreshImageViews and delete both read
 * them, so the two lists must stay index-aligned. The apply click picks createOrder or
 * createRoomOrder from houseDetail.typeid.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.event.CountryCodeEvent;
import com.braredex.jinshiliuxue.event.RentOtherInfoHolder;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.RentBookingResult;
import com.braredex.jinshiliuxue.data.RentHouseDetailResult;
import com.braredex.jinshiliuxue.data.RentOtherInfoBean;
import com.braredex.jinshiliuxue.ui.view.ProgressImageView;
import com.braredex.jinshiliuxue.util.ImageUtil;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.OssImageUploader;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租房填单申请页面
 */

public class RentBookingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.wechat)
    EditText wechat;
    @BindView(R.id.rent_start_time)
    TextView rentStartTime;

    @BindView(R.id.rent_time)
    EditText rentTime;
    @BindView(R.id.rent_period)
    TextView rentPeriod;
    @BindView(R.id.rent_budget_price_type)
    TextView rentBudgetPriceType;
    @BindView(R.id.rent_budget)
    EditText rentBudget;
    @BindView(R.id.rent_other_demand)
    TextView rentOtherDemand;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.activity_rent_booking)
    LinearLayout activityRentBooking;
    @BindView(R.id.extra_pic_layout)
    LinearLayout extraPicLayout;
    @BindView(R.id.period_unit)
    TextView mPeriodUnit;

    private RentHouseDetailResult houseDetail;

    /**
     * Local file paths of uploaded photos. They are passed to the picker as preselected so they
     * are not uploaded again. Index i here belongs to the same photo as index i in selectedKeys.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Uploaded image URLs, which Glide shows in the thumbnails and apply joins with commas into
     * the ids sent with the order.
     */
    ArrayList<String> selectedKeys = new ArrayList<>();

    private DatePickerDialog datePickerDialog;

    private String schoolId;

    /**
     * Carries no roomId, so initData sets roomId to null, because getStringExtra returns null when
     * the extra is absent.
     */
    public static Intent createIntent(BaseActivity activity, RentHouseDetailResult houseDetail, String schoolId) {
        Intent intent = new Intent(activity, RentBookingActivity.class);
        intent.putExtra("rentHouseDetail", houseDetail);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Variant that also carries roomId, which only the typeid "3" branch of apply sends, through
     * createRoomOrder.
     */
    public static Intent createIntent(BaseActivity activity, RentHouseDetailResult houseDetail, String roomId, String schoolId) {
        Intent intent = new Intent(activity, RentBookingActivity.class);
        intent.putExtra("rentHouseDetail", houseDetail);
        intent.putExtra("roomId", roomId);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_booking);
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public String getTitleString() {
        return "租房填单申请";
    }

    @Override
    public void initData() {
        houseDetail = getIntent().getParcelableExtra("rentHouseDetail");
        // Replaces the field's "" default, and becomes null when the intent was built without a
        // roomId.
        roomId = getIntent().getStringExtra("roomId");
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public void initView() {
        // houseDetail must be non-null here. The unit text put in rentPeriod is later compared
        // with "月" and "周" to cap the rent length.
        rentPeriod.setText(houseDetail.unit);
        mPeriodUnit.setText("/" + houseDetail.unit);
        rentBudgetPriceType.setText(houseDetail.sign);
        //选择入住时间
        Calendar calendar = Calendar.getInstance();
        // The month passed in is zero-based, hence the +1. Month index 0 and day 7 give
        // "year-1-7", with no zero padding.
        datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                rentStartTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is the moment the view was built, so earlier days cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // With no uploaded keys yet, this shows a single camera slot.
        refreshImageViews();
    }

    @OnClick({R.id.country_code, R.id.rent_start_time, R.id.rent_other_demand, R.id.apply})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.country_code:
                intent = new Intent(mActivity, CountryCodeSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.rent_start_time:
                datePickerDialog.show();
                break;
            case R.id.rent_other_demand:
                // Passes the current otherInfo so that screen can show earlier choices. The result
                // comes back through onRentOtherInfoEvent, not through an activity result.
                intent = RentOtherInfoActivity.newIntent(mActivity, otherInfo);
                startActivity(intent);
                break;
            case R.id.apply:
                String name = this.name.getText().toString();
                // stripSeparators drops separator characters, so a phone typed only as spaces or
                // dashes counts as empty below.
                String phone = PhoneNumberUtils.stripSeparators(this.phone.getText().toString());
                String countryCode = this.countryCode.getText().toString();
                String email = this.email.getText().toString();
                String wechat = this.wechat.getText().toString();
                String inTime = this.rentStartTime.getText().toString();
                String rentTime = this.rentTime.getText().toString();
                String budget = this.rentBudget.getText().toString();

                // The checks run in order and stop at the first failure, so only one toast shows
                // per tap.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(getString(R.string.input_name));
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.input_phone));
                } else if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(getString(R.string.input_email));
                } else if (!com.braredex.jinshiliuxue.util.EmailValidator.isValid(email)) {
                    ToastUtils.showToast("邮箱格式不正确");
                } else if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.showToast(getString(R.string.input_wechat));
                } else if (TextUtils.isEmpty(inTime)) {
                    ToastUtils.showToast(getString(R.string.input_start_time));
                } else if (TextUtils.isEmpty(rentTime)) {
                    ToastUtils.showToast(getString(R.string.input_rent_time));
                } else if ("月".equals(this.rentPeriod.getText().toString()) && Integer.parseInt(rentTime) > 24) {
                    ToastUtils.showToast(getString(R.string.input_max_month));
                } else if ("周".equals(this.rentPeriod.getText().toString()) && Integer.parseInt(rentTime) > 108) {
                    ToastUtils.showToast(getString(R.string.input_max_week));
                } else if (TextUtils.isEmpty(budget)) {
                    ToastUtils.showToast(getString(R.string.input_budget));
                } else {
                    // 选图的id
                    StringBuffer ids = new StringBuffer();
                    // Joins keys with commas, so ["a","b","c"] gives "a,b,c" and no keys give "".
                    // All three branches produce the same format.
                    int size = ListUtils.size(selectedKeys);
                    if (size > 0) {
                        if (size == 1) {
                            ids.append(selectedKeys.get(0));
                        } else if (ListUtils.size(selectedKeys) == 2) {
                            ids.append(selectedKeys.get(0)).append(",").append(selectedKeys.get(1));
                        } else {
                            for (int i = 0; i < selectedKeys.size(); i++) {
                                ids.append(i == selectedKeys.size() - 1 ? selectedKeys.get(i) : selectedKeys.get(i) + ",");
                            }
                        }
                    }

                    // The progress dialog is dismissed in both onNext and onError of whichever
                    // request follows.
                    showDialog();

                    // Typeid "1" books the whole house without a roomId, and "3" books a room with
                    // roomId. Any other typeid sends no request.
                    if (TextUtils.equals("1", houseDetail.typeid)) {
                        uhouzzApiService.createOrder(houseDetail.id, countryCode, name, email
                                , phone, wechat, inTime, rentTime, budget, this.stayDemand, notes, ids.toString(), schoolId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Data<RentBookingResult>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        cancelDialog();
                                        ToastUtils.showToast(throwable.getMessage());
                                        // On failure the form closes after the toast, so the
                                        // entered data is not kept.
                                        finish();
                                    }

                                    @Override
                                    public void onNext(Data<RentBookingResult> bookingResult) {
                                        cancelDialog();
                                        // On success the result data goes to SubmitSuccessActivity
                                        // and this form closes.
                                        startActivity(SubmitSuccessActivity.createIntent(mActivity, bookingResult.data));
                                        finish();
                                    }
                                });
                    } else if (TextUtils.equals("3", houseDetail.typeid)) {
                        uhouzzApiService.createRoomOrder(houseDetail.id, countryCode, name, email
                                , phone, wechat, inTime, rentTime, budget, this.stayDemand, notes, roomId, ids.toString(), schoolId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Data<RentBookingResult>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        cancelDialog();
                                        ToastUtils.showToast(throwable.getMessage());
                                        finish();
                                    }

                                    @Override
                                    public void onNext(Data<RentBookingResult> bookingResult) {
                                        cancelDialog();
                                        startActivity(SubmitSuccessActivity.createIntent(mActivity, bookingResult.data));
                                        finish();
                                    }
                                });
                    }
                }
                break;
        }
    }

    private void pickImages() {
        // Clears every subscription added through addSubscription, which cancels a previous pick
        // that is still uploading.
        getCompositeSubscription().clear();
        addSubscription(me.nereo.multi_image_selector.MultiImageSelector.create(mActivity)
                .showCamera(false)
                .multi(selectedPaths, 3)
                .concatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> strings) {
                        // Drops paths already uploaded so only new picks are sent. A previous [p1]
                        // and a returned [p1, p2] uploads only p2.
                        strings.removeAll(selectedPaths);
                        return Observable.from(strings);
                    }
                }).flatMap((Func1) new Func1<String, Observable<OssImageUploader.UploadResult>>() {
                    @Override
                    public Observable<OssImageUploader.UploadResult> call(
                            final String path) {
                        // The original path rides along as the tag so onNext can store it next to
                        // the returned URL.
                        return OssImageUploader.uploadImage(ImageUtil.compressImage(path), path);
                    }
                })
                .filter(new Func1<OssImageUploader.UploadResult, Boolean>() {
                    @Override
                    public Boolean call(OssImageUploader.UploadResult result) {
                        // Upload results also report partial progress, and only the finished
                        // emission (progress exactly 1.0f) passes on.
                        return result.progress == 1.0f;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OssImageUploader.UploadResult>() {
                    @Override
                    public void onCompleted() {
                        // Thumbnails refresh once, after every upload has finished, not per image.
                        refreshImageViews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetworkError();
                        com.orhanobut.logger.Logger.d(e);
                        // Refreshing on error still shows the photos that finished uploading
                        // before the failure.
                        refreshImageViews();
                    }

                    @Override
                    public void onNext(OssImageUploader.UploadResult uploadResult) {
                        // Skipping a repeated URL keeps the two lists the same length and aligned.
                        if (!RentBookingActivity.this.selectedKeys.contains(uploadResult.url)) {
                            RentBookingActivity.this.selectedKeys.add(uploadResult.url);
                            RentBookingActivity.this.selectedPaths.add(uploadResult.tag);
                        }
                    }

                }));
    }

    /**
     * 刷新拍照上传views
     */
    void refreshImageViews() {
        extraPicLayout.removeAllViews();
        int listSize = ListUtils.size(selectedKeys);
        // Slot count: 0 keys gives 1 (camera only), 1 gives 2, 2 gives 3, and 3 or more gives 3
        // with no camera slot.
        final int imageCount = listSize > 2 ? 3 : listSize + 1;

        for (int i = 0; i < imageCount; i++) {
            final View layout = View.inflate(mActivity, R.layout.item_rent_book_house_upload_img_layout, null);
            final ProgressImageView progressImg = (ProgressImageView) layout.findViewById(R.id.pic);
            final View delete = layout.findViewById(R.id.delete);
            // The slot whose index equals the key count is the camera slot. It exists only while
            // fewer than three photos are uploaded, and its delete button is hidden.
            if (i == ListUtils.size(selectedKeys)) {
                delete.setVisibility(View.GONE);
                progressImg.setImageResource(R.drawable.ic_camera);
                progressImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImages();
                    }
                });
            } else {
                progressImg.setOnClickListener(null);
                delete.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(selectedKeys.get(i)).into(progressImg);
            }
            final int position = i;
            // position is fixed per slot. Removing the same index from both lists keeps them
            // aligned, and redrawing rebuilds the positions.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v3) {
                    selectedKeys.remove(position);
                    selectedPaths.remove(position);
                    refreshImageViews();
                }
            });

            extraPicLayout.addView(layout);
        }
    }

    /**
     * Replaced wholesale by onRentOtherInfoEvent and handed back to RentOtherInfoActivity on the
     * next edit.
     */
    public RentOtherInfoBean otherInfo = new RentOtherInfoBean();
    public String stayDemand = "";
    /**
     * Only decides the label text of rentOtherDemand.
     */
    public int stayDemandSize = 0;
    public String notes = "";
    /**
     * Overwritten by initData, becoming null when the intent holds no roomId.
     */
    public String roomId = "";

    /**
     * The label shows the selected-item count when there is one. Otherwise it shows "已填写" when
     * notes are non-empty, or clears when nothing was given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRentOtherInfoEvent(RentOtherInfoHolder rentOtherInfoHolder) {
        this.otherInfo = rentOtherInfoHolder.rentOtherInfo;
        this.stayDemand = otherInfo.mStayDemand;
        this.notes = otherInfo.mNotes;
        this.stayDemandSize = otherInfo.mStayDemandSize;
        if (this.stayDemandSize == 0) {
            if ("".equals(notes)) {
                rentOtherDemand.setText("");
            } else {
                rentOtherDemand.setText("已填写");
            }
        } else {
            rentOtherDemand.setText("已选择" + this.stayDemandSize + "项");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, so updating the
     * TextView depends on the event being posted from the main thread.
     */
    @Subscribe
    public void setCountryCode(CountryCodeEvent countryCodeHolder) {
        countryCode.setText(countryCodeHolder.countryCode.country_code);
    }
}
