/*
 * Keeps one DaoSession for the whole process. The first getInstance call opens a writable database
 * through DBHelper on App.instance, wraps it in DaoMaster and stores a new session. Every later
 * call returns that session.
 */
package com.braredex.jinshiliuxue.db;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.db.dao.DaoMaster;
import com.braredex.jinshiliuxue.db.dao.DaoSession;

/**
 * 打开数据库（DBHelper 负责创建和升级），提供 DaoSession
 */
public class GreenDaoManager {

    private static GreenDaoManager instance;

    private final DaoSession daoSession;

    private GreenDaoManager() {
        DBHelper helper = new DBHelper(App.instance);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized stops two first callers from opening two databases. App.instance must already
     * be set.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
