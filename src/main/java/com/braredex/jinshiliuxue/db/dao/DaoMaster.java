/*
 * Registers the three DAO classes at schema version 4, builds their tables and creates
 * DaoSessions, each starting from the shared config map. The nested OpenHelper passes that version
 * to Android's open helper and creates every table on a new database.
 */
package com.braredex.jinshiliuxue.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口：建表，创建 DaoSession。
 * 版本 4：DBHelper 的迁移 1、2、3 把旧版本升到这个版本。
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 4;

    /**
     * With ifNotExists false, an existing table makes CREATE fail, so code rerunning this on a
     * live database should pass true.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TRoomDao.createTable(db, ifNotExists);
        ThirdPartUserDao.createTable(db, ifNotExists);
        ThirdPartGroupDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TRoomDao.class);
        registerDaoClass(ThirdPartUserDao.class);
        registerDaoClass(ThirdPartGroupDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per key, so two loads of one id in the same session
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 新建数据库时建立所有表；升级由子类处理
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Android compares this version with the stored one to choose between onCreate and
            // onUpgrade. Raising SCHEMA_VERSION therefore needs a matching upgrade path.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
