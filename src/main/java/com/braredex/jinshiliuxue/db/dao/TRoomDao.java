/*
 * Maps TRoom objects to the TROOM table for greenDAO. createTable defines five columns, bindValues
 * writes statement positions 1 to 5, and readEntity reads cursor columns offset to offset + 4, all
 * in Properties order. Booleans are stored as 0 or 1 and the date as epoch milliseconds. The
 * string conversation id is the key, so the SQLite row id is ignored after insert.
 */
package com.braredex.jinshiliuxue.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.braredex.jinshiliuxue.db.TRoom;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * 表 "TROOM"，主键是会话 id
 */
public class TRoomDao extends AbstractDao<TRoom, String> {

    public static final String TABLENAME = "TROOM";

    public static class Properties {
        /**
         * Each ordinal must equal the column's place in createTable and in the bind and read
         * methods. Reordering one without the others shifts every value.
         */
        public final static Property ConversationId = new Property(0, String.class, "conversationId", true, "CONVERSATION_ID");
        public final static Property UnreadCount = new Property(1, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property IsDelete = new Property(2, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property Date = new Property(3, Date.class, "date", false, "DATE");
        public final static Property IsAt = new Property(4, boolean.class, "isAt", false, "IS_AT");
    }

    public TRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " lets callers run this against a database that may already hold the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TROOM\" (" +
                "\"CONVERSATION_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," +
                "\"IS_DELETE\" INTEGER NOT NULL ," +
                "\"DATE\" INTEGER," +
                "\"IS_AT\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TRoom entity) {
        // Clears the previous entity's values, so a skipped null binding writes NULL rather than
        // stale data.
        stmt.clearBindings();
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            // A null id stays unbound, and the NOT NULL primary key then rejects the insert.
            stmt.bindString(1, conversationId);
        }
        stmt.bindLong(2, entity.getUnreadCount());
        stmt.bindLong(3, entity.getIsDelete() ? 1L : 0L);
        Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds: a Date 1.5 s after the epoch becomes 1500. A null date
            // leaves the column NULL.
            stmt.bindLong(4, date.getTime());
        }
        stmt.bindLong(5, entity.getIsAt() ? 1L : 0L);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TRoom entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected TRoom readEntity(Cursor cursor, int offset) {
        TRoom entity = new TRoom();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * 升级时加上的 IS_DELETE 在旧记录里是 NULL，读成 false
     */
    @Override
    protected void readEntity(Cursor cursor, TRoom entity, int offset) {
        entity.setConversationId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setUnreadCount(cursor.getInt(offset + 1));
        entity.setIsDelete(cursor.getShort(offset + 2) != 0);
        // Checks for NULL first, so a missing date becomes null instead of the epoch.
        entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setIsAt(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(TRoom entity, long rowId) {
        // The key is the conversation id, not rowId, so the entity's own id is returned.
        return entity.getConversationId();
    }

    @Override
    protected String getKey(TRoom entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getConversationId() : null;
    }

    @Override
    protected boolean hasKey(TRoom entity) {
        // greenDAO's save() updates when this is true and inserts otherwise, so a TRoom without an
        // id goes down the insert path.
        return entity.getConversationId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
