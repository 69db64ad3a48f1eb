/*
 * Maps ThirdPartGroup objects to the THIRD_PART_GROUP table, reading and writing their public
 * fields directly. The three Properties, the createTable columns, bind positions 1 to 3 and cursor
 * columns offset to offset + 2 all share one order. The string id is the key, so the SQLite row id
 * plays no part after insert.
 */
package com.braredex.jinshiliuxue.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.braredex.jinshiliuxue.db.ThirdPartGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 "THIRD_PART_GROUP"，主键是群的会话 id
 */
public class ThirdPartGroupDao extends AbstractDao<ThirdPartGroup, String> {

    public static final String TABLENAME = "THIRD_PART_GROUP";

    public static class Properties {
        /**
         * Only ID is the primary key; NAME and AVATAR are nullable TEXT.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
    }

    public ThirdPartGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THIRD_PART_GROUP\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"AVATAR\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ThirdPartGroup entity) {
        // Clears earlier values, so a null name or avatar ends up NULL rather than the previous
        // row's text.
        stmt.clearBindings();
        if (entity.id != null) {
            // A null id leaves position 1 unbound, which the NOT NULL key rejects on insert.
            stmt.bindString(1, entity.id);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.avatar != null) {
            stmt.bindString(3, entity.avatar);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ThirdPartGroup entity) {
        // Adapts the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ThirdPartGroup readEntity(Cursor cursor, int offset) {
        ThirdPartGroup entity = new ThirdPartGroup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ThirdPartGroup entity, int offset) {
        // Every column is checked for NULL, so NULL text reads back as null, mirroring the skipped
        // bindings.
        entity.id = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.avatar = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected String updateKeyAfterInsert(ThirdPartGroup entity, long rowId) {
        // Returns the string id, because rowId is not the key here.
        return entity.id;
    }

    @Override
    protected String getKey(ThirdPartGroup entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean hasKey(ThirdPartGroup entity) {
        // False only for a null id, which makes save() choose insert.
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
