/*
 * Shows a school's admission conditions and its official entry requirements, both passed as Intent
 * extras together with the school name. initData copies the extras into fields and initView reads
 * them, so initData has to run first. Each section, made of a label, a text and a divider, is
 * hidden when its string is empty. When both strings are empty, both texts show a no-data message
 * instead and the visibility set in the layout is kept. The back button finishes the screen.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

public class StudyTargetSchoolRequireActivity extends BaseActivity {
    @BindView(R.id.admission_conditions_txt)
    TextView mAdmissionConditionsTxt;
    @BindView(R.id.admission_conditions)
    TextView mAdmissionConditions;
    @BindView(R.id.entry_requirements_txt)
    TextView mEntryRequirementsTxt;
    @BindView(R.id.entry_requirements)
    TextView mEntryRequirements;
    @BindView(R.id.admission_conditions_line)
    View mAdmissionConditionsLine;
    @BindView(R.id.entry_requirements_line)
    View mEntryRequirementsLine;
    @BindView(R.id.school_back)
    ImageButton mSchoolBack;
    @BindView(R.id.school_title)
    TextView mSchoolTitle;

    /**
     * demand fills the entry-requirements section and requirements fills the admission-conditions
     * section.
     */
    private String demand;
    private String requirements;
    private String schoolName;

    /**
     * Extra keys must match those read in initData; requirements comes before demand in this
     * parameter list, so callers must keep that order.
     */
    public static Intent createIntent(Activity caller, String requirements, String demand, String schoolName) {
        Intent intent = new Intent(caller, StudyTargetSchoolRequireActivity.class);
        intent.putExtra("requirements", requirements);
        intent.putExtra("demand", demand);
        intent.putExtra("schoolName", schoolName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_target_school_require);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {
        mSchoolTitle.setText(schoolName);

        // TextUtils.isEmpty treats null and an empty string alike, so a missing extra counts as
        // empty.
        if(TextUtils.isEmpty(requirements)&&TextUtils.isEmpty(demand)){
            mAdmissionConditions.setText("暂无录取条件");
            mEntryRequirements.setText("暂无官网入学要求");
            return;
        }
        // The label, body and divider of a section change visibility together, so no stray header
        // or line remains.
        if(TextUtils.isEmpty(requirements)){
            mAdmissionConditionsTxt.setVisibility(View.GONE);
            mAdmissionConditions.setVisibility(View.GONE);
            mAdmissionConditionsLine.setVisibility(View.GONE);
        }else{
            mAdmissionConditionsTxt.setVisibility(View.VISIBLE);
            mAdmissionConditions.setVisibility(View.VISIBLE);
            mAdmissionConditionsLine.setVisibility(View.VISIBLE);
            mAdmissionConditions.setText(requirements);
        }
        if (TextUtils.isEmpty(demand)) {
            mEntryRequirementsTxt.setVisibility(View.GONE);
            mEntryRequirements.setVisibility(View.GONE);
            mEntryRequirementsLine.setVisibility(View.GONE);
        } else{
            mEntryRequirementsTxt.setVisibility(View.VISIBLE);
            mEntryRequirements.setVisibility(View.VISIBLE);
            mEntryRequirementsLine.setVisibility(View.VISIBLE);
            mEntryRequirements.setText(demand);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            requirements = intent.getStringExtra("requirements");
            demand = intent.getStringExtra("demand");
            schoolName = intent.getStringExtra("schoolName");
        }
    }

    @Override
    public void firstRequest(int tabId) {

    }

    /**
     * The only bound click; finishing returns to the previous screen.
     */
    @OnClick({R.id.school_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.school_back:
                finish();
                break;
        }
    }
}
