/*
 * Runs a one-to-one or group chat screen on the AVIMClient. initView finds the views and chat
 * fragment, creates the client for the signed-in user, and then passes the launch intent to
 * initByIntent. The intent either names an existing conversation, whose stored member list is
 * cached locally and whose staff status is fetched from the app's API, or names a member, for whom
 * a matching conversation is looked up and created if none exists. Both paths end in
 * updateConversation, which gives the conversation to the fragment and sets the title and header
 * by conversation type. A new intent clears the fragment and runs the same path again.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.Constants;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.ConversationMember;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.db.ThirdPartUser;
import com.braredex.jinshiliuxue.ui.activity.GroupsDetailActivity;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.ListUtils;
import com.braredex.jinshiliuxue.util.StringUtils;
import com.braredex.jinshiliuxue.util.ThirdPartyInfoManager;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVChatActivity extends BaseActivity {
    public AVIMClient mAVIMClient;
    public View backBtn;
    public ChatFragment mChatFragment;
    public String mConversationId;
    public String memberId;
    public ImageView moreOptions;
    public TextView title;
    public TextView work_type;
    /**
     * Read from the intent extras and passed on to GroupsDetailActivity when the group button is
     * tapped.
     */
    public boolean is_group_owner = false;
    /**
     * Title from the TITLE extra; updateConversation sets it last, so it replaces the
     * conversation's own name.
     */
    public String finalTitle = "";
    /**
     * Set only when the intent has a from extra; otherwise it keeps its previous value, starting
     * from the empty string, so equals() on it does not hit null.
     */
    public String from = "";
    /**
     * Members parsed from the conversation's members attribute, reset to an empty list when
     * parsing gives null.
     */
    private ArrayList<ThirdPartUser> data = new ArrayList<>();
    /**
     * Member list returned by the API for the current conversation, filled by getWorkType.
     */
    private ArrayList<ConversationMember> serrviceData;

    private void reliveApp() {
        // Takes the first entry of getRunningTasks(10), the most recent task, and checks the class
        // of its base activity; when that is not MainActivity, MainActivity is started before
        // finishing, so leaving the chat still lands inside the app.
        String name = ((ActivityManager.RunningTaskInfo) ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(10).get(0)).baseActivity.getClassName();
        if (!TextUtils.equals(name, "com.braredex.jinshiliuxue.ui.activity.MainActivity")) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.braredex.jinshiliuxue.ui.activity.MainActivity");
            startActivity(intent);
        }
        finish();
    }

    public boolean filterException(Exception e) {
        // Returns true only when there is no error; callers use their result only in that case.
        if (e == null) {
            return true;
        }
        e.printStackTrace();
        return false;
    }

    @Override
    public void firstRequest(int which) {
    }

    public void getConversation(final String member) {
        // Needs mAVIMClient, which initView sets before initByIntent runs; when any conversation
        // matches the member, the first one is reused.
        AVIMConversationsQuery query = this.mAVIMClient.getConversationsQuery();
        query.withMembers(Collections.singletonList(member), true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (!ListUtils.isEmpty(list)) {
                    AVIMConversation conversation = AVChatActivity.this.mAVIMClient.getConversation(list.get(0).getConversationId());
                    AVChatActivity.this.updateConversation(conversation);
                    return;
                }
                if (e != null) {
                    Logger.d(e.getMessage());
                }
                if (list != null) {
                    Logger.d(list.toString());
                }
                // With no match, a new conversation is built whose attributes carry the
                // single-chat type value and the members list assembled below.
                Map<String, Object> attrs = new HashMap<>();
                attrs.put("type", ConversationType.Single.getValue());
                List<ThirdPartUser> userList = new ArrayList<>();
                ThirdPartUser targetUser = DbHelper.loadThirdPartUser(member);
                ThirdPartUser currentUser = DbHelper.loadThirdPartUser(UserSessionManager.getUserInfo().im_cust_id);
                // When the signed-in user has no local record, both entries are built with
                // identity flag 0, and the current user is taken from the session. If the
                // target is missing, the members list stays empty.
                if (targetUser == null || currentUser == null) {
                    if (currentUser == null && targetUser != null) {
                        userList.add(new ThirdPartUser(targetUser.user_id, targetUser.id, targetUser.nickname, targetUser.avatar, 0));
                        UserInfo current = UserSessionManager.getUserInfo();
                        userList.add(new ThirdPartUser(current.id, current.im_cust_id, current.name, current.profileimgurl, 0));
                    }
                } else {
                    userList.add(new ThirdPartUser(targetUser.user_id, targetUser.id, targetUser.nickname, targetUser.avatar, targetUser.identity_flag));
                    userList.add(new ThirdPartUser(currentUser.user_id, currentUser.id, currentUser.nickname, currentUser.avatar, currentUser.identity_flag));
                }
                attrs.put("members", userList);
                // The new conversation is shown only when creation reports no error.
                AVChatActivity.this.mAVIMClient.createConversation(Arrays.asList(member), "", attrs, false, true, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation avimConversation, AVIMException e) {
                        if (AVChatActivity.this.filterException(e)) {
                            AVChatActivity.this.updateConversation(avimConversation);
                        }
                    }
                });
            }
        });
    }

    @Override
    public String getTitleString() {
        return null;
    }

    public void getWorkType(String conversationId) {
        // The request runs on the IO scheduler and results arrive on the main thread, because
        // onNext changes views.
        baseApiService.getConversationMembers(conversationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Data<ArrayList<ConversationMember>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onNext(Data<ArrayList<ConversationMember>> response) {
                AVChatActivity.this.serrviceData = response.data;
                // More than two members means a group, so the staff status label is left as it is.
                if (AVChatActivity.this.serrviceData.size() > 2) {
                    return;
                }
                for (int i = 0; i < AVChatActivity.this.serrviceData.size(); i++) {
                    // For a pair of the signed-in user and one staff member, the label shows the
                    // other member's staff_status_formated; if neither member is the current user,
                    // the later one wins.
                    if (!((ConversationMember) AVChatActivity.this.serrviceData.get(i)).id.equals(UserSessionManager.getUserInfo().im_cust_id)) {
                        AVChatActivity.this.work_type.setVisibility(View.VISIBLE);
                        AVChatActivity.this.work_type.setText(((ConversationMember) AVChatActivity.this.serrviceData.get(i)).staff_status_formated);
                    }
                }
            }
        });
    }

    public void initByIntent(Intent intent) {
        Bundle data2 = intent.getExtras();
        // Without extras nothing is loaded and the screen keeps its previous state.
        if (data2 != null) {
            String titleRxtra = data2.getString("TITLE");
            this.finalTitle = titleRxtra;
            if (!TextUtils.isEmpty(titleRxtra)) {
                this.title.setText(titleRxtra);
            } else {
                this.title.setText("");
            }
            this.memberId = data2.getString(Constants.MEMBER_ID);
            initConversation(data2);
        }
    }

    void initConversation(Bundle data2) {
        if (data2.containsKey("from")) {
            this.from = data2.getString("from");
        }
        // A conversation id comes before a member id; with neither, no conversation is loaded.
        if (data2.containsKey(Constants.CONVERSATION_ID)) {
            this.mConversationId = data2.getString(Constants.CONVERSATION_ID);
            AVIMConversation conversation = this.mAVIMClient.getConversation(this.mConversationId);
            // The members attribute is turned into a string and parsed as JSON into ThirdPartUser
            // entries. These are then saved to the local database, so later lookups by id, as in
            // getConversation, can find them.
            this.data = (ArrayList) new Gson().fromJson(String.valueOf(conversation.getAttribute("members")), new TypeToken<List<ThirdPartUser>>() {
            }.getType());
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            for (int i = 0; i < this.data.size(); i++) {
                DbHelper.saveThirdPartUser(this.data.get(i));
            }
            for (int j = 0; j < this.data.size(); j++) {
                ThirdPartUser data1 = this.data.get(j);
                if (!(data1 == null || data1.getId().equals(UserSessionManager.getUserInfo().im_cust_id))) {
                    DbHelper.saveThirdPartUser(this.data.get(j));
                }
            }
            // The staff status request finishes later, while updateConversation runs now with the
            // conversation from the client.
            getWorkType(this.mConversationId);
            updateConversation(conversation);
        } else if (data2.containsKey(Constants.MEMBER_ID)) {
            this.memberId = data2.getString(Constants.MEMBER_ID);
            getConversation(this.memberId);
        }
        // Only a Map under attr reaches the fragment; a value of any other type is ignored.
        if (data2.containsKey("attr") && (data2.getSerializable("attr") instanceof Map)) {
            this.mChatFragment.setHouseMessageInfo((Map) data2.getSerializable("attr"));
        }
        // Reset to false when absent, so a new intent does not keep an earlier group-owner flag.
        if (data2.containsKey("is_group_owner")) {
            this.is_group_owner = data2.getBoolean("is_group_owner");
        } else {
            this.is_group_owner = false;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A provider version of 0 leaves at once; mChatFragment is still null then, so
        // onBackPressed goes straight to reliveApp.
        if (ThirdPartyInfoManager.getInstance().getProviderVersion() == 0) {
            onBackPressed();
            return;
        }
        this.mChatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        // The client is keyed by the signed-in user's IM id and must exist before initByIntent,
        // which queries it.
        this.mAVIMClient = AVIMClient.getInstance(UserSessionManager.getUserInfo().im_cust_id);
        this.title = (TextView) findViewById(android.support.v4.R.id.title);
        this.work_type = (TextView) findViewById(R.id.work_type);
        this.backBtn = findViewById(R.id.backBtn);
        this.moreOptions = (ImageView) findViewById(R.id.more_options);
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVChatActivity.this.reliveApp();
            }
        });
        initByIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // Back first closes the fragment's extra panel if it is open; only a later press leaves
        // through reliveApp.
        if (this.mChatFragment != null && this.mChatFragment.isShowMoreLayout()) {
            this.mChatFragment.hideMoreLayout();
        } else {
            reliveApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The previous conversation's messages are cleared before the new intent loads, which
        // relies on initView having set the fragment.
        this.mChatFragment.clearMessage();
        initByIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 111 is handled here and never passed to the superclass; the fragment is touched
        // only when there is exactly one result and it is 0, the granted value.
        if (requestCode == 111) {
            if (grantResults.length == 1 && grantResults[0] == 0 && this.mChatFragment != null) {
                this.mChatFragment.getView();
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void refreshIsBlock(AVIMConversation conversation) {
        if (conversation != null) {
            // Fetches the conversation's info in the background; the callback does nothing with
            // the result or any error.
            conversation.fetchInfoInBackground(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                }
            });
        }
    }

    public void updateConversation(final AVIMConversation mConversation) {
        if (mConversation != null) {
            this.mChatFragment.setConversation(mConversation);
            String conversationName = ConversationHelper.nameOfConversation(mConversation);
            ConversationType conversationType = ConversationHelper.typeOfConversation(mConversation);
            if (conversationType == ConversationType.Single) {
                ConversationHelper.otherIdOfConversation(mConversation);
            }
            if (!StringUtils.isEmpty(conversationName)) {
                this.title.setText(conversationName);
            }
            if (this.from.equals("creategroup")) {
            }
            // Because finalTitle is set after the conversation name, the intent's title is what
            // stays shown, even when it is empty.
            this.title.setText(this.finalTitle);
            // Single chats hide the group button and show the staff status label; other types show
            // the group icon, which opens GroupsDetailActivity with the owner flag and the
            // conversation id.
            if (conversationType == ConversationType.Single) {
                this.moreOptions.setVisibility(View.GONE);
                this.work_type.setVisibility(View.VISIBLE);
            } else {
                this.moreOptions.setImageResource(R.drawable.icon_contacts_group);
                this.work_type.setVisibility(View.GONE);
                this.moreOptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AVChatActivity.this, GroupsDetailActivity.class);
                        intent.putExtra("is_group_owner", AVChatActivity.this.is_group_owner);
                        intent.putExtra("conversationid", mConversation.getConversationId());
                        AVChatActivity.this.startActivity(intent);
                    }
                });
            }
            refreshIsBlock(mConversation);
            // Sender names are shown only in chats that are not single.
            this.mChatFragment.showUserName(ConversationHelper.typeOfConversation(mConversation) != ConversationType.Single);
        }
    }
}
