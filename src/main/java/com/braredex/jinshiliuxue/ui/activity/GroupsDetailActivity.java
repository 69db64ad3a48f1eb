/*
 * Shows the members of one conversation in a vertical list. The conversation id comes from the
 * launch extras. initView attaches the list and its adapter. A member request then fetches the
 * data on an IO thread and hands it to the adapter on the main thread. A progress dialog covers
 * the request and is closed on either outcome. The adapter has to exist before a response lands,
 * because onNext writes straight into it.
 */
package com.braredex.jinshiliuxue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ConversationMember;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.ui.adapter.GroupMenberAdapter;
import com.braredex.jinshiliuxue.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class GroupsDetailActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.group_list)
    RecyclerView mGroupList;
    /**
     * These three values are read from the launching intent in initData. The member request uses
     * only conversationId (key "conversationid"), which is null if the caller left that extra out.
     */
    private String groupsId;
    private boolean isGroupOwner;
    private GroupMenberAdapter adapter;
    private String conversationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_detail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        groupsId = intent.getStringExtra("mGroupsId");
        isGroupOwner = intent.getBooleanExtra("is_group_owner", false);
        conversationId = intent.getStringExtra("conversationid");
    }

    @Override
    public void firstRequest(int requestCode) {
        // The dialog shown here is dismissed in onNext once the member list arrives, or in onError.
        showDialog();
        // The call runs on the IO scheduler and the callbacks are posted back to the main thread,
        // which the adapter update needs because it ends in view changes.
        baseApiService.getConversationMembers(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Data<ArrayList<ConversationMember>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(Data<ArrayList<ConversationMember>> data) {
                        cancelDialog();
                        // Replaces the adapter's rows with the body of the response wrapper,
                        // relying on initView having already created the adapter.
                        adapter.setMembers(data.data);
                    }
                });
    }

    @Override
    public void initView() {
        mTitle.setText("群聊成员");
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMenberAdapter(this);
        mGroupList.setAdapter(adapter);
        mGroupList.setItemAnimator(new DefaultItemAnimator());
        // Comes after the adapter is attached so that a response from this request finds the
        // adapter in place.
        CheckFirstRequest(0);
    }


    @Override
    public String getTitleString() {
        return null;
    }
}
