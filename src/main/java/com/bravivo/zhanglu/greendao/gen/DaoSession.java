/*
 * Builds and holds one DAO for each of ten entity types and hands them out through getters. The
 * constructor clones each DAO's config from the supplied map and initialises an identity scope of
 * the requested type on the clone. It then creates the DAO with that config and this session, and
 * registers the DAO under its entity class. The registration lets the AbstractDaoSession base
 * class route entity-level calls to the right DAO. Cloning gives each session its own identity
 * scopes, and clear() empties all ten at once.
 */
package com.bravivo.zhanglu.greendao.gen;

import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.entity.HighWayRoad;
import com.bravivo.zhanglu.greendao.entity.HighwayImgUrl;
import com.bravivo.zhanglu.im.istop.TopInfo;
import com.bravivo.zhanglu.im.model.ContactsRequestInfo;
import com.bravivo.zhanglu.im.model.MsgUserInfo;
import com.bravivo.zhanglu.im.model.MyEaseGroup;
import com.bravivo.zhanglu.im.model.MyEaseUser;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.app.UpdateTimeModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO; each holds the identity scope its DAO uses, and clear() resets
     * those scopes.
     */
    private final DaoConfig baseDataDaoConfig;
    private final DaoConfig highwayImgUrlDaoConfig;
    private final DaoConfig highWayRoadDaoConfig;
    private final DaoConfig topInfoDaoConfig;
    private final DaoConfig contactsRequestInfoDaoConfig;
    private final DaoConfig msgUserInfoDaoConfig;
    private final DaoConfig myEaseGroupDaoConfig;
    private final DaoConfig myEaseUserDaoConfig;
    private final DaoConfig updateTimeModelDaoConfig;
    private final DaoConfig pileInfoDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters for the life of this
     * session.
     */
    private final BaseDataDao baseDataDao;
    private final HighwayImgUrlDao highwayImgUrlDao;
    private final HighWayRoadDao highWayRoadDao;
    private final TopInfoDao topInfoDao;
    private final ContactsRequestInfoDao contactsRequestInfoDao;
    private final MsgUserInfoDao msgUserInfoDao;
    private final MyEaseGroupDao myEaseGroupDao;
    private final MyEaseUserDao myEaseUserDao;
    private final UpdateTimeModelDao updateTimeModelDao;
    private final PileInfoDao pileInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession before any config is cloned or DAO created.
        super(db);

        // clone() leaves the map's config untouched, so scopes set up here are not shared with
        // other sessions built from the same map. The map must hold an entry for every DAO class
        // below; a missing one makes get return null and the clone call throw
        // NullPointerException.
        baseDataDaoConfig = daoConfigMap.get(BaseDataDao.class).clone();
        // The type decides the identity scope for this DAO; with IdentityScopeType.None no entity
        // cache is kept.
        baseDataDaoConfig.initIdentityScope(type);

        highwayImgUrlDaoConfig = daoConfigMap.get(HighwayImgUrlDao.class).clone();
        highwayImgUrlDaoConfig.initIdentityScope(type);

        highWayRoadDaoConfig = daoConfigMap.get(HighWayRoadDao.class).clone();
        highWayRoadDaoConfig.initIdentityScope(type);

        topInfoDaoConfig = daoConfigMap.get(TopInfoDao.class).clone();
        topInfoDaoConfig.initIdentityScope(type);

        contactsRequestInfoDaoConfig = daoConfigMap.get(ContactsRequestInfoDao.class).clone();
        contactsRequestInfoDaoConfig.initIdentityScope(type);

        msgUserInfoDaoConfig = daoConfigMap.get(MsgUserInfoDao.class).clone();
        msgUserInfoDaoConfig.initIdentityScope(type);

        myEaseGroupDaoConfig = daoConfigMap.get(MyEaseGroupDao.class).clone();
        myEaseGroupDaoConfig.initIdentityScope(type);

        myEaseUserDaoConfig = daoConfigMap.get(MyEaseUserDao.class).clone();
        myEaseUserDaoConfig.initIdentityScope(type);

        updateTimeModelDaoConfig = daoConfigMap.get(UpdateTimeModelDao.class).clone();
        updateTimeModelDaoConfig.initIdentityScope(type);

        pileInfoDaoConfig = daoConfigMap.get(PileInfoDao.class).clone();
        pileInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config
        // when it is constructed.
        baseDataDao = new BaseDataDao(baseDataDaoConfig, this);
        highwayImgUrlDao = new HighwayImgUrlDao(highwayImgUrlDaoConfig, this);
        highWayRoadDao = new HighWayRoadDao(highWayRoadDaoConfig, this);
        topInfoDao = new TopInfoDao(topInfoDaoConfig, this);
        contactsRequestInfoDao = new ContactsRequestInfoDao(contactsRequestInfoDaoConfig, this);
        msgUserInfoDao = new MsgUserInfoDao(msgUserInfoDaoConfig, this);
        myEaseGroupDao = new MyEaseGroupDao(myEaseGroupDaoConfig, this);
        myEaseUserDao = new MyEaseUserDao(myEaseUserDaoConfig, this);
        updateTimeModelDao = new UpdateTimeModelDao(updateTimeModelDaoConfig, this);
        pileInfoDao = new PileInfoDao(pileInfoDaoConfig, this);

        // Maps each entity class to its DAO, so session-wide calls given an entity, such as insert
        // or delete, find the right DAO by the entity's class.
        registerDao(BaseData.class, baseDataDao);
        registerDao(HighwayImgUrl.class, highwayImgUrlDao);
        registerDao(HighWayRoad.class, highWayRoadDao);
        registerDao(TopInfo.class, topInfoDao);
        registerDao(ContactsRequestInfo.class, contactsRequestInfoDao);
        registerDao(MsgUserInfo.class, msgUserInfoDao);
        registerDao(MyEaseGroup.class, myEaseGroupDao);
        registerDao(MyEaseUser.class, myEaseUserDao);
        registerDao(UpdateTimeModel.class, updateTimeModelDao);
        registerDao(PileInfo.class, pileInfoDao);
    }
    
    /**
     * Empties all ten identity scopes, so later loads read rows from the database again instead of
     * returning objects cached earlier in this session.
     */
    public void clear() {
        baseDataDaoConfig.clearIdentityScope();
        highwayImgUrlDaoConfig.clearIdentityScope();
        highWayRoadDaoConfig.clearIdentityScope();
        topInfoDaoConfig.clearIdentityScope();
        contactsRequestInfoDaoConfig.clearIdentityScope();
        msgUserInfoDaoConfig.clearIdentityScope();
        myEaseGroupDaoConfig.clearIdentityScope();
        myEaseUserDaoConfig.clearIdentityScope();
        updateTimeModelDaoConfig.clearIdentityScope();
        pileInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO instance the constructor built for this session.
     */
    public BaseDataDao getBaseDataDao() {
        return baseDataDao;
    }

    public HighwayImgUrlDao getHighwayImgUrlDao() {
        return highwayImgUrlDao;
    }

    public HighWayRoadDao getHighWayRoadDao() {
        return highWayRoadDao;
    }

    public TopInfoDao getTopInfoDao() {
        return topInfoDao;
    }

    public ContactsRequestInfoDao getContactsRequestInfoDao() {
        return contactsRequestInfoDao;
    }

    public MsgUserInfoDao getMsgUserInfoDao() {
        return msgUserInfoDao;
    }

    public MyEaseGroupDao getMyEaseGroupDao() {
        return myEaseGroupDao;
    }

    public MyEaseUserDao getMyEaseUserDao() {
        return myEaseUserDao;
    }

    public UpdateTimeModelDao getUpdateTimeModelDao() {
        return updateTimeModelDao;
    }

    public PileInfoDao getPileInfoDao() {
        return pileInfoDao;
    }

}
