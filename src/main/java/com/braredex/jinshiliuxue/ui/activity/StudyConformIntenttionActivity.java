/*
 * This is the intention step of the study application. The user picks between having an intention
 * and having none with two radio buttons, and confirm passes that choice on to
 * StudyContactActivity as the string "1" or "0". initView gives each button a listener that swaps
 * its top drawable between the selected and unselected icons. It then checks the intention button,
 * so the screen starts on that choice.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;

public class StudyConformIntenttionActivity extends BaseActivity {



    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.intention)
    RadioButton mIntention;
    @BindView(R.id.no_intention)
    RadioButton mNoIntention;
    @BindView(R.id.confirm)
    TextView mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_conform_intenttion);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Each listener changes only its own button's icon. Keeping the icons consistent between
        // the two buttons relies on their checked states changing together.
        mIntention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    // The drawable goes in the top slot (second argument), and 0 in the other
                    // slots means no drawable there.
                    mIntention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_intention_selected, 0, 0);
                } else {
                    mIntention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_intention_unselected, 0, 0);
                }
            }
        });
        mNoIntention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    mNoIntention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_intention_selected, 0, 0);
                } else {
                    mNoIntention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_intention_unselected, 0, 0);
                }
            }
        });
        // This runs after both listeners are set, so a change of state fires the listener and
        // shows the selected icon. If the layout already had the button checked, nothing changes
        // and no callback runs.
        mIntention.setChecked(true);


    }

    @Override
    public void firstRequest(int requestId) {

    }

    public static Intent createIntent(Activity from) {
        return new Intent(from, StudyConformIntenttionActivity.class);
    }

    @OnClick(value = {R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.confirm: {
                // "1" = has an intention, "0" = none
                String intention;
                // If neither button is checked, the code falls back to "0", so the next screen
                // always gets a value.
                if (mIntention.isChecked()) {
                    intention = "1";
                } else if (mNoIntention.isChecked()) {
                    intention = "0";
                } else {
                    intention = "0";
                }
                // The choice travels as the "intention" extra, which StudyContactActivity.initData
                // reads.
                startActivity(StudyContactActivity.createIntent(mActivity, intention));
                break;
            }
        }
    }
}
