package com.avoscloud.leanchatlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.util.ThirdPartyInfoManager;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：自己的消息靠右，别人的靠左，提示消息居中
 */
public class MultipleItemAdapter extends RecyclerView.Adapter<MultipleItemAdapter.ViewHolder> {
    private static final int TYPE_HINT = 3;
    private static final int COLOR_MINE = 0xFFB5E48C;
    private static final int COLOR_OTHER = 0xFFFFFFFF;
    private static final int COLOR_HINT = 0xFFDDDDDD;

    private final List<AVIMMessage> messageList = new ArrayList<>();
    private boolean isShowUserName;

    /**
     * 是否当前登录用户发的
     */
    public static boolean fromMe(AVIMTypedMessage msg) {
        UserInfo userInfo = UserSessionManager.getUserInfo();
        return userInfo != null && msg.getFrom() != null && msg.getFrom().equals(userInfo.im_cust_id);
    }

    public void setMessageList(List<AVIMMessage> messages) {
        messageList.clear();
        messageList.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * 更早的消息加在前面
     */
    public void addMessageListAtStart(List<AVIMMessage> messages) {
        messageList.addAll(0, messages);
        notifyItemRangeInserted(0, messages.size());
    }

    public void addMessage(AVIMMessage message) {
        messageList.add(message);
        notifyItemInserted(messageList.size() - 1);
    }

    public AVIMMessage getFirstMessage() {
        return messageList.isEmpty() ? null : messageList.get(0);
    }

    public void showUserName(boolean isShow) {
        isShowUserName = isShow;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AVIMMessage message = messageList.get(position);
        Context context = holder.itemView.getContext();
        AVIMTypedMessage typedMessage = message instanceof AVIMTypedMessage ? (AVIMTypedMessage) message : null;
        boolean isHint = typedMessage != null && typedMessage.getMessageType() == TYPE_HINT;
        boolean isMine = typedMessage != null && fromMe(typedMessage);

        ((LinearLayout) holder.itemView).setGravity(isHint ? Gravity.CENTER_HORIZONTAL : isMine ? Gravity.RIGHT : Gravity.LEFT);
        if (isShowUserName && !isHint && !isMine && typedMessage != null) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(ThirdPartyInfoManager.getInstance().getUserNickname(typedMessage));
        } else {
            holder.name.setVisibility(View.GONE);
        }
        holder.content.setBackgroundColor(isHint ? COLOR_HINT : isMine ? COLOR_MINE : COLOR_OTHER);
        holder.content.setText(Utils.getMessageeShorthand(context, message, (int) holder.content.getTextSize(), null, true));
        holder.time.setText(Utils.millisecsToDateStringAtChatFragment(message.getTimestamp()));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.chat_item_name);
            content = (TextView) itemView.findViewById(R.id.chat_item_content);
            time = (TextView) itemView.findViewById(R.id.chat_item_time);
        }
    }
}
