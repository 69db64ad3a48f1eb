/*
 * Collects the last step of a study-abroad application: a field of study, up to five target
 * schools and a free-text remark. It then submits them together with the applicant data passed in
 * through the launching Intent. initData reads the intention string and the StudyApplyBean, and
 * initView styles the remark label and builds the field dialog. School picks arrive as
 * SearchSchoolHolder events that fill selectedSchools and the tag layout. The apply button checks
 * all three inputs, calls makeOrder on a background thread, and opens the success screen when the
 * request completes.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.SearchSchoolResult;
import com.braredex.jinshiliuxue.data.StudyApplyBean;
import com.braredex.jinshiliuxue.event.SearchSchoolHolder;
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

/**
 * 留学申请(带专业,学校)
 */
public class StudySchoolProfessionActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.student_profession)
    TextView mStudentProfession;
    @BindView(R.id.student_add_school)
    TextView mStudentAddSchool;
    @BindView(R.id.student_school_layout)
    TagFlowLayout mStudentSchoolLayout;
    @BindView(R.id.student_remark)
    EditText mStudentRemark;
    @BindView(R.id.student_apply)
    TextView mStudentApply;
    @BindView(R.id.student_remark_txt)
    TextView mStudentRemarkTxt;

    /**
     * Applicant details from the previous screen; its fields are sent unchanged in the order
     * request, so it has to be present before the apply button is pressed.
     */
    private StudyApplyBean applyBean;
    private String intention; //申请计划

    /**
     * Builds the Intent that starts this screen; the extra keys "intention" and "studyApplyBean"
     * must match the ones initData reads back, and the bean travels as a Parcelable.
     */
    public static Intent createIntent(Activity caller, String intention, StudyApplyBean applyBean) {
        Intent intent = new Intent(caller, StudySchoolProfessionActivity.class);
        intent.putExtra("intention", intention);
        intent.putExtra("studyApplyBean", applyBean);
        return intent;
    }

    /**
     * Choices shown in the single-choice dialog; the tapped entry's text is copied into
     * mStudentProfession and later sent as the profession.
     */
    String[] professions = new String[]{"工科", "经济金融", "商科", "社会科学", "医药学", "艺术", "自然科学", "文科"};
    private AlertDialog professionDialog;
    /**
     * Schools picked so far, in the order they were added. The event handler caps it at five and
     * keeps out duplicate school_id values, and it is also the backing list of the tag adapter.
     */
    LinkedList<SearchSchoolResult> selectedSchools = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_school_profession);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        // Shrinks the part of the label from the first "(" to the end to 12 dp, since the true
        // flag means device-independent units; for a label "Remark (optional)" only "(optional)"
        // is made smaller.
        String str = mStudentRemarkTxt.getText().toString();
        SpannableString sp = new SpannableString(str);
        AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(12, true);
        int startIndex = str.indexOf("(");
        sp.setSpan(colorSpan, startIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStudentRemarkTxt.setText(sp);

        // The dialog starts with item 0 checked; a tap dismisses it and writes the chosen name
        // into the profession view, which the apply check compares against the placeholder text.
        professionDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(professions, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mStudentProfession.setText(professions[which]);
                    }
                })
                .create();
    }

    /**
     * Reads the two extras written by createIntent; when no Intent is available both fields stay
     * null.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            intention = intent.getStringExtra("intention");
            applyBean = intent.getParcelableExtra("studyApplyBean");
        }
    }

    @Override
    public void firstRequest(int tabId) {

    }

    /**
     * Adds the school carried by an EventBus SearchSchoolHolder event. If the list already holds
     * five schools, or already holds this school_id, the list is left unchanged and the matching
     * tip is shown; otherwise the school is appended and the tag layout is rebuilt.
     */
    @Subscribe
    public void onApplySchoolSelectSchoolEvent(SearchSchoolHolder holder) {
        final SearchSchoolResult searchSchoolResult = holder.searchSchoolResult;

        // strId picks the tip to toast; only the paths that reject the school reach the toast,
        // since a successful add returns early.
        int strId = 0;
        if (ListUtils.size(selectedSchools) == 5) {
            strId = R.string.select_school_num_tips;
        } else {
            boolean isRepeat = false;
            if (ListUtils.size(selectedSchools) != 0) {
                // Compares by school_id, so two different result objects for the same school still
                // count as a repeat.
                for (int i = 0; i < selectedSchools.size(); i++) {
                    if (selectedSchools.get(i).school_id.equals(searchSchoolResult.school_id)) {
                        isRepeat = true;
                    }
                }
            }
            if (!isRepeat) {
                selectedSchools.add(searchSchoolResult);
                // Clears the old tag views and installs a fresh adapter over the same list, so
                // every selected school gets a view again after each add.
                mStudentSchoolLayout.removeAllViews();
                if (!ListUtils.isEmpty(selectedSchools)) {
                    mStudentSchoolLayout.setAdapter(new TagAdapter<SearchSchoolResult>(selectedSchools) {
                        @Override
                        public View getView(FlowLayout parent, final int position, final SearchSchoolResult schoolResult) {
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.label_green_view, null);
                            TextView tv = (TextView) view.findViewById(R.id.school_name);
                            ImageView deleteIv = (ImageView) view.findViewById(R.id.school_delete);
                            // Shows the Chinese name, falling back to the English one when the
                            // Chinese name is null or empty.
                            String school_name = TextUtils.isEmpty(schoolResult.school_zh) ? schoolResult.school_en : schoolResult.school_zh;
                            tv.setText(school_name);
                            deleteIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the school from the shared list first, then its tag
                                    // view, and tells the adapter the data changed so the layout
                                    // follows the list.
                                    selectedSchools.remove(schoolResult);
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
                return;
            } else {
                strId = R.string.repeat_school_tips;
            }
        }
        ToastUtils.showToast(getString(strId));
    }

    @OnClick({R.id.student_profession, R.id.student_add_school, R.id.student_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.student_profession:
                professionDialog.show();
                break;
            case R.id.student_add_school:
                startActivity(RentSearchActivity.createIntent(mActivity, false, true));
                break;
            case R.id.student_apply:
                // Checks run in order: first a profession still showing the placeholder "请选择",
                // then an empty school list. The first failing check sets strId and falls through
                // to the toast at the end.
                int strId = 0;
                final String professionStr = mStudentProfession.getText().toString();
                final String remarkStr = mStudentRemark.getText().toString();
                if ("请选择".equals(professionStr)) {
                    strId = R.string.choice_profession_tips;
                } else if (ListUtils.size(selectedSchools) == 0) {
                    strId = R.string.choice_school_tips;
                } else {
                    // An office id of 0 opens the store chooser and shows a tip. The request below
                    // is not sent until an office is chosen.
                    if (UserSessionManager.getUserInfo().jinshi_office_id == 0) {
                        startActivity(ChoiceStoreActivity.createIntent(mActivity));
                        ToastUtils.showToast(getString(R.string.choice_location_tips));
                        return;
                    }

                    // Joins the selected ids with commas and no trailing separator; ids 12, 34 and
                    // 56 give "12,34,56".
                    String schoolIds = "";
                    for (int i = 0; i < selectedSchools.size(); i++) {
                        schoolIds = i == 0 ? schoolIds + selectedSchools.get(i).school_id : schoolIds + "," + selectedSchools.get(i).school_id;
                    }

                    // The first subscribeOn keeps the request on the io scheduler, while the later
                    // subscribeOn(mainThread) makes doOnSubscribe, and so showDialog, run on the
                    // main thread; results are observed on the main thread too.
                    baseApiService.makeOrder("org.jinshi", intention, schoolIds, applyBean.countryCode,
                            applyBean.name, applyBean.wechat, applyBean.emial, applyBean.school, applyBean.education,
                            professionStr, applyBean.phone, applyBean.gpa, applyBean.score, applyBean.scoreNum, "", remarkStr,
                            UserSessionManager.getUserInfo().jinshi_office_id + "", applyBean.major)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    showDialog();
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Data>() {
                                // Success is judged by completion alone: the progress dialog is
                                // closed and the success screen opened, while the Data emitted to
                                // onNext is ignored.
                                @Override
                                public void onCompleted() {
                                    cancelDialog();
                                    startActivity(StudyApplySuccessActivity.createIntent(mActivity));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Closes the progress dialog and toasts the throwable's
                                    // toString text; the screen stays open so the user can retry.
                                    cancelDialog();
                                    ToastUtils.showToast(e.toString());
                                }

                                @Override
                                public void onNext(Data data) {
                                }
                            });
                    // Returns so the toast below is shown only for a failed check.
                    return;
                }
                ToastUtils.showToast(getString(strId));
                break;
        }
    }
}
