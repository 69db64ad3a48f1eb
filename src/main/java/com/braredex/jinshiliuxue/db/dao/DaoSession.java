package com.braredex.jinshiliuxue.db.dao;

import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.db.ThirdPartGroup;
import com.braredex.jinshiliuxue.db.ThirdPartUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Creates one DAO per entity from the master's config map and gives each a cloned config with the
 * requested identity scope. Each DAO is registered by entity class, so the session's generic
 * insert, load and update calls reach the right one. The getters return these same DAO instances
 * for the life of the session.
 */
public class DaoSession extends AbstractDaoSession {

    private final TRoomDao tRoomDao;
    private final ThirdPartUserDao thirdPartUserDao;
    private final ThirdPartGroupDao thirdPartGroupDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity cache apart from other sessions built from the
        // same map.
        DaoConfig tRoomDaoConfig = daoConfigMap.get(TRoomDao.class).clone();
        tRoomDaoConfig.initIdentityScope(type);
        DaoConfig thirdPartUserDaoConfig = daoConfigMap.get(ThirdPartUserDao.class).clone();
        thirdPartUserDaoConfig.initIdentityScope(type);
        DaoConfig thirdPartGroupDaoConfig = daoConfigMap.get(ThirdPartGroupDao.class).clone();
        thirdPartGroupDaoConfig.initIdentityScope(type);

        // Each DAO receives this session so it can reach the session it belongs to.
        tRoomDao = new TRoomDao(tRoomDaoConfig, this);
        thirdPartUserDao = new ThirdPartUserDao(thirdPartUserDaoConfig, this);
        thirdPartGroupDao = new ThirdPartGroupDao(thirdPartGroupDaoConfig, this);

        // Without these registrations, generic calls such as insert(entity) on the session would
        // find no DAO for the entity's class.
        registerDao(TRoom.class, tRoomDao);
        registerDao(ThirdPartUser.class, thirdPartUserDao);
        registerDao(ThirdPartGroup.class, thirdPartGroupDao);
    }

    public TRoomDao getTRoomDao() {
        return tRoomDao;
    }

    public ThirdPartUserDao getThirdPartUserDao() {
        return thirdPartUserDao;
    }

    public ThirdPartGroupDao getThirdPartGroupDao() {
        return thirdPartGroupDao;
    }
}
