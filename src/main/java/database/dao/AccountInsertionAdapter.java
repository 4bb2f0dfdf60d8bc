package database.dao;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;

import converter.DateConverter;
import typeconverter.ListConverter;

import java.util.Date;
import java.util.List;

public final class AccountInsertionAdapter extends Y0.h_2 {
    public final AccountDaoImpl dao;

    public AccountInsertionAdapter(AccountDaoImpl dao, QianyanDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String c() {
        // OR REPLACE means a row that conflicts on a unique or primary key column is replaced
        // instead of aborting the insert.
        return "INSERT OR REPLACE INTO `account` (`userId`,`avatar`,`sex`,`sign`,`nickname`,`tags`,`age`,`birthday`,`constellation`,`address`,`job`,`level`,`suffixLevel`,`sLevel`,`vip`,`permanentVip`,`vipExpireDate`,`phone`,`isBindPhone`,`phoneStatus`,`gesturePassword`,`imToken`,`diaryNum`,`allDiaryNum`,`sheetNum`,`likeNum`,`focusNum`,`focusEoNum`,`balance`,`blackUserIdList`,`isGuard`,`loginSign`,`wechatBind`,`wechatNickname`,`qqBind`,`qqNickname`,`huaweiBind`,`huaweiNickname`,`hasClub`,`growUp`,`lightStatus`,`authStatus`,`teenagerMode`,`hasTeenagerPassword`,`teenagerModeDiaryNumSum`,`teenagerModeDiaryNum`,`isTeenager`,`hasInviteCode`,`ipAddress`,`currentLoggedIn`,`userGold_status`,`userGold_balance`,`userGold_candyBalance`,`userGold_newBalance`,`userGold_rewardBalance`,`rank_srank`,`rank_rank`,`rank_name`,`rank_growup`,`rank_suffixRank`,`rank_invite`,`rank_rankBase`,`rank_fans`,`rank_buys`,`worldSkin_skinId`,`worldSkin_url`,`worldSkin_goodsId`,`worldSkin_skinName`,`worldSkin_previewImg`,`worldSkin_useId`,`worldSkin_createTime`,`worldSkin_modifyTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object value) {
        AccountEntity entity = (AccountEntity) value;
        // Positions 1 to 50 are the flat columns, 51 to 55 are userGold_*, 56 to 64 are rank_* and
        // 65 to 72 are worldSkin_*, giving 72 in all. Inserting a column in c() shifts every
        // position after it.
        statement.i(1, entity.getUserId());
        statement.c(2, entity.getAvatar());
        statement.i(3, entity.getSex());
        statement.c(4, entity.getSign());
        statement.c(5, entity.getNickname());
        statement.c(6, entity.getTags());
        statement.i(7, entity.getAge());
        statement.c(8, entity.getBirthday());
        statement.c(9, entity.getConstellation());
        statement.c(10, entity.getAddress());
        // Among the flat fields, only job, vipExpireDate, phone, imToken and isGuard have a null
        // branch. AccountLoadCallable null-checks the same five when reading.
        if (entity.getJob() == null) {
            statement.C(11);
        } else {
            statement.c(11, entity.getJob());
        }
        statement.i(12, entity.getLevel());
        statement.i(13, entity.getSuffixLevel());
        statement.i(14, entity.getSLevel());
        statement.i(15, entity.getVip());
        statement.i(16, entity.getPermanentVip());
        AccountDaoImpl dao = this.dao;
        DateConverter dateConverter = dao.dateConverter;
        Date vipExpireDate = entity.getVipExpireDate();
        dateConverter.getClass();
        // The converted string is checked rather than the Date, since fromDate's result decides
        // which branch position 17 takes.
        String vipExpireDateString = DateConverter.fromDate(vipExpireDate);
        if (vipExpireDateString == null) {
            statement.C(17);
        } else {
            statement.c(17, vipExpireDateString);
        }
        if (entity.getPhone() == null) {
            statement.C(18);
        } else {
            statement.c(18, entity.getPhone());
        }
        statement.i(19, entity.isBindPhone());
        statement.i(20, entity.getPhoneStatus());
        statement.c(21, entity.getGesturePassword());
        if (entity.getImToken() == null) {
            statement.C(22);
        } else {
            statement.c(22, entity.getImToken());
        }
        statement.i(23, entity.getDiaryNum());
        statement.i(24, entity.getAllDiaryNum());
        statement.i(25, entity.getSheetNum());
        statement.i(26, entity.getLikeNum());
        statement.i(27, entity.getFocusNum());
        statement.i(28, entity.getFocusEoNum());
        statement.i(29, entity.getBalance());
        List<Integer> blackUserIdList = entity.getBlackUserIdList();
        dao.listConverter.getClass();
        // Stored as ListConverter's string form, and the load side reads it back with
        // ListConverter.toList.
        statement.c(30, ListConverter.fromList(blackUserIdList));
        if (entity.isGuard() == null) {
            statement.C(31);
        } else {
            statement.i(31, entity.isGuard().intValue());
        }
        statement.c(32, entity.getLoginSign());
        // Booleans are stored as 1 or 0, and the load side treats any non-zero value as true.
        statement.i(33, (long) (entity.getWechatBind() ? 1 : 0));
        statement.c(34, entity.getWechatNickname());
        statement.i(35, (long) (entity.getQqBind() ? 1 : 0));
        statement.c(36, entity.getQqNickname());
        statement.i(37, (long) (entity.getHuaweiBind() ? 1 : 0));
        statement.c(38, entity.getHuaweiNickname());
        statement.i(39, entity.getHasClub());
        statement.i(40, entity.getGrowUp());
        statement.i(41, entity.getLightStatus());
        statement.i(42, entity.getAuthStatus());
        statement.i(43, entity.getTeenagerMode());
        statement.i(44, entity.getHasTeenagerPassword());
        statement.i(45, entity.getTeenagerModeDiaryNumSum());
        statement.i(46, entity.getTeenagerModeDiaryNum());
        statement.i(47, entity.isTeenager());
        statement.i(48, entity.getHasInviteCode());
        statement.c(49, entity.getIpAddress());
        statement.i(50, (long) (entity.getCurrentLoggedIn() ? 1 : 0));
        UserGold gold = entity.getGold();
        // A gold whose five fields are all null takes the same five null branches as an absent
        // gold. It therefore loads back as null, not as an empty UserGold.
        if (gold != null) {
            if (gold.getStatus() == null) {
                statement.C(51);
            } else {
                statement.i(51, gold.getStatus().intValue());
            }
            if (gold.getBalance() == null) {
                statement.C(52);
            } else {
                statement.i(52, gold.getBalance().intValue());
            }
            if (gold.getCandyBalance() == null) {
                statement.C(53);
            } else {
                statement.i(53, gold.getCandyBalance().intValue());
            }
            if (gold.getNewBalance() == null) {
                statement.C(54);
            } else {
                statement.i(54, gold.getNewBalance().intValue());
            }
            if (gold.getRewardBalance() == null) {
                statement.C(55);
            } else {
                statement.i(55, gold.getRewardBalance().intValue());
            }
        } else {
            statement.C(51);
            statement.C(52);
            statement.C(53);
            statement.C(54);
            statement.C(55);
        }
        RankItem rankItem = entity.getRankItem();
        // An absent rankItem sends all nine rank_* positions to the null call. An all-null rank_*
        // group is exactly what the load side tests for to return a null rank.
        if (rankItem != null) {
            statement.i(56, rankItem.getSrank());
            statement.i(57, rankItem.getRank());
            statement.c(58, rankItem.getName());
            statement.i(59, rankItem.getGrowup());
            statement.i(60, rankItem.getSuffixRank());
            statement.i(61, rankItem.getInvite());
            statement.i(62, rankItem.getRankBase());
            statement.i(63, rankItem.getFans());
            statement.i(64, rankItem.getBuys());
        } else {
            statement.C(56);
            statement.C(57);
            statement.C(58);
            statement.C(59);
            statement.C(60);
            statement.C(61);
            statement.C(62);
            statement.C(63);
            statement.C(64);
        }
        WorldSkin worldSkin = entity.getWorldSkin();
        // skinId and goodsId always take the integer call. A non-null skin therefore never stores
        // all eight columns as null and always reads back as a WorldSkin.
        if (worldSkin != null) {
            statement.i(65, worldSkin.getSkinId());
            if (worldSkin.getUrl() == null) {
                statement.C(66);
            } else {
                statement.c(66, worldSkin.getUrl());
            }
            statement.i(67, worldSkin.getGoodsId());
            if (worldSkin.getSkinName() == null) {
                statement.C(68);
            } else {
                statement.c(68, worldSkin.getSkinName());
            }
            if (worldSkin.getPreviewImg() == null) {
                statement.C(69);
            } else {
                statement.c(69, worldSkin.getPreviewImg());
            }
            if (worldSkin.getUseId() == null) {
                statement.C(70);
            } else {
                statement.i(70, worldSkin.getUseId().intValue());
            }
            if (worldSkin.getCreateTime() == null) {
                statement.C(71);
            } else {
                statement.c(71, worldSkin.getCreateTime());
            }
            if (worldSkin.getModifyTime() == null) {
                statement.C(72);
            } else {
                statement.c(72, worldSkin.getModifyTime());
            }
        } else {
            statement.C(65);
            statement.C(66);
            statement.C(67);
            statement.C(68);
            statement.C(69);
            statement.C(70);
            statement.C(71);
            statement.C(72);
        }
    }
}
