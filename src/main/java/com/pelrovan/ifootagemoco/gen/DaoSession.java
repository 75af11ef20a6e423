/*
 * Per-session holder of the four DAOs, built from the config map that DaoMaster filled. Each
 * config is cloned before its identity scope is set up, so sessions opened with different scope
 * types, or cleared at different times, keep separate entity caches. The constructor also
 * registers every DAO under its entity class, which lets the base session's generic insert, load
 * and delete calls find the right DAO. The getters return the same instances for the session's
 * lifetime.
 */
package com.pelrovan.ifootagemoco.gen;

import com.pelrovan.ifootagemoco.bean.TargetMode;
import com.pelrovan.ifootagemoco.bean.TimelineData;
import com.pelrovan.ifootagemoco.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig targetModeDaoConfig;
    private final DaoConfig timelineDataDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig videoDaoConfig;

    private final TargetModeDao targetModeDao;
    private final TimelineDataDao timelineDataDao;
    private final UserInfoDao userInfoDao;
    private final VideoDao videoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, as DaoMaster's constructor ensures; a
        // missing entry makes get return null and the clone call throw NullPointerException.
        targetModeDaoConfig = daoConfigMap.get(TargetModeDao.class).clone();
        targetModeDaoConfig.initIdentityScope(type);

        timelineDataDaoConfig = daoConfigMap.get(TimelineDataDao.class).clone();
        timelineDataDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        targetModeDao = new TargetModeDao(targetModeDaoConfig, this);
        timelineDataDao = new TimelineDataDao(timelineDataDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);

        registerDao(TargetMode.class, targetModeDao);
        registerDao(TimelineData.class, timelineDataDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(Video.class, videoDao);
    }

    /**
     * Empties each DAO's identity cache, so entities loaded afterwards are new objects rather than
     * the instances already handed out.
     */
    public void clear() {
        targetModeDaoConfig.clearIdentityScope();
        timelineDataDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        videoDaoConfig.clearIdentityScope();
    }

    public TargetModeDao getTargetModeDao() {
        return targetModeDao;
    }

    public TimelineDataDao getTimelineDataDao() {
        return timelineDataDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

}
