/*
 * Builds one greenDAO session over a database, giving it its own copies of three DAO
 * configurations and one DAO for each entity type. It registers them so the base session can route
 * entity operations by class. clear drops the cached entities of all three identity scopes without
 * touching the database.
 */
package com.callarix.keji.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig groupInfoDBModelDaoConfig;
    private final DaoConfig notifyDBModelDaoConfig;
    private final DaoConfig userInfoDBModelDaoConfig;

    private final GroupInfoDBModelDao groupInfoDBModelDao;
    private final NotifyDBModelDao notifyDBModelDao;
    private final UserInfoDBModelDao userInfoDBModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set up, so this session's entity
        // cache stays separate from those of other sessions built from the same map. A missing map
        // entry makes clone throw NullPointerException.
        groupInfoDBModelDaoConfig = daoConfigMap.get(GroupInfoDBModelDao.class).clone();
        groupInfoDBModelDaoConfig.initIdentityScope(type);

        notifyDBModelDaoConfig = daoConfigMap.get(NotifyDBModelDao.class).clone();
        notifyDBModelDaoConfig.initIdentityScope(type);

        userInfoDBModelDaoConfig = daoConfigMap.get(UserInfoDBModelDao.class).clone();
        userInfoDBModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes, because each DAO is
        // handed the prepared config.
        groupInfoDBModelDao = new GroupInfoDBModelDao(groupInfoDBModelDaoConfig, this);
        notifyDBModelDao = new NotifyDBModelDao(notifyDBModelDaoConfig, this);
        userInfoDBModelDao = new UserInfoDBModelDao(userInfoDBModelDaoConfig, this);

        registerDao(GroupInfoDBModel.class, groupInfoDBModelDao);
        registerDao(NotifyDBModel.class, notifyDBModelDao);
        registerDao(UserInfoDBModel.class, userInfoDBModelDao);
    }
    
    public void clear() {
        groupInfoDBModelDaoConfig.clearIdentityScope();
        notifyDBModelDaoConfig.clearIdentityScope();
        userInfoDBModelDaoConfig.clearIdentityScope();
    }

    public GroupInfoDBModelDao getGroupInfoDBModelDao() {
        return groupInfoDBModelDao;
    }

    public NotifyDBModelDao getNotifyDBModelDao() {
        return notifyDBModelDao;
    }

    public UserInfoDBModelDao getUserInfoDBModelDao() {
        return userInfoDBModelDao;
    }

}
