/*
 * Maps ThirdPartUser objects to the THIRD_PART_USER table through their getters and setters. The
 * five Properties, the createTable columns, bind positions 1 to 5 and cursor columns offset to
 * offset + 4 share one order. The identity flag is stored under a column name that differs from
 * its property name. Strings go through a helper that leaves nulls unbound, the int flag is bound
 * on every write, and the string id is the key.
 */
package com.braredex.jinshiliuxue.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.braredex.jinshiliuxue.db.ThirdPartUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 "THIRD_PART_USER"，主键是 id。identity_flag 存在 DBHelper 第 3 个迁移加上的 UHOUZZ_IDENTITY_FLAG 列
 */
public class ThirdPartUserDao extends AbstractDao<ThirdPartUser, String> {

    public static final String TABLENAME = "THIRD_PART_USER";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        /**
         * Queries built from this Property use the column name UHOUZZ_IDENTITY_FLAG, so
         * hand-written SQL must use that name too.
         */
        public final static Property Identity_flag = new Property(4, int.class, "identity_flag", false, "UHOUZZ_IDENTITY_FLAG");
    }

    public ThirdPartUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THIRD_PART_USER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" TEXT," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"UHOUZZ_IDENTITY_FLAG\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ThirdPartUser entity) {
        // Clearing first means every null string skipped by bindString is written as NULL, not a
        // leftover value.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getUser_id());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getAvatar());
        // The flag is a primitive int and its column is NOT NULL, so it is bound on every call.
        stmt.bindLong(5, entity.getIdentity_flag());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ThirdPartUser entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Shared null check for the four TEXT positions. Skipping a null relies on clearBindings
     * having reset the slot.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ThirdPartUser readEntity(Cursor cursor, int offset) {
        ThirdPartUser entity = new ThirdPartUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ThirdPartUser entity, int offset) {
        // Nullable TEXT columns are checked for NULL before reading, mirroring the skipped
        // bindings.
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without a NULL check, relying on the column's NOT NULL constraint.
        entity.setIdentity_flag(cursor.getInt(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(ThirdPartUser entity, long rowId) {
        // The key is the string id, so rowId is not used.
        return entity.getId();
    }

    @Override
    protected String getKey(ThirdPartUser entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(ThirdPartUser entity) {
        // save() takes the insert path when this is false, so a user without an id is never
        // updated through save().
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
