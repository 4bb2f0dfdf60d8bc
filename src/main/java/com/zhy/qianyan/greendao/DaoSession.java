package com.zhy.qianyan.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zhy.qianyan.chatroom.bean.IMTheme;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.im.bean.ArticleChatInfo;
import com.zhy.qianyan.im.bean.DiceGameInfo;
import com.zhy.qianyan.im.bean.GiftRedPacketInfo;
import com.zhy.qianyan.im.bean.VipRedPacketInfo;

/**
 * The app's greenDAO session: one DAO per table, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articleChatInfoDaoConfig;
    private final DaoConfig iMUserDaoConfig;
    private final DaoConfig iMThemeDaoConfig;
    private final DaoConfig diceGameInfoDaoConfig;
    private final DaoConfig giftRedPacketInfoDaoConfig;
    private final DaoConfig vipRedPacketInfoDaoConfig;

    private final ArticleChatInfoDao articleChatInfoDao;
    private final IMUserDao iMUserDao;
    private final IMThemeDao iMThemeDao;
    private final DiceGameInfoDao diceGameInfoDao;
    private final GiftRedPacketInfoDao giftRedPacketInfoDao;
    private final VipRedPacketInfoDao vipRedPacketInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        articleChatInfoDaoConfig = daoConfigMap.get(ArticleChatInfoDao.class).clone();
        articleChatInfoDaoConfig.initIdentityScope(type);
        articleChatInfoDao = new ArticleChatInfoDao(articleChatInfoDaoConfig, this);
        registerDao(ArticleChatInfo.class, articleChatInfoDao);

        iMUserDaoConfig = daoConfigMap.get(IMUserDao.class).clone();
        iMUserDaoConfig.initIdentityScope(type);
        iMUserDao = new IMUserDao(iMUserDaoConfig, this);
        registerDao(IMUser.class, iMUserDao);

        iMThemeDaoConfig = daoConfigMap.get(IMThemeDao.class).clone();
        iMThemeDaoConfig.initIdentityScope(type);
        iMThemeDao = new IMThemeDao(iMThemeDaoConfig, this);
        registerDao(IMTheme.class, iMThemeDao);

        diceGameInfoDaoConfig = daoConfigMap.get(DiceGameInfoDao.class).clone();
        diceGameInfoDaoConfig.initIdentityScope(type);
        diceGameInfoDao = new DiceGameInfoDao(diceGameInfoDaoConfig, this);
        registerDao(DiceGameInfo.class, diceGameInfoDao);

        giftRedPacketInfoDaoConfig = daoConfigMap.get(GiftRedPacketInfoDao.class).clone();
        giftRedPacketInfoDaoConfig.initIdentityScope(type);
        giftRedPacketInfoDao = new GiftRedPacketInfoDao(giftRedPacketInfoDaoConfig, this);
        registerDao(GiftRedPacketInfo.class, giftRedPacketInfoDao);

        vipRedPacketInfoDaoConfig = daoConfigMap.get(VipRedPacketInfoDao.class).clone();
        vipRedPacketInfoDaoConfig.initIdentityScope(type);
        vipRedPacketInfoDao = new VipRedPacketInfoDao(vipRedPacketInfoDaoConfig, this);
        registerDao(VipRedPacketInfo.class, vipRedPacketInfoDao);

    }

    public void clear() {
        articleChatInfoDaoConfig.clearIdentityScope();
        iMUserDaoConfig.clearIdentityScope();
        iMThemeDaoConfig.clearIdentityScope();
        diceGameInfoDaoConfig.clearIdentityScope();
        giftRedPacketInfoDaoConfig.clearIdentityScope();
        vipRedPacketInfoDaoConfig.clearIdentityScope();
    }

    public ArticleChatInfoDao getArticleChatInfoDao() {
        return articleChatInfoDao;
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

    public GiftRedPacketInfoDao getGiftRedPacketInfoDao() {
        return giftRedPacketInfoDao;
    }

    public VipRedPacketInfoDao getVipRedPacketInfoDao() {
        return vipRedPacketInfoDao;
    }

}
