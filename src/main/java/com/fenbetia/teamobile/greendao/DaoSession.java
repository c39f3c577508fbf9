/*
 * Builds the greenDAO session for the one N2DataBaseInfo table and hands out its DAO. The
 * constructor copies the shared DAO config, gives the copy an identity scope of the requested
 * type, builds the DAO on it and registers the DAO under its entity class. Every query made
 * through getN2DataBaseInfoDao goes through that scope, and clear() empties it.
 */
package com.fenbetia.teamobile.greendao;

import com.fenbetia.teamobile.model.N2DataBaseInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Owned by this session alone; clear() empties this copy, never the shared entry in
     * daoConfigMap.
     */
    private final DaoConfig n2DataBaseInfoDaoConfig;
    private final N2DataBaseInfoDao n2DataBaseInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope. The map must hold an
        // entry for N2DataBaseInfoDao, or this line throws NullPointerException.
        n2DataBaseInfoDaoConfig = daoConfigMap.get(N2DataBaseInfoDao.class).clone();
        // The scope type decides whether the session caches loaded entities by key or keeps no
        // cache at all.
        n2DataBaseInfoDaoConfig.initIdentityScope(type);

        n2DataBaseInfoDao = new N2DataBaseInfoDao(n2DataBaseInfoDaoConfig, this);

        // Registering under the entity class lets the inherited generic methods, such as
        // insert(entity), find this DAO.
        registerDao(N2DataBaseInfo.class, n2DataBaseInfoDao);
    }

    /**
     * Drops cached entities from the identity scope, so later loads read from the database again.
     */
    public void clear() {
        n2DataBaseInfoDaoConfig.clearIdentityScope();
    }

    public N2DataBaseInfoDao getN2DataBaseInfoDao() {
        return n2DataBaseInfoDao;
    }

}
