/*
 * Second step of a study application: it receives an intention string and the applicant data
 * already collected, lets the user build a list of countries, and submits everything as an order.
 * Countries arrive one at a time as CountryListHolder events, and the add button opens
 * CountrySearchActivity. Each accepted country is appended to selectedCountries, and the tag
 * layout is rebuilt from that list. The apply button checks the list and the session's office id,
 * joins the country ids, and calls makeOrder with the stored StudyApplyBean fields. When the
 * request completes, it moves to StudyApplySuccessActivity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.CountryListResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.StudyApplyBean;
import com.braredex.jinshiliuxue.event.CountryListHolder;
import com.braredex.jinshiliuxue.ui.view.flowlayout.FlowLayout;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagAdapter;
import com.braredex.jinshiliuxue.ui.view.flowlayout.TagFlowLayout;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;

public class StudyCountryActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageButton mBack;
  @BindView(R.id.iv)
  ImageView mIv;
  @BindView(R.id.student_add_country)
  TextView mStudentAddCountry;
  @BindView(R.id.student_school_layout)
  TagFlowLayout mStudentSchoolLayout;
  @BindView(R.id.student_remark)
  EditText mStudentRemark;
  @BindView(R.id.student_apply)
  TextView mStudentApply;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.student_remark_txt)
  TextView mStudentRemarkTxt;
  @BindView(R.id.tv_right)
  TextView mTvRight;

  /**
   * Both are filled from the launch intent in initData and read when the order is submitted;
   * studyApply is dereferenced there, so submitting assumes that extra was supplied.
   */
  private String intention;
  private StudyApplyBean studyApply;


  /**
   * Ordered list of chosen countries, kept to at most five entries with distinct ids by
   * onSeltctCountryEvent; the tag adapter and its delete buttons work on this same list.
   */
  LinkedList<CountryListResult.DataEntity> selectedCountries = new LinkedList<>();

  /**
   * The extra keys used here must match the ones read back in initData.
   */
  public static Intent newIntent(Activity activity, String intention, StudyApplyBean studyApply) {
    Intent intent = new Intent(activity, StudyCountryActivity.class);
    intent.putExtra("intention", intention);
    intent.putExtra("studyApplyBean", studyApply);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_study_country);
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      intention = intent.getStringExtra("intention");
      studyApply = (StudyApplyBean) intent.getParcelableExtra("studyApplyBean");
    }
  }

  @Override
  public void initView() {
    // Shrinks the part of the remark label from its first '(' to the end to 12 dp; the label text
    // is expected to contain '(' so that the span start is a valid index.
    String text = mStudentRemarkTxt.getText().toString();
    SpannableString ss = new SpannableString(text);
    int start = text.indexOf("(");
    int end = text.length();
    AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
    ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mStudentRemarkTxt.setText(ss);
  }

  @Override
  public void firstRequest(int userId) {

  }

  @Override
  public String getTitleString() {
    return null;
  }

  @OnClick({R.id.student_add_country, R.id.student_apply})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.student_add_country:
        startActivity(CountrySearchActivity.createIntent(mActivity));
        break;
      case R.id.student_apply:
        String remark = mStudentRemark.getText().toString();
        // Submission needs at least one country; with an empty list it only shows a toast.
        if(ListUtils.size(selectedCountries) == 0){
          ToastUtils.showToast("请选择至少一所意向国家");
          return;
        }
        // An office id of 0 opens ChoiceStoreActivity and stops the submission; nothing resumes it
        // afterwards, so apply has to be tapped again.
        if(UserSessionManager.getUserInfo().jinshi_office_id == 0){
          startActivity(ChoiceStoreActivity.createIntent(mActivity));
          ToastUtils.showToast("请选择服务地区");
          return;
        }
        // comma-separated ids of the selected countries
        String countries = "";
        // For ids 3, 8 and 12 the loop yields "3", then "3,8", then "3,8,12"; the i == 0 branch
        // starts from an empty string, so no leading comma appears.
        for (int i = 0; i < selectedCountries.size(); i++) {
          countries = i == 0 ? "" : countries + ",";
          countries += selectedCountries.get(i).id;
        }
        // The fixed first argument and the two empty strings are sent as given. Every other
        // argument comes from the bean, the remark box, the joined ids or the session's office id.
        baseApiService
            .makeOrder(
                "org.jinshi",
                intention,
                "",
                studyApply.countryCode,
                studyApply.name,
                studyApply.wechat,
                studyApply.emial,
                studyApply.school,
                studyApply.education,
                "",
                studyApply.phone,
                studyApply.gpa,
                studyApply.score,
                studyApply.scoreNum,
                countries,
                remark,
                String.valueOf(UserSessionManager.getUserInfo().jinshi_office_id),
                studyApply.major)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                // In RxJava 1 the later subscribeOn(mainThread) decides where this action runs, so
                // the dialog is shown on the main thread while the request itself is subscribed on
                // io.
                showDialog();
              }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Data>() {
              @Override
              public void onCompleted() {
                // The success screen opens only on completion; onNext ignores the returned Data,
                // so the response body is never inspected.
                cancelDialog();
                startActivity(StudyApplySuccessActivity.createIntent(mActivity));
              }

              @Override
              public void onError(Throwable e) {
                // On failure the dialog closes and the exception text is shown; the selected
                // countries and the form contents stay as they were.
                cancelDialog();
                ToastUtils.showToast(e.toString());
              }

              @Override
              public void onNext(Data data) {

              }
            });
        break;
    }
  }

  /**
   * Handles one chosen country per event. If the list already holds five countries, or one with
   * the same id, a toast is shown and the layout is left untouched. Otherwise the country is
   * appended and the tags are rebuilt.
   */
  @Subscribe
  public void onSeltctCountryEvent(CountryListHolder holder) {
    CountryListResult.DataEntity entity = holder.countryData;
    int tagSize = ListUtils.size(selectedCountries);
    boolean isFind = false;
    if(tagSize == 5){
      ToastUtils.showToast("最多能添加五所国家哦");
      return;
    }else if(tagSize == 0){
      selectedCountries.add(entity);
    }else {
      for (int i = 0; i < selectedCountries.size(); i++) {
        // Duplicates are found by id with equals, so a duplicate is rejected even when the entity
        // object itself is a different instance.
        if(selectedCountries.get(i).id.equals(entity.id)){
          isFind = true;
        }
      }
      if(!isFind){
        selectedCountries.add(entity);
      }else {
        ToastUtils.showToast("已经添加此国家哦");
        return;
      }
    }
    // Every accepted country clears the layout and installs a fresh adapter over the whole list,
    // rather than updating the previous adapter.
    mStudentSchoolLayout.removeAllViews();
    if (!ListUtils.isEmpty(selectedCountries)) {
      mStudentSchoolLayout.setAdapter(new TagAdapter<CountryListResult.DataEntity>(selectedCountries) {
        @Override
        public View getView(FlowLayout parent, final int position, final CountryListResult.DataEntity entity) {
          View view = LayoutInflater.from(mActivity).inflate(R.layout.label_green_view, null);
          TextView name = (TextView) view.findViewById(R.id.school_name);
          ImageView delete = (ImageView) view.findViewById(R.id.school_delete);
          name.setText(entity.name);
          delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Deleting removes this entity from the shared list, so a later submission or
              // duplicate check no longer sees it, then drops its tag view and asks the adapter to
              // refresh.
              selectedCountries.remove(entity);
              mStudentSchoolLayout.removeViewAt(position);
              mStudentSchoolLayout.getAdapter().notifyDataChanged();
            }
          });
          return view;
        }
      });
      mStudentSchoolLayout.setVisibility(View.VISIBLE);
    } else {
      mStudentSchoolLayout.setVisibility(View.GONE);
    }

  }
}
