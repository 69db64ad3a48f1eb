/*
 * Holds the single instant-messaging client for a client id and syncs the local room table with
 * the server's conversations. connect stores the id, installs the conversation event handler and
 * opens the client. On success it queries up to 300 conversations with their last messages
 * refreshed, saves the valid ones not yet stored as TRoom rows, and posts a RoomsUpdatedEvent on
 * EventBus. disconnect closes the client if one was created; imClient stays null until connect
 * runs.
 */
package com.braredex.jinshiliuxue.util;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationEventHandler;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.LogUtils;
import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.event.RoomsUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ImClientManager {
    /**
     * Id passed to the most recent connect call.
     */
    public String clientId;
    /**
     * Created in connect; read by the sort comparator and by disconnect.
     */
    public AVIMClient imClient;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static ImClientManager instance;

    private ImClientManager() {
    }

    public static ImClientManager getInstance() {
        if (instance == null) {
            synchronized (ImClientManager.class) {
                if (instance == null)
                    instance = new ImClientManager();
            }
        }
        return instance;
    }

    //按照最后的聊天时间Room排序
    private List<TRoom> sortRoomsByTime(List<TRoom> originRooms) {
        // Sorts a copy, newest last message first. Rooms whose conversation imClient cannot
        // return, or that have no last message, get time 0 and sort last. A null list gives an
        // empty list.
        List<TRoom> rooms = new ArrayList<>();
        if (originRooms != null) {
            rooms.addAll(originRooms);
            Collections.sort(rooms, new Comparator<TRoom>() {
                @Override
                public int compare(TRoom lhs, TRoom rhs) {
                    long oldTimeL = getLastMessageTime(imClient.getConversation(lhs.getConversationId()));
                    long oldTimeR = getLastMessageTime(imClient.getConversation(rhs.getConversationId()));
                    // Returning only the sign, rather than casting the long difference to int,
                    // keeps large time gaps from overflowing.
                    long ret = -oldTimeL + oldTimeR;
                    if (ret > 0) {
                        return 1;
                    } else if (ret < 0) {
                        return -1;
                    } else
                        return 0;
                }
            });
        }
        return rooms;
    }

    public long getLastMessageTime(AVIMConversation conversation) {
        if (conversation != null) {
            AVIMMessage message = conversation.getLastMessage();
            // A missing message and a zero timestamp both give 0.
            return message != null && message.getTimestamp() != 0 ? message.getTimestamp() : 0;
        } else {
            return 0;
        }
    }

    public void connect(String id) {
        clientId = id;
        // 设置消息监听器
        AVIMMessageManager.setConversationEventHandler(ConversationEventHandler.getInstance());
        // client 为 AVIMClient 类的实例，建立连接
        imClient = AVIMClient.getInstance(clientId);
        imClient.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    LogUtils.v("---------------------AVIMClient连接成功---------------------");
                    AVIMConversationsQuery conversationsQuery = imClient.getConversationsQuery();
                    // Only the first 300 conversations the query returns are considered. Last
                    // messages are refreshed so the filters and sort below see current data.
                    conversationsQuery.limit(300);
                    conversationsQuery.setWithLastMessagesRefreshed(true);
                    conversationsQuery.findInBackground(new AVIMConversationQueryCallback() {
                        @Override
                        public void done(List<AVIMConversation> conversations, AVIMException e) {
                            // On an error or an empty result, nothing is saved and no event is
                            // posted.
                            if (e == null && conversations != null && conversations.size() > 0) {
                                List<TRoom> allRooms = DbHelper.loadAllRooms();
                                List<String> roomId = new ArrayList<>();
                                // Collects the ids of every stored room, so conversations not yet
                                // saved locally can be recognised.
                                for (TRoom r : allRooms) {
                                    roomId.add(r.getConversationId());
                                }
                                // 本地没有，网络有 为新的 加进来
                                List<TRoom> newRooms = new ArrayList<>();
                                for (AVIMConversation conv : conversations) {
                                    if (!roomId.contains(conv.getConversationId())) {
                                        //roomId不存在本地的room列表内
                                        if (!ConversationHelper.isValidConversation(conv)) {
                                            //无效的 聊天 跳过
                                            continue;
                                        }
                                        if (DbHelper.isRoomDeleted(conv.getConversationId())) {
                                            //已经被删除的room
                                            continue;
                                        }
                                        // Single chats with no last message are skipped; other
                                        // conversation types are kept even without messages.
                                        if (ConversationHelper.typeOfConversation(conv) == ConversationType.Single && conv.getLastMessage() == null) {
                                            //过滤掉没有最后消息内容的单聊
                                            continue;
                                        }
                                        // Each new row is keyed by the conversation id and stamped
                                        // with the current time.
                                        TRoom room = new TRoom(conv.getConversationId(), 0, false, new Date(), false);
                                        newRooms.add(room);
                                    }
                                }
                                // Saved in one transaction, then every room, old and new, is
                                // reloaded.
                                DbHelper.saveRooms(newRooms);
                                //还有老的 Rooms 合起来
                                allRooms = DbHelper.loadAllRooms();
                                allRooms = sortRoomsByTime(allRooms);
                                int totalUnread = 0;
                                for (int i = 0; i < allRooms.size(); i++) {
                                    totalUnread += allRooms.get(i).getUnreadCount();
                                }

                                // Posted only after the save, so subscribers that read rooms
                                // through DbHelper see the new rows.
                                EventBus.getDefault().post(new RoomsUpdatedEvent());
                            }
                        }
                    });
                } else {
                    LogUtils.v("---------------------AVIMClient连接失败---------------------");
                }
            }
        });
    }

    /**
     * Does nothing if connect never ran. imClient and clientId are not cleared afterwards.
     */
    public void disconnect() {
        //关掉聊天
        if (imClient != null)
            imClient.close(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    LogUtils.v("---------------------关闭AVIMClient成功---------------------");
                }
            });
    }

}
