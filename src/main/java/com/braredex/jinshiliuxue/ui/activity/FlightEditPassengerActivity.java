/*
 * Provides a screen for adding, completing or viewing one flight passenger. It has a short form
 * (names, sex, ticket type) and a full form that also asks for birthday, document type, number,
 * expiry and nationality. The static factories pack a Passenger and flags into the Intent, and
 * initData reads them and seeds the index and date fields. initView must run after initData: it
 * fills the widgets, decides which are enabled, and builds the choice and date dialogs from those
 * fields. Dialog and event callbacks update the shared index, date and nationality fields, and the
 * confirm button validates them, submits through flightApiService, posts the result on the event
 * bus and closes the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.event.CountryCodeHolder;
import com.braredex.jinshiliuxue.event.PassengerAddedEvent;
import com.braredex.jinshiliuxue.event.PassengerHolder;
import com.braredex.jinshiliuxue.event.PassengerSelection;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Subscriber;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightEditPassengerActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.man)
	RadioButton man;
	@BindView(R.id.woman)
	RadioButton woman;
	@BindView(R.id.certificate_type)
	TextView certificateType;
	@BindView(R.id.birthday)
	TextView birthday;
	@BindView(R.id.nationality)
	TextView nationality;
	@BindView(R.id.certificate_num)
	EditText certificateNum;
	@BindView(R.id.certificate_validity)
	TextView certificateValidity;
	@BindView(R.id.sex_group)
	RadioGroup sexGroup;
	@BindView(R.id.activity_flight_manual_passenger)
	LinearLayout activityFlightManualPassenger;
	@BindView(R.id.tv_liability)
	TextView tvLiability;
	@BindView(R.id.ticket_type)
	TextView ticketType;
	@BindView(R.id.student_ticket_hint)
	TextView studentTicketHint;
	@BindView(R.id.et_last_name)
	EditText etLastName;
	@BindView(R.id.et_first_name)
	EditText etFirstName;
	@BindView(R.id.other_info_layout)
	LinearLayout otherInfoLayout;

	/**
	 * Position in certificateTypes and certificateCodes, with -1 meaning none chosen; initData
	 * sets it to 0 or more in both of its branches, because an unmatched passenger falls back to
	 * position 0.
	 */
	int  certificateTypeIndex=-1;
	/**
	 * Ticket type as sent to the server: one less than its position in ticketTypes, so -1 is
	 * student, 0 adult, 1 child and 2 infant; -2 means none chosen and blocks submission.
	 */
	int  ticketTypeIndex=-2;
	/**
	 * These date fields seed the two pickers; initData stores months zero-based as
	 * DatePickerDialog expects, while onDateSet overwrites them with one-based months for the
	 * displayed text.
	 */
	int  birthDay=0;
	int  birthMonth=0;
	int  birthYear=0;
	int  validityDay=0;
	int  validityMonth=0;
	int  validityYear=0;

	/**
	 * Built once in initView, so their preselected item comes from the index fields as they stand
	 * at that moment.
	 */
	AlertDialog certificateTypeDialog;
	AlertDialog ticketTypeDialog;
	DatePickerDialog birthdayPicker;
	DatePickerDialog validityPicker;

	/**
	 * Nationality code submitted to the server; full-form validation checks this code, not the
	 * displayed name.
	 */
	public String nationalityNo;
	Passenger passenger;
	private boolean addSimplified;  //添加乘机人时记录是否用户点击的简略填写乘机人按钮
	private String orderId; //用户补填乘机人信息时 订单id

	/**
	 * certificateTypes and certificateCodes are parallel lists: the name at a position is
	 * displayed and the code at the same position is submitted.
	 */
	public static ArrayList<String> ticketTypes=new ArrayList<>();
	public static ArrayList<String> certificateTypes=new ArrayList<>();
	public static ArrayList<String> certificateCodes=new ArrayList<>();

	/**
	 * When false, the confirm button is hidden and back leaves without asking.
	 */
	boolean editable;

	static{
		certificateTypes.add("护照");
		certificateTypes.add("港澳通行证");
		certificateTypes.add("台湾通行证");
		certificateTypes.add("台胞证");
		certificateTypes.add("回乡证");

		certificateCodes.add("PP");
		certificateCodes.add("GA");
		certificateCodes.add("TW");
		certificateCodes.add("TB");
		certificateCodes.add("HX");

		ticketTypes.add("留学生票");
		ticketTypes.add("普通成人票");
		ticketTypes.add("儿童票(2-12岁)");
		ticketTypes.add("婴儿票(0-2岁)");
	}

	/**
	 * Opens the short form; a null passenger gives an editable screen, while an existing one opens
	 * with the confirm button hidden and names, sex and ticket type disabled.
	 */
	public static Intent newIntent(BaseActivity activity, Passenger passenger){
		Intent intent=new Intent(activity,FlightEditPassengerActivity.class);
		if (passenger!=null){
			intent.putExtra("passenger",passenger);
		}
		intent.putExtra("isEditable",passenger==null);
		intent.putExtra("isAddSimplified",true);
		return intent;
	}

	/**
	 * Opens the full form as editable and tags the submission with the order id; a non-empty order
	 * id locks names, sex and ticket type in initView.
	 */
	public static Intent newIntentWithOrderId(BaseActivity activity, Passenger passenger,String orderId){
		Intent intent=newIntentEditable(activity, passenger, true);
		intent.putExtra("orderId",orderId);
		return intent;
	}

	/**
	 * Gives the full form, since isAddSimplified is left unset and initData defaults it to false.
	 */
	public static Intent newIntentEditable(BaseActivity activity, Passenger passenger, boolean editable){
		Intent intent=new Intent(activity,FlightEditPassengerActivity.class);
		if (passenger!=null){
			intent.putExtra("passenger",passenger);
		}
		intent.putExtra("isEditable",editable);
		return intent;
	}

	@Override
	public void initData() {
		Intent intent=getIntent();
		if (intent.hasExtra("passenger")){
			passenger=intent.getParcelableExtra("passenger");
		}
		// Missing extras default to editable and the full form, and orderId is turned into an
		// empty string so it is never null afterwards.
		editable=intent.getBooleanExtra("isEditable",true);
		addSimplified = intent.getBooleanExtra("isAddSimplified",false);
		orderId = intent.getStringExtra("orderId");
		if(TextUtils.isEmpty(orderId)) orderId = "";
		//DatePickerDialog 的月份从0开始
		Calendar calendar=Calendar.getInstance();
		// Defaults used when there is no passenger or its dates fail to parse: a birthday twenty
		// years before today and a document expiry fifteen years ahead.
		birthYear=calendar.get(Calendar.YEAR)-20;
		birthMonth=calendar.get(Calendar.MONTH);
		birthDay=calendar.get(Calendar.DATE);
		validityYear=calendar.get(Calendar.YEAR)+15;
		validityMonth=calendar.get(Calendar.MONTH);
		validityDay=calendar.get(Calendar.DATE);

		if (passenger!=null){
			nationalityNo=passenger.nationalityno;
			nationality.setText(passenger.nationality);
			// Matches the document type by code first, then by display name, and otherwise falls
			// back to position 0.
			certificateTypeIndex=certificateCodes.indexOf(passenger.cardtypeno);
			if (certificateTypeIndex<0){
				certificateTypeIndex=certificateTypes.indexOf(passenger.cardType);
			}
			if (certificateTypeIndex<0){
				certificateTypeIndex=0;
			}
			// Expects yyyy-MM-dd text, so "1998-03-05" gives year 1998, month 2 and day 5. A null
			// field, too few parts or a non-number is caught and leaves the defaults; a bad
			// birthday also skips the expiry because both share this one try.
			try{
				String[] birthdayString=passenger.birthday.split("-");
				birthYear=Integer.parseInt(birthdayString[0]);
				birthMonth=Integer.parseInt(birthdayString[1])-1;
				birthDay=Integer.parseInt(birthdayString[2]);

				String[] certificateValidityString=passenger.cardExpired.split("-");
				validityYear=Integer.parseInt(certificateValidityString[0]);
				validityMonth=Integer.parseInt(certificateValidityString[1])-1;
				validityDay=Integer.parseInt(certificateValidityString[2]);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{
			// A new passenger starts with the first document type and the student ticket (-1)
			// preselected.
			certificateTypeIndex=0;
			ticketTypeIndex=-1;
		}
	}

	@Override
	public void initView() {
		// Strips spaces from the document number as it is typed or pasted; setText re-enters this
		// watcher once, finds no space and stops, and the cursor is then moved to the end.
		certificateNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String string=s.toString();
				if (string.contains(" ")){
					certificateNum.setText(string.replace(" ",""));
					certificateNum.setSelection(certificateNum.getText().length());
				}
			}
		});

		// Confirm button label and colour; its visibility is settled further down by editable.
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(R.string.enter);
		tvRight.setTextColor(ContextCompat.getColor(mActivity,R.color.text_red));
		SpannableString spannableString=new SpannableString(getResources().getString(R.string.manual_fill_hint));
		// Colours characters 28 and 29 of the disclaimer hint red; the range is fixed, so it
		// depends on the wording of that string.
		spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.red)),28,30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//姓名输入自动转为大写
		etLastName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		etFirstName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

		tvLiability.setText(spannableString);
		if (passenger!=null){
			etLastName.setText(passenger.surname);
			etFirstName.setText(passenger.givenname);
			if (TextUtils.equals(passenger.gender,"M")){
				sexGroup.check(R.id.man);
			}else {
				sexGroup.check(R.id.woman);
			}
			birthday.setText(passenger.birthday);
			certificateValidity.setText(passenger.cardExpired);
			certificateNum.setText(passenger.cardNum);


			// ageType uses the same offset as ticketTypeIndex, so the name is looked up at +1; for
			// example "1" selects position 2, the child ticket. A null, non-numeric or
			// out-of-range value resets it to -2, leaving the field blank and forcing a choice
			// before submit.
			try{
				ticketTypeIndex=Integer.parseInt(passenger.ageType);
				if (ticketTypeIndex==1 ||  ticketTypeIndex==2){
					ticketType.setText(ticketTypes.get(ticketTypeIndex+1).substring(0,3));  //儿童票和婴儿票只显示票名，不显示年龄范围
				}else{
					ticketType.setText(ticketTypes.get(ticketTypeIndex+1));
				}
			}catch (Exception e){
				ticketTypeIndex=-2;
			}

			try{
				if (certificateTypeIndex>=0){
					certificateType.setText(certificateTypes.get(certificateTypeIndex));
				}else{
					certificateType.setText(passenger.cardType);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{
			try{
				// ticketTypeIndex is -1 from initData here, so the student ticket at position 0 is
				// displayed.
				if (ticketTypeIndex==1 ||  ticketTypeIndex==2){
					ticketType.setText(ticketTypes.get(ticketTypeIndex+1).substring(0,3));  //儿童票和婴儿票只显示票名，不显示年龄范围
				}else{
					ticketType.setText(ticketTypes.get(ticketTypeIndex+1));
				}
			}catch (Exception e){
				ticketTypeIndex=-2;
			}
			try{
				if (certificateTypeIndex>=0){
					certificateType.setText(certificateTypes.get(certificateTypeIndex));
				}else{
					certificateType.setText("");
					certificateType.setHint(getString(R.string.choice_certificate_type));
				}
			}catch (Exception e){
				e.printStackTrace();
				certificateTypeIndex=-1;
			}
		}

		// The confirm button follows editable in both form modes, overriding the VISIBLE set
		// earlier.
		tvRight.setVisibility(editable?View.VISIBLE:View.GONE);

		if (addSimplified){ //简略填写乘机人
			if (passenger != null){ // 已有乘机人，不可编辑
				etLastName.setEnabled(false);
				etFirstName.setEnabled(false);
				for (int i=0;i<sexGroup.getChildCount();i++){
					sexGroup.getChildAt(i).setEnabled(false);
				}
				ticketType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				ticketType.setEnabled(false);
				sexGroup.setEnabled(false);
			}else{ // 可编辑的简略填写乘机人  (输入姓名和选择票类型)
				etLastName.setEnabled(true);
				etFirstName.setEnabled(true);
				for (int i=0;i<sexGroup.getChildCount();i++){
					sexGroup.getChildAt(i).setEnabled(true);
				}
				ticketType.setEnabled(true);
				sexGroup.setEnabled(true);
			}
			otherInfoLayout.setVisibility(View.GONE); //简略填写乘机人不填其他信息 所以这里隐藏
		}else{ // 完整填写乘机人
			// In the full form, names, sex and ticket type can change only when editable is true,
			// the passenger is not a name-only record as judged by isPassengerInfoIncomplete, and
			// there is no order id; the document fields depend on editable alone.
			etLastName.setEnabled(editable && !isPassengerInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
			etFirstName.setEnabled(editable && !isPassengerInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
			for (int i=0;i<sexGroup.getChildCount();i++){
				sexGroup.getChildAt(i).setEnabled(editable && !isPassengerInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
			}
			sexGroup.setEnabled(editable && !isPassengerInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
			ticketType.setEnabled(editable && !isPassengerInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
			// Fields that cannot be changed also lose their compound drawables.
			if (!editable || isPassengerInfoIncomplete(passenger) || !TextUtils.isEmpty(orderId)){
				ticketType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			}
			birthday.setEnabled(editable);
			certificateValidity.setEnabled(editable);
			certificateNum.setEnabled(editable);
			this.nationality.setEnabled(editable);
			this.certificateType.setEnabled(editable);
			if(!editable){
				birthday.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				ticketType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				this.nationality.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				this.certificateType.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				this.certificateValidity.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			}

			otherInfoLayout.setVisibility(View.VISIBLE); //非简略填写乘机人显示出来
		}

		// The dialog position is ticketTypeIndex + 1, so -2 passes -1 as the checked item, which
		// leaves no item checked.
		ticketTypeDialog=new AlertDialog.Builder(mActivity)
				.setTitle("机票类型")
				.setSingleChoiceItems(ticketTypes.toArray(new String[ticketTypes.size()]), ticketTypeIndex + 1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the list position, so one is subtracted to get the sent value;
						// tapping position 1 stores 0.
						ticketTypeIndex=which-1;
						if (ticketTypeIndex==1||ticketTypeIndex==2){
							ticketType.setText(ticketTypes.get(which).substring(0,3));  //儿童票和婴儿票只显示票名，不显示年龄范围
						}else {
							ticketType.setText(ticketTypes.get(which));
						}
						dialog.dismiss();
						updateStudentTicketHint();
					}
				})
				.create();
		String[] certificateTypeNames=new String[certificateTypes.size()];
		for (int i=0;i<certificateTypes.size();i++){
			certificateTypeNames[i]=certificateTypes.get(i);
		}
		// After initData this index is 0 or more, so an item is preselected.
		certificateTypeDialog=new AlertDialog.Builder(mActivity)
				.setTitle("证件类型")
				.setSingleChoiceItems(certificateTypeNames,certificateTypeIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position is kept as is; the matching code is only read from
						// certificateCodes on submit.
						certificateTypeIndex=which;
						certificateType.setText(certificateTypes.get(certificateTypeIndex));
						dialog.dismiss();
					}
				})
				.create();

		// onDateSet stores a one-based month for the text: choosing 5 March 1998 arrives as
		// monthOfYear 2 and shows "1998-3-5", since ## adds no leading zero and #### adds no
		// grouping separator.
		birthdayPicker=new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				birthDay=dayOfMonth;
				birthMonth=monthOfYear+1;
				birthYear=year;
				birthday.setText(MessageFormat.format("{0,number,####}-{1,number,##}-{2,number,##}",birthYear,birthMonth,birthDay));
			}
		}, birthYear, birthMonth, birthDay);

		validityPicker=new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				validityDay=dayOfMonth;
				validityMonth=monthOfYear+1;
				validityYear=year;
				certificateValidity.setText(MessageFormat.format("{0,number,####}-{1,number,##}-{2,number,##}",validityYear,validityMonth,validityDay));
			}
		}, validityYear, validityMonth, validityDay);
		// Sets the hint for the initial ticket type; the ticket dialog calls this again after each
		// choice.
		updateStudentTicketHint();
	}

	@Override
	public void firstRequest(int index) {

	}

	@Override
	public String getTitleString() {
		return getString(R.string.passenger);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_edit_passenger);
	}

	/**
	 * One handler for every clickable view; the confirm button (tv_right) validates the input and
	 * submits it.
	 */
	@OnClick({R.id.back,R.id.nationality,R.id.certificate_type,R.id.birthday,R.id.certificate_validity,R.id.tv_right,R.id.tv_liability,R.id.ticket_type})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.nationality:
				Intent intent=new Intent(mActivity,NationalitySelectActivity.class);
				startActivity(intent);
				break;
			case R.id.certificate_type:
				certificateTypeDialog.show();
				break;
			case R.id.ticket_type:
				ticketTypeDialog.show();
				break;
			case R.id.birthday:
				birthdayPicker.show();
				break;
			case R.id.certificate_validity:
				validityPicker.show();
				break;
			case R.id.back:
				confirmExit();
				break;
			case R.id.tv_right:
				final String lastName=etLastName.getText().toString();
				final String firstName=etFirstName.getText().toString();
				// Anything other than the man button, including no selection at all, is sent as F.
				final String sex=sexGroup.getCheckedRadioButtonId()==R.id.man?"M":"F";
				final String birth=birthday.getText().toString();
				final String validity=certificateValidity.getText().toString();
				final String certNum=certificateNum.getText().toString();
				if (TextUtils.isEmpty(lastName)){
					ToastUtils.showToast(getString(R.string.last_name_not_empty));
					return;
				}
				if (TextUtils.isEmpty(firstName)){
					ToastUtils.showToast(getString(R.string.first_name_not_empty));
					return;
				}
				// Names and ticket type are required in both forms; the checks after this point
				// apply only to the full form.
				if(ticketTypeIndex==-2){
					ToastUtils.showToast("请选择机票类型");
					return;
				}

				if (addSimplified){ //简略填写乘机人
					// doOnSubscribe runs on the scheduler of the subscribeOn placed after it, the
					// main thread, so showDialog can touch views; the io subscribeOn nearest the
					// source decides where the request itself runs.
					flightApiService.addSimplifiedPassenger(lastName,firstName,""+ticketTypeIndex,sex, UserSessionManager.getUserInfo().id)
							.subscribeOn(rx.schedulers.Schedulers.io())
							.doOnSubscribe(new rx.functions.Action0() {
								@Override
								public void call() {
									showDialog();
								}
							})
							.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
							.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
							.subscribe(new Subscriber() {
								@Override
								public void onCompleted() {

								}

								@Override
								public void onError(Throwable e) {
									com.orhanobut.logger.Logger.d(e);
									cancelDialog();
									ToastUtils.showError(e);
								}

								// Not an override; onNext forwards each emitted item here with an
								// unchecked cast.
								public void onSuccess(Data<Passenger> passengerData) {
									cancelDialog();
									//没有页面监听时直接返回新增的乘机人并关闭页面
									if (!mEventBus.hasSubscriberForEvent(PassengerAddedEvent.class) && passengerData.data!=null){
										passengerData.data.surname = lastName;
										passengerData.data.givenname = firstName;
										passengerData.data.gender = sex;
										passengerData.data.ageType = ticketTypeIndex+"";
										mEventBus.post(passengerData.data);
										finish();
									}
									//发送新增乘机人事件
									mEventBus.post(new PassengerAddedEvent());
									// Reached whether or not the branch above ran, because
									// finish() only schedules the close; the selection carries
									// just the four fields the short form collects.
									PassengerSelection passengerSelection = new PassengerSelection();
									Passenger passenger = new Passenger();
									passenger.surname = lastName;
									passenger.givenname = firstName;
									passenger.gender = sex;
									passenger.ageType = ticketTypeIndex+"";
									passengerSelection.passenger = passenger;
									mEventBus.post(passengerSelection);
									//关闭当前页面
									finish();
								}

								@Override
								public void onNext(Object passengerData) {
									onSuccess((Data<Passenger>) passengerData);
								}
							});
				}else{
					if (TextUtils.isEmpty(birth)){
						ToastUtils.showToast(getString(R.string.birth_cant_empty));
						return;
					}
					if (TextUtils.isEmpty(certNum)){
						ToastUtils.showToast(getString(R.string.certificate_num_cant_empty));
						return;
					}
					if (TextUtils.isEmpty(validity)){
						ToastUtils.showToast(getString(R.string.certificate_date_cant_empty));
						return;
					}
					if (TextUtils.isEmpty(nationalityNo)){
						ToastUtils.showToast(getString(R.string.nationality_cant_empty));
						return;
					}
					// Guards the certCode lookup below, which would throw for an index outside the
					// five codes.
					if (certificateTypeIndex<0 || certificateTypeIndex>=certificateCodes.size()){
						ToastUtils.showToast(getString(R.string.certificate_type_cant_empty));
						return;
					}
					// Display texts, used only in the PassengerHolder event; the server receives
					// nationalityNo and certCode instead.
					final String nationality=this.nationality.getText().toString();
					final String certificateType=this.certificateType.getText().toString();
					final String certCode=certificateCodes.get(certificateTypeIndex);
					// The first argument is the id of the passenger being edited, or empty when
					// adding; "orderpassenger" is sent only together with a non-empty order id.
					flightApiService.addPassenger(passenger!=null?passenger.id:"",lastName,firstName,birth,""+ticketTypeIndex,sex,certCode,certNum,validity,nationalityNo,!TextUtils.isEmpty(orderId)? "orderpassenger" : "",orderId,UserSessionManager.getUserInfo().id)
							.subscribeOn(rx.schedulers.Schedulers.io())
							.doOnSubscribe(new rx.functions.Action0() {
								@Override
								public void call() {
									showDialog();
								}
							})
							.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
							.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
							.subscribe(new Subscriber() {
								@Override
								public void onCompleted() {

								}

								@Override
								public void onError(Throwable e) {
									com.orhanobut.logger.Logger.d(e);
									cancelDialog();
									ToastUtils.showError(e);
								}

								public void onSuccess(Data<Passenger> passengerData) {
									cancelDialog();
									//没有页面监听时直接返回新增的乘机人并关闭页面
									if (!mEventBus.hasSubscriberForEvent(PassengerAddedEvent.class) && passengerData.data!=null){
										passengerData.data.surname = lastName;
										passengerData.data.givenname = firstName;
										passengerData.data.cardNum = certNum;
										passengerData.data.gender = sex;
										passengerData.data.cardExpired = validity;
										passengerData.data.birthday = birth;
										passengerData.data.cardtypeno = certCode;
										passengerData.data.nationalityno = nationalityNo;
										passengerData.data.ageType = ticketTypeIndex+"";
										mEventBus.post(passengerData.data);
										finish();
									}
									//发送新增乘机人事件
									mEventBus.post(new PassengerAddedEvent());
									// Also reached in both cases; unlike the short form, this
									// posts a PassengerHolder that includes the display names and
									// all document fields.
									PassengerHolder passengerHolder = new PassengerHolder();
									Passenger passenger = new Passenger();
									// Carries the id of the passenger being edited, or an empty
									// string for a new one.
									passenger.id = FlightEditPassengerActivity.this.passenger!=null?FlightEditPassengerActivity.this.passenger.id:"";
									passenger.surname = lastName;
									passenger.givenname = firstName;
									passenger.cardNum = certNum;
									passenger.gender = sex;
									passenger.cardExpired = validity;
									passenger.birthday = birth;
									passenger.cardtypeno = certCode;
									passenger.nationalityno = nationalityNo;
									passenger.nationality = nationality;
									passenger.cardType = certificateType;
									passenger.ageType = ticketTypeIndex+"";
									passengerHolder.passenger = passenger;
									mEventBus.post(passengerHolder);
									//关闭当前页面
									finish();
								}

								@Override
								public void onNext(Object passengerData) {
									onSuccess((Data<Passenger>) passengerData);
								}
							});
				}
				break;
			case R.id.tv_liability:
				Intent disclaimerIntent=new Intent(mActivity,DisclaimerActivity.class);
				startActivity(disclaimerIntent);
				break;
		}
	}

	/**
	 * Read-only screens close at once; otherwise a dialog asks first, and its cancel button only
	 * dismisses it. super.onBackPressed is called directly because this class's own onBackPressed
	 * routes back here.
	 */
	void confirmExit(){
		if (!editable){
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.quit_hint)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FlightEditPassengerActivity.super.onBackPressed();
					}
				})
				.create()
				.show();
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * 国家选择返回
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginSuccess(CountryCodeHolder countryCodeHolder) {
		// Delivered on the main thread by the event bus; sets both the displayed name and the code
		// that validation and submission use.
		nationality.setText(countryCodeHolder.countryCode.country_name_cn);
		nationalityNo = countryCodeHolder.countryCode.ab;
	}

	/**
	 * Shows a matching text for student (-1), child (1) and infant (2) tickets, and hides the hint
	 * for adult (0) and for no choice (-2).
	 */
	private void updateStudentTicketHint(){
		if (!(ticketTypeIndex==-1||ticketTypeIndex==1||ticketTypeIndex==2)){
			studentTicketHint.setVisibility(View.GONE);
			return;
		}
		studentTicketHint.setVisibility(View.VISIBLE);
		if (ticketTypeIndex==-1){
			studentTicketHint.setText(getResources().getString(R.string.student_tickets_hint));
		}else if (ticketTypeIndex==1){
			studentTicketHint.setText(getResources().getString(R.string.child_tichets_hint));
		}else if (ticketTypeIndex==2){
			studentTicketHint.setText(getResources().getString(R.string.baby_tichets_hint));
		}
	}

	/**
	 * 是否是信息不完全的乘机人(有姓名、性别和票类型，但缺少证件等信息)
	 */
	public static boolean isPassengerInfoIncomplete(Passenger passenger) {
		// Returns true only when at least one of the five document fields is empty and gender,
		// both names and ageType are all present; a null passenger or a complete one gives false.
		if (passenger==null)
			return false;
		if (TextUtils.isEmpty(passenger.nationality)
				|| TextUtils.isEmpty(passenger.cardType)
				|| TextUtils.isEmpty(passenger.birthday)
				|| TextUtils.isEmpty(passenger.cardNum)
				|| TextUtils.isEmpty(passenger.cardExpired)) {
			if (!TextUtils.isEmpty(passenger.gender)
					&& !TextUtils.isEmpty(passenger.surname)
					&& !TextUtils.isEmpty(passenger.givenname)
					&& !TextUtils.isEmpty(passenger.ageType)) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
}
