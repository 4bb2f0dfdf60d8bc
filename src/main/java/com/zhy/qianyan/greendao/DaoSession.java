/*
 * Builds one DAO per entity type from DaoMaster's config map, each with its own cloned config and
 * an identity scope of the requested type. Each DAO is registered under its entity class, so
 * AbstractDaoSession's generic insert and load calls can find it. The getters return these same
 * instances for the whole life of the session. Because each session clones the configs, two
 * sessions do not share cached entities.
 */
package com.zhy.qianyan.greendao;

import com.zhy.qianyan.chatroom.bean.IMTheme;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.im.bean.ArticleChatInfo;
import com.zhy.qianyan.im.bean.DiceGameInfo;
import com.zhy.qianyan.im.bean.GiftRedPacketInfo;
import com.zhy.qianyan.im.bean.VipRedPacketInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session on the React Native version's greenDAO database, as greenDAO's
 * generator writes it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is created once in the constructor and never replaced.
     */
    private final IMUserDao iMUserDao;
    private final IMThemeDao iMThemeDao;
    private final DiceGameInfoDao diceGameInfoDao;
    private final ArticleChatInfoDao articleChatInfoDao;
    private final GiftRedPacketInfoDao giftRedPacketInfoDao;
    private final VipRedPacketInfoDao vipRedPacketInfoDao;

    /**
     * type decides the identity scope; for example, Session caches loaded entities, while None
     * does not.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        iMUserDao = new IMUserDao(config(daoConfigMap, IMUserDao.class, type), this);
        iMThemeDao = new IMThemeDao(config(daoConfigMap, IMThemeDao.class, type), this);
        diceGameInfoDao = new DiceGameInfoDao(config(daoConfigMap, DiceGameInfoDao.class, type), this);
        articleChatInfoDao = new ArticleChatInfoDao(config(daoConfigMap, ArticleChatInfoDao.class, type), this);
        giftRedPacketInfoDao = new GiftRedPacketInfoDao(config(daoConfigMap, GiftRedPacketInfoDao.class, type), this);
        vipRedPacketInfoDao = new VipRedPacketInfoDao(config(daoConfigMap, VipRedPacketInfoDao.class, type), this);
        // An entity class must be registered here before the session's generic methods can be used
        // with it.
        registerDao(IMUser.class, iMUserDao);
        registerDao(IMTheme.class, iMThemeDao);
        registerDao(DiceGameInfo.class, diceGameInfoDao);
        registerDao(ArticleChatInfo.class, articleChatInfoDao);
        registerDao(GiftRedPacketInfo.class, giftRedPacketInfoDao);
        registerDao(VipRedPacketInfo.class, vipRedPacketInfoDao);
    }

    /**
     * Called once per DAO with the map from DaoMaster.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The clone gives this session its own identity scope. The map must hold the DAO class, or
        // get returns null and the clone call throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // The scope is set on the clone, so the master's shared config is never changed.
        config.initIdentityScope(type);
        return config;
    }

    public IMUserDao getIMUserDao() {
        return iMUserDao;
    }

    public IMThemeDao getIMThemeDao() {
        return iMThemeDao;
    }

    public DiceGameInfoDao getDiceGameInfoDao() {
        return diceGameInfoDao;
    }

    public ArticleChatInfoDao getArticleChatInfoDao() {
        return articleChatInfoDao;
    }

    public GiftRedPacketInfoDao getGiftRedPacketInfoDao() {
        return giftRedPacketInfoDao;
    }

    public VipRedPacketInfoDao getVipRedPacketInfoDao() {
        return vipRedPacketInfoDao;
    }
}
