/*
 * Shows the book_rent drawable in a zoomable image view. Pressing the book button opens
 * RentSearchActivity, and pressing iv opens a share sheet. The share call includes spHost, which
 * initData reads from the apply result kept by UserSessionManager.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.util.ShareUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

public class BookRentActivity extends BaseActivity {
    @BindView(R.id.book_btn)
    ImageView mBookBtn;
    @BindView(R.id.book)
    SubsamplingScaleImageView mBook;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * This stays null until initData runs. From then on it holds either sp_host or "".
     */
    private String spHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rent);
    }

    @Override
    public void initData() {
        ApplyCooperationResult applyResult = UserSessionManager.getApplyResult();
        // The chain is checked link by link. A missing result, a missing info or a null sp_host
        // each fall back to "", so the share call never gets null from here once initData has run.
        if (applyResult != null && applyResult.info != null && applyResult.info.sp_host != null) {
            spHost = applyResult.info.sp_host;
        } else {
            spHost = "";
        }
    }

    @Override
    public void initView() {
        // The share button iv is shown here; its clicks are handled in onClick.
        mIv.setVisibility(View.VISIBLE);
        // SubsamplingScaleImageView decodes the resource in tiles, which keeps a large, zoomable
        // image from being loaded at full size.
        mBook.setImage(ImageSource.resource(R.drawable.book_rent));
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void firstRequest(int flag) {

    }

    /**
     * One handler serves both ids. The switch picks the action by view id, and any other id falls
     * through without effect.
     */
    @OnClick({R.id.book_btn, R.id.iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_btn:
                startActivity(new Intent(this, RentSearchActivity.class));
                break;
            case R.id.iv:
                // The link appends raider?part=2 to AppConfig.webAppUrl. The same 2 also goes in
                // as a string in the last argument.
                ShareUtils.showSourceShareSheet(mActivity, mApplication, AppConfig.webAppUrl + "raider?part=" + 2, "#留学攻略必备#如何订房才有保障？", "各国学区房源应有尽有，专人1对1服务；房东认证有保障，可放心拎包入住", spHost, "2");
                break;
        }
    }
}
