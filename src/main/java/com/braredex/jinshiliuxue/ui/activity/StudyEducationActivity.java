/*
 * Collects a student's test score type and number, education level, school, GPA and major into the
 * StudyApplyBean passed in the launching Intent, then forwards the bean to the next screen chosen
 * by the intention code. initData reads the extras and posts a message to the main-thread handler,
 * which starts one background thread to parse the province.json asset into three parallel option
 * lists. When parsing ends, a second message sets dataReady so that the GPA picker can open.
 * initView needs intention to be set already, and onClick checks the form, copies the values into
 * the bean and starts the next activity.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.JsonBean;
import com.braredex.jinshiliuxue.data.StudyApplyBean;
import com.braredex.jinshiliuxue.util.AssetReader;
import com.braredex.jinshiliuxue.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 学习教育页
 */
public class StudyEducationActivity extends BaseActivity {
    /**
     * Intention codes used by the string switches in initView and onClick: "1" shows the score row
     * and goes on to StudySchoolProfessionActivity, and "0" hides the row and goes on to
     * StudyCountryActivity.
     */
    public final String typeFirst = "1";
    public final String typeSecond = "0";

    /**
     * Index 0 is the no-score choice, and picking it makes the score dialog clear and hide the
     * number input.
     */
    String[] scoreTypes = {"无", "雅思", "托福"};
    String[] educationLevels = {"初中", "高中", "大一", "大二", "大三", "大四", "硕士"};

