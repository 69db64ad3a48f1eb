/*
 * Plain entity for one conversation entry, holding its id, unread count, deleted flag, a date and
 * whether the user was mentioned, read and written only through getters and setters.
 */
package com.braredex.jinshiliuxue.db;

import java.util.Date;

/**
 * 房间列表
 */
public class TRoom {

    private String conversationId;
    private int unreadCount;
    /**
     * Starts false for objects made with the no-argument constructor; the full constructor
     * overwrites it.
     */
    private boolean isDelete = false;
    private Date date;
    private boolean isAt;   // 是否@了我

    public TRoom() {
    }

    /**
     * Copies every value as given without checks, so a null id or date and a negative count are
     * kept as passed.
     */
    public TRoom(String conversationId, int unreadCount, boolean isDelete, Date date, boolean isAt) {
        this.conversationId = conversationId;
        this.unreadCount = unreadCount;
        this.isDelete = isDelete;
        this.date = date;
        this.isAt = isAt;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean getIsAt() {
        return this.isAt;
    }

    public void setIsAt(boolean isAt) {
        this.isAt = isAt;
    }
}
