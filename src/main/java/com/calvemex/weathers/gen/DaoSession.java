/*
 * Builds one RemoteDao per session from the config that DaoMaster registered.
 */
package com.calvemex.weathers.gen;

import com.calvemex.weathers.entity.Remote;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig remoteDaoConfig;

    private final RemoteDao remoteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that this session gets its own identity scope of the
        // requested type instead of sharing one with other sessions.
        remoteDaoConfig = daoConfigMap.get(RemoteDao.class).clone();
        remoteDaoConfig.initIdentityScope(type);

        remoteDao = new RemoteDao(remoteDaoConfig, this);

        // Registering under Remote.class lets the session's generic insert, load and delete calls
        // find this DAO.
        registerDao(Remote.class, remoteDao);
    }

    public RemoteDao getRemoteDao() {
        return remoteDao;
    }
}
