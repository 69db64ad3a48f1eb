/*
 * Shows each visa step of a study order with its time as a two-line list, in the order the order
 * detail holds them. The detail arrives as a Parcelable extra set by createIntent. initData reads
 * it and initView turns it into rows.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;
import com.braredex.jinshiliuxue.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签证进度：按顺序列出留学订单里签证的每一步及时间
 */
public class VisaProgressActivity extends BaseActivity {

    private StudyOrderDetailResult studyOrderDetail;

    public static Intent createIntent(Activity activity, StudyOrderDetailResult orderDetail) {
        Intent intent = new Intent(activity, VisaProgressActivity.class);
        intent.putExtra("studyOrderDetailResult", orderDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_list);
    }

    @Override
    public void initData() {
        studyOrderDetail = getIntent().getParcelableExtra("studyOrderDetailResult");
    }

    @Override
    public void initView() {
        List<Map<String, String>> rows = new ArrayList<>();
        // A missing detail or a null visa list leaves rows empty, so the list is bound with
        // nothing and showData gets a count of zero along with the empty-state text.
        if (studyOrderDetail != null && studyOrderDetail.visa != null) {
            for (StudyOrderDetailResult.VisaEntity visa : studyOrderDetail.visa) {
                // Each row maps the key title to the step name and subtitle to its time;
                // SimpleAdapter pairs these keys with the two text view ids by position.
                Map<String, String> row = new HashMap<>();
                row.put("title", visa.title);
                row.put("subtitle", visa.time);
                rows.add(row);
            }
        }
        ((ListView) findViewById(R.id.ui_list)).setAdapter(new SimpleAdapter(mActivity, rows, R.layout.item_ui_two_line,
                new String[]{"title", "subtitle"}, new int[]{R.id.ui_item_title, R.id.ui_item_subtitle}));
        showData(ListUtils.size(rows), "暂无签证进度");
    }

    @Override
    public String getTitleString() {
        return "签证进度";
    }

    @Override
    public void firstRequest(int flag) {
    }
}