    private AlertDialog scoreDialog, educationDialog;
    private String intention;
    private StudyApplyBean applyBean;

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.student_score)
    TextView mStudentScore;
    @BindView(R.id.student_education)
    TextView mStudentEducation;
    @BindView(R.id.textView5)
    TextView mTextView5;
    @BindView(R.id.student_school)
    EditText mStudentSchool;
    @BindView(R.id.student_gpa)
    TextView mStudentGpa;
    @BindView(R.id.student_next_step)
    TextView mStudentNextStep;
    @BindView(R.id.student_score_txt)
    TextView mStudentScoreTxt;
    @BindView(R.id.student_gpa_txt)
    TextView mStudentGpaTxt;
    @BindView(R.id.student_line)
    View mStudentLine;
    @BindView(R.id.student_score_num)
    EditText mStudentScoreNum;
    @BindView(R.id.student_line2)
    View mStudentLine2;
    @BindView(R.id.student_profession_txt)
    TextView mStudentProfessionTxt;
    @BindView(R.id.student_profession)
    EditText mStudentProfession;

    /**
     * The extra keys must match the reads in initData, where the bean comes back through
     * getParcelableExtra.
     */
    public static Intent newIntent(Activity activity, String intention, StudyApplyBean studyApplyBean) {
        Intent i = new Intent(activity, StudyEducationActivity.class);
        i.putExtra("intention", intention);
        i.putExtra("studyApplyBean", studyApplyBean);
        return i;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void firstRequest(int curpage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_education);
    }

    @Override
    public void initData() {
        Intent it = getIntent();
        if (it != null) {
            intention = it.getStringExtra("intention");
            applyBean = it.getParcelableExtra("studyApplyBean");
        }
        // Posts MSG_INIT_LOCATION_PICKER (value 1) so the asset parse runs on a worker thread
        // instead of here. If the extras are absent, intention and applyBean stay null, and the
        // switch on intention in initView would then throw a NullPointerException.
        handler.sendEmptyMessage(1);
    }

    /**
     * The three levels run in parallel: cities.get(i) and areas.get(i) belong to provinces.get(i),
     * and areas.get(i).get(c) belongs to cities.get(i).get(c). They are filled on the loader
     * thread and read only once dataReady is set.
     */
    private ArrayList<JsonBean> provinces=new ArrayList<>();
    private ArrayList<ArrayList<String>> cities=new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas=new ArrayList<>();

    /**
     * Written only in the handler when MSG_INIT_LOCATION_DATA arrives, after all three lists are
     * filled, and checked by onClick before the GPA picker opens.
     */
    private boolean dataReady = false;
    /**
     * Runs on loadThread: it parses the asset, then walks each first-level item and its children
     * in order to build the matching second- and third-level string lists, and finally posts
     * MSG_INIT_LOCATION_DATA. If parsing fails partway, provinces holds only the beans read before
     * the error, and the loops build levels for just those.
     */
    private void loadAddressData() {
        // 解析数据
        String json = new AssetReader().readAssetText(this, "province.json");
        provinces = parseProvinces(json);
        //选项1
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinces.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串，保持三级选项长度一致
                if (provinces.get(i).getCityList().get(c).getArea() == null
                        || provinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    // This empty entry also adds nothing when showGpaPicker joins the levels, so
                    // such a choice shows only the second-level text.
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < provinces.get(i).getCityList().get(c).getArea().size(); d++) {
                        city_AreaList.add(provinces.get(i).getCityList().get(c).getArea().get(d));
                    }
                }
                area.add(city_AreaList);
            }
            cities.add(cityList);
            areas.add(area);
        }
        // 发消息通知主线程更新
        handler.sendEmptyMessage(2);
    }

    /**
     * The chosen value is the second-level text followed by the third-level text, with the scale
     * of the first level added as a suffix. For example, a second-level "85" with an empty third
     * level under "百分制" gives "85/100".
     */
    private void showGpaPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String score = (cities.get(options1).get(options2) + areas.get(options1).get(options2).get(options3));

                // A first-level label that matches none of the three scales leaves the GPA text
                // unchanged.
                if ("百分制".equals(provinces.get(options1).getPickerViewText())) {
                    mStudentGpa.setText(score + "/100");
                } else if ("4.0制".equals(provinces.get(options1).getPickerViewText())) {
                    mStudentGpa.setText(score + "/4.0");
                } else if ("5.0制".equals(provinces.get(options1).getPickerViewText())) {
                    mStudentGpa.setText(score + "/5.0");
                }
            }
        }).setTitleText("").setDividerColor(0XFF888888).setTextColorCenter(0XFF000000).setContentTextSize(20).build();
        pvOptions.setPicker(provinces, cities, areas);//三级选择器
        pvOptions.show();
    }

    /**
     * Turns each element of the JSON array into a JsonBean through Gson, one object at a time. On
     * any exception it prints the trace, posts MSG_PARSE_FAIL and returns what was added before
     * the failure, so the result is never null. A non-object element makes optJSONObject return
     * null, and the toString call on it lands in the same catch.
     */
    public ArrayList<JsonBean> parseProvinces(String json) {
        ArrayList<JsonBean> provinceList = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean bean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                provinceList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinceList;
    }

    @Override
    public void initView() {
        // 设置小字体
        String s01 = mStudentScoreTxt.getText().toString();
        SpannableString ss1 = new SpannableString(s01);
        ss1.setSpan(new AbsoluteSizeSpan(12, true), s01.indexOf("("), s01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStudentScoreTxt.setText(ss1);
        String gpa = mStudentGpaTxt.getText().toString();
        SpannableString gpa_ss = new SpannableString(gpa);
        gpa_ss.setSpan(new AbsoluteSizeSpan(12, true), gpa.indexOf("("), gpa.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStudentGpaTxt.setText(gpa_ss);
        String pro = mStudentProfessionTxt.getText().toString();
        SpannableString pro_ss = new SpannableString(pro);
        pro_ss.setSpan(new AbsoluteSizeSpan(12, true), pro.indexOf("("), pro.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStudentProfessionTxt.setText(pro_ss);

        // An intention other than "1" or "0" leaves the score row as the layout defines it.
        switch (intention) {
            case typeFirst:
                mStudentScoreTxt.setVisibility(View.VISIBLE);
                mStudentScore.setVisibility(View.VISIBLE);
                mStudentLine.setVisibility(View.VISIBLE);
                break;
            case typeSecond:
                mStudentScoreTxt.setVisibility(View.GONE);
                mStudentScore.setVisibility(View.GONE);
                mStudentLine.setVisibility(View.GONE);
                break;
        }

        // Both dialogs are built once here and reused by onClick. Item 0 starts checked, and any
        // choice closes the dialog at once.
        scoreDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(scoreTypes, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        int visible = View.VISIBLE;
                        // Choosing "无" clears any typed number and hides the input and its
                        // divider, while the other choices show them. The chosen label replaces
                        // the text of mStudentScore, so after any choice it no longer equals the
                        // "请选择" placeholder that onClick tests.
                        if (which == 0) {
                            mStudentScoreNum.setText("");
                            visible = View.GONE;
                        }
                        mStudentScoreNum.setVisibility(visible);
                        mStudentLine2.setVisibility(visible);
                        mStudentScore.setText(scoreTypes[which]);
                    }
                }).create();

        educationDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(educationLevels, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mStudentEducation.setText(educationLevels[which]);
            }
        }).create();

    }

    @OnClick({R.id.student_score,
            R.id.student_education,
            R.id.student_gpa,
            R.id.student_next_step})
    public void onClick(View view) {
        // Handles the four views whose clicks the ViewBinding class forwards here.
        switch (view.getId()) {
            case R.id.student_score:
                scoreDialog.show();
                break;
            case R.id.student_education:
                educationDialog.show();
                break;
            case R.id.student_gpa:
                // The picker reads the parsed lists, so it opens only after the loader's
                // completion message has been handled. Earlier taps only show a toast.
                if (dataReady) {
                    showGpaPicker();
                } else {
                    Toast.makeText(this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.student_next_step:
                String score, scoreNum;
                score = mStudentScore.getText().toString();
                scoreNum = "";
                // The number is read only once a score type has been chosen, so choosing "无"
                // stores "无" with an empty number.
                if (!"请选择".equals(score)) {
                    scoreNum = mStudentScoreNum.getText().toString();
                }
                String education = mStudentEducation.getText().toString();
                String school = mStudentSchool.getText().toString();
                String gpa = mStudentGpa.getText().toString();
                String major = mStudentProfession.getText().toString();

                // Education and school are required and checked in that order, and a failed check
                // returns before applyBean is touched. Score, GPA and major are optional.
                if ("请选择".equals(education) ) {
                    ToastUtils.showToast("请选择学历");
                    return;
                }

                if (TextUtils.isEmpty(school)) {
                    ToastUtils.showToast("请输入学校");
                    return ;
                }

                // applyBean comes from the Intent and must be non-null here. Optional fields are
                // written only when a value exists, so values already in the bean survive empty
                // inputs.
                if (!"请选择".equals(score)) {
                    applyBean.score = score;
                    applyBean.scoreNum = scoreNum;
                }
                applyBean.education = education;
                applyBean.school = school;

                if (!TextUtils.isEmpty(gpa)) {
                    applyBean.gpa = gpa;
                }

                if (!TextUtils.isEmpty(major)) {
                    applyBean.major = major;
                }

                Intent intent = null;
                // With any other intention, intent stays null and nothing starts, although the
                // bean has already been updated.
                switch (intention) {
                    case typeFirst:
                        intent = StudySchoolProfessionActivity.createIntent(mActivity, intention, applyBean);
                        break;
                    case typeSecond:
                        intent = StudyCountryActivity.newIntent(mActivity, intention, applyBean);
                        break;
                }
                if (intent != null)
                    startActivity(intent);
                break;
        }
    }

    /**
     * initData posts 1, loadAddressData posts 2 and parseProvinces posts 3 as literal values, so
     * these constants must keep those numbers.
     */
    private static final int MSG_INIT_LOCATION_PICKER = 0x01;
    private static final int MSG_INIT_LOCATION_DATA = 0x02;
    private static final int MSG_PARSE_FAIL = 0x03;

    /**
     * Created in a field initializer on the thread that builds the activity, so messages posted
     * from loadThread are handled back on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCATION_PICKER:
                    // The null check starts the loader at most once per activity instance, even if
                    // message 1 is posted again.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAddressData();
                            }
                        });
                        loadThread.start();

                    }
                    break;

                case MSG_INIT_LOCATION_DATA:
                    dataReady = true;
                    break;

                case MSG_PARSE_FAIL:

                    break;
            }
        }
    };
    private Thread loadThread;
}
