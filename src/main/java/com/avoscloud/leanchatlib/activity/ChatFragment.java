package com.avoscloud.leanchatlib.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.adapter.MultipleItemAdapter;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.message.AVIMFindRoommateHouseMessage;
import com.avoscloud.leanchatlib.view.InputBottomBar;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.event.RoomsUpdatedEvent;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.ToastUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 一个会话的消息列表和输入栏（在 AVChatActivity 里）
 */
public class ChatFragment extends Fragment {
    private static final int PAGE_SIZE = 20;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView hint;
    InputBottomBar inputBottomBar;

    protected AVIMConversation imConversation;
    protected MultipleItemAdapter itemAdapter;
    private Map<String, Object> houseMessageInfo;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAdapter = new MultipleItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        // 下拉加载更早的消息
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEarlierMessages();
            }
        });
        inputBottomBar.setOnSendListener(new InputBottomBar.OnSendListener() {
            @Override
            public void onSend(String text) {
                sendText(text);
            }
        });
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 显示会话的最近消息，并把会话标为已读
     */
    public void setConversation(final AVIMConversation conversation) {
        imConversation = conversation;
        DbHelper.markRoomRead(conversation.getConversationId());
        conversation.queryMessages(PAGE_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (e != null || conversation != imConversation || getView() == null) {
                    return;
                }
                itemAdapter.setMessageList(messages);
                scrollToBottom();
            }
        });
        if (houseMessageInfo != null) {
            sendHouseMessage();
        }
    }

    public void clearMessage() {
        imConversation = null;
        itemAdapter.setMessageList(new ArrayList<AVIMMessage>());
        showHint();
    }

    /**
     * 群聊显示发送人的名字
     */
    public void showUserName(boolean isShow) {
        itemAdapter.showUserName(isShow);
    }

    /**
     * 房源信息：会话打开后作为房源消息发出
     */
    public void setHouseMessageInfo(Map<String, Object> attrs) {
        houseMessageInfo = attrs;
        if (imConversation != null) {
            sendHouseMessage();
        }
    }

    public boolean isShowMoreLayout() {
        return inputBottomBar.isShowMoreLayout();
    }

    public void hideMoreLayout() {
        inputBottomBar.hideMoreLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImTypeMessageEvent event) {
        if (imConversation != null && imConversation.getConversationId().equals(event.conversation.getConversationId())) {
            itemAdapter.addMessage(event.message);
            scrollToBottom();
            DbHelper.markRoomRead(imConversation.getConversationId());
        }
    }

    private void loadEarlierMessages() {
        AVIMMessage first = itemAdapter.getFirstMessage();
        if (imConversation == null || first == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        imConversation.queryMessages(first.getMessageId(), first.getTimestamp(), PAGE_SIZE, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (getView() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (e == null) {
                    itemAdapter.addMessageListAtStart(messages);
                }
            }
        });
    }

    private void sendText(String text) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // 发送人的名字和头像随消息发出，对方本地没有这个用户时用它显示
        UserInfo userInfo = UserSessionManager.getUserInfo();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("userId", userInfo.im_cust_id);
        attrs.put("username", userInfo.name);
        attrs.put("userAvatar", userInfo.profileimgurl);
        message.setAttrs(attrs);
        sendMessage(message);
    }

    private void sendHouseMessage() {
        AVIMFindRoommateHouseMessage message = new AVIMFindRoommateHouseMessage();
        message.setAttrs(houseMessageInfo);
        houseMessageInfo = null;
        sendMessage(message);
    }

    private void sendMessage(final AVIMTypedMessage message) {
        final AVIMConversation conversation = imConversation;
        if (conversation == null) {
            return;
        }
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    ToastUtils.showToast(e.getMessage());
                    return;
                }
                // 发过消息的会话进入会话列表
                String roomId = conversation.getConversationId();
                if (DbHelper.loadRoom(roomId) == null) {
                    DbHelper.saveRoom(new TRoom(roomId, 0, false, new Date(), false));
                }
                EventBus.getDefault().post(new RoomsUpdatedEvent());
                if (conversation == imConversation && getView() != null) {
                    itemAdapter.addMessage(message);
                    scrollToBottom();
                }
            }
        });
    }

    private void scrollToBottom() {
        showHint();
        if (itemAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(itemAdapter.getItemCount() - 1);
        }
    }

    /**
     * 没有消息时显示提示
     */
    private void showHint() {
        hint.setVisibility(itemAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
