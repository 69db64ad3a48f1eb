package com.avoscloud.leanchatlib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.utils.Constants;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.jinshiliuxue.BaseFragment;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.event.RoomsUpdatedEvent;
import com.braredex.jinshiliuxue.ui.activity.WelTypePhoneActivity;
import com.braredex.jinshiliuxue.util.DbHelper;
import com.braredex.jinshiliuxue.util.ImClientManager;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


/**
 * 消息页：本地保存的会话（TRoom）按最后消息时间排列，带未读数；未登录时显示登录/注册
 */
public class ChatMsgListFragment extends BaseFragment {
    TextView title;
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView mLoginOrRegister;
    TextView mRegister;
    LinearLayout mNoLoginLayout;
    View mGrayLayout;
    LinearLayout mLoginedLayout;
    FrameLayout mFlPageChat;

    private final List<TRoom> rooms = new ArrayList<>();
    private final RoomAdapter roomAdapter = new RoomAdapter();
    private AVIMClient client;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootViewId = R.layout.fragment_chat_msg_list;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        title.setText(R.string.message);
        listView.setAdapter(roomAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TRoom room = rooms.get(position);
                Intent intent = new Intent(getActivity(), AVChatActivity.class);
                intent.putExtra(Constants.CONVERSATION_ID, room.getConversationId());
                intent.putExtra("TITLE", ConversationHelper.nameOfConversation(client.getConversation(room.getConversationId())));
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void firstRequest(int flag) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_or_register:
                startActivity(WelTypePhoneActivity.newIntent(getActivity(), 2, null));
                break;
            case R.id.register:
                startActivity(WelTypePhoneActivity.newIntent(getActivity(), 0, null));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomsUpdated(RoomsUpdatedEvent event) {
        refresh();
    }

    private void refresh() {
        if (mNoLoginLayout == null) {
            return;
        }
        boolean isLogin = UserSessionManager.isLoggedIn() && UserSessionManager.getUserInfo() != null;
        mNoLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mLoginedLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        rooms.clear();
        if (isLogin) {
            client = AVIMClient.getInstance(UserSessionManager.getUserInfo().im_cust_id);
            for (TRoom room : DbHelper.loadAllRooms()) {
                if (!room.getIsDelete() && client.getConversation(room.getConversationId()) != null) {
                    rooms.add(room);
                }
            }
            // 最近聊过的在前
            Collections.sort(rooms, new Comparator<TRoom>() {
                @Override
                public int compare(TRoom lhs, TRoom rhs) {
                    long timeL = ImClientManager.getInstance().getLastMessageTime(client.getConversation(lhs.getConversationId()));
                    long timeR = ImClientManager.getInstance().getLastMessageTime(client.getConversation(rhs.getConversationId()));
                    return timeL == timeR ? 0 : (timeL > timeR ? -1 : 1);
                }
            });
        }
        roomAdapter.notifyDataSetChanged();
    }

    private class RoomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public TRoom getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_conversation, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.chat_conversation_name);
            TextView message = (TextView) convertView.findViewById(R.id.chat_conversation_message);
            TextView time = (TextView) convertView.findViewById(R.id.chat_conversation_time);
            TextView unread = (TextView) convertView.findViewById(R.id.chat_conversation_unread);

            TRoom room = getItem(position);
            AVIMConversation conversation = client.getConversation(room.getConversationId());
            AVIMMessage lastMessage = conversation.getLastMessage();
            name.setText(ConversationHelper.nameOfConversation(conversation));
            message.setText(lastMessage == null ? ""
                    : Utils.getMessageeShorthand(parent.getContext(), lastMessage, (int) message.getTextSize(), null, true));
            time.setText(Utils.millisecsToDateStringAtConversationList(ImClientManager.getInstance().getLastMessageTime(conversation)));
            unread.setVisibility(room.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(room.getUnreadCount()));
            return convertView;
        }
    }
}
