package database.dao;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.core.data.model.RankItem;
import com.zhy.qianyan.core.data.model.WorldSkin;
import typeconverters.ListConverter;
import converters.date.DateConverter;

/**
 * Full-row update of account: every column listed in c() is rewritten from the entity, and the row
 * is chosen by userId.
 */
public final class AccountUpdateAdapter extends Y0.h_2 {
    public final AccountDaoImpl dao;

    public AccountUpdateAdapter(AccountDaoImpl dao, QianyanDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        // Values are numbered 1 to 72 in the order of the SET list, and 73 is the WHERE userId.
        // Adding or moving a column means renumbering every index after it in e. OR ABORT fails
        // the statement on a constraint conflict.
        return "UPDATE OR ABORT `account` SET `userId` = ?,`avatar` = ?,`sex` = ?,`sign` = ?,`nickname` = ?,`tags` = ?,`age` = ?,`birthday` = ?,`constellation` = ?,`address` = ?,`job` = ?,`level` = ?,`suffixLevel` = ?,`sLevel` = ?,`vip` = ?,`permanentVip` = ?,`vipExpireDate` = ?,`phone` = ?,`isBindPhone` = ?,`phoneStatus` = ?,`gesturePassword` = ?,`imToken` = ?,`diaryNum` = ?,`allDiaryNum` = ?,`sheetNum` = ?,`likeNum` = ?,`focusNum` = ?,`focusEoNum` = ?,`balance` = ?,`blackUserIdList` = ?,`isGuard` = ?,`loginSign` = ?,`wechatBind` = ?,`wechatNickname` = ?,`qqBind` = ?,`qqNickname` = ?,`huaweiBind` = ?,`huaweiNickname` = ?,`hasClub` = ?,`growUp` = ?,`lightStatus` = ?,`authStatus` = ?,`teenagerMode` = ?,`hasTeenagerPassword` = ?,`teenagerModeDiaryNumSum` = ?,`teenagerModeDiaryNum` = ?,`isTeenager` = ?,`hasInviteCode` = ?,`ipAddress` = ?,`currentLoggedIn` = ?,`userGold_status` = ?,`userGold_balance` = ?,`userGold_candyBalance` = ?,`userGold_newBalance` = ?,`userGold_rewardBalance` = ?,`rank_srank` = ?,`rank_rank` = ?,`rank_name` = ?,`rank_growup` = ?,`rank_suffixRank` = ?,`rank_invite` = ?,`rank_rankBase` = ?,`rank_fans` = ?,`rank_buys` = ?,`worldSkin_skinId` = ?,`worldSkin_url` = ?,`worldSkin_goodsId` = ?,`worldSkin_skinName` = ?,`worldSkin_previewImg` = ?,`worldSkin_useId` = ?,`worldSkin_createTime` = ?,`worldSkin_modifyTime` = ? WHERE `userId` = ?";
    }

    @Override
    public void e(d1.e_2 statement, Object o) {
        AccountEntity entity = (AccountEntity) o;
        // userId is used at 1 and at 73, both from the same getter, so this update never changes
        // the key of the row it finds.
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
        // Among the plain strings, only job, phone and imToken are checked for null; the other
        // string fields are passed straight through.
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
        final String _tmp;
        this.dao.dateConverter.getClass();
        // vipExpireDate is stored as the string from DateConverter.dateToString; a null result
        // takes the other branch for position 17.
        _tmp = DateConverter.dateToString(entity.getVipExpireDate());
        if (_tmp == null) {
            statement.C(17);
        } else {
            statement.c(17, _tmp);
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
        final String _tmp_1;
        this.dao.listConverter.getClass();
        // blackUserIdList is stored as one string from ListConverter.listToString, passed without
        // a null check.
        _tmp_1 = ListConverter.listToString(entity.getBlackUserIdList());
        statement.c(30, _tmp_1);
        // isGuard is nullable and checked, unlike isBindPhone and isTeenager at 19 and 47.
        if (entity.isGuard() == null) {
            statement.C(31);
        } else {
            statement.i(31, entity.isGuard());
        }
        statement.c(32, entity.getLoginSign());
        final int _tmp_2;
        // Boolean flags are stored as 1 for true and 0 for false; wechatBind, qqBind, huaweiBind
        // and currentLoggedIn all follow this.
        _tmp_2 = entity.getWechatBind() ? 1 : 0;
        statement.i(33, _tmp_2);
        statement.c(34, entity.getWechatNickname());
        final int _tmp_3;
        _tmp_3 = entity.getQqBind() ? 1 : 0;
        statement.i(35, _tmp_3);
        statement.c(36, entity.getQqNickname());
        final int _tmp_4;
        _tmp_4 = entity.getHuaweiBind() ? 1 : 0;
        statement.i(37, _tmp_4);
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
        final int _tmp_5;
        _tmp_5 = entity.getCurrentLoggedIn() ? 1 : 0;
        statement.i(50, _tmp_5);
        // Gold, rank and skin are stored as prefixed columns (userGold_, rank_, worldSkin_). When
        // one of these objects is null, every one of its positions takes the same path as a null
        // field, so none keeps an old value.
        final UserGold _tmpGold = entity.getGold();
        // Each gold field can be null on its own, so each is checked even when the object exists.
        if (_tmpGold != null) {
            if (_tmpGold.getStatus() == null) {
                statement.C(51);
            } else {
                statement.i(51, _tmpGold.getStatus());
            }
            if (_tmpGold.getBalance() == null) {
                statement.C(52);
            } else {
                statement.i(52, _tmpGold.getBalance());
            }
            if (_tmpGold.getCandyBalance() == null) {
                statement.C(53);
            } else {
                statement.i(53, _tmpGold.getCandyBalance());
            }
            if (_tmpGold.getNewBalance() == null) {
                statement.C(54);
            } else {
                statement.i(54, _tmpGold.getNewBalance());
            }
            if (_tmpGold.getRewardBalance() == null) {
                statement.C(55);
            } else {
                statement.i(55, _tmpGold.getRewardBalance());
            }
        } else {
            statement.C(51);
            statement.C(52);
            statement.C(53);
            statement.C(54);
            statement.C(55);
        }
        // Once the rank object exists, its nine fields at 56 to 64 are passed without per-field
        // checks.
        final RankItem _tmpRankItem = entity.getRankItem();
        if (_tmpRankItem != null) {
            statement.i(56, _tmpRankItem.getSrank());
            statement.i(57, _tmpRankItem.getRank());
            statement.c(58, _tmpRankItem.getName());
            statement.i(59, _tmpRankItem.getGrowup());
            statement.i(60, _tmpRankItem.getSuffixRank());
            statement.i(61, _tmpRankItem.getInvite());
            statement.i(62, _tmpRankItem.getRankBase());
            statement.i(63, _tmpRankItem.getFans());
            statement.i(64, _tmpRankItem.getBuys());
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
        final WorldSkin _tmpWorldSkin = entity.getWorldSkin();
        // skinId and goodsId are passed directly; url, skinName, previewImg, useId, createTime and
        // modifyTime each have their own check.
        if (_tmpWorldSkin != null) {
            statement.i(65, _tmpWorldSkin.getSkinId());
            if (_tmpWorldSkin.getUrl() == null) {
                statement.C(66);
            } else {
                statement.c(66, _tmpWorldSkin.getUrl());
            }
            statement.i(67, _tmpWorldSkin.getGoodsId());
            if (_tmpWorldSkin.getSkinName() == null) {
                statement.C(68);
            } else {
                statement.c(68, _tmpWorldSkin.getSkinName());
            }
            if (_tmpWorldSkin.getPreviewImg() == null) {
                statement.C(69);
            } else {
                statement.c(69, _tmpWorldSkin.getPreviewImg());
            }
            if (_tmpWorldSkin.getUseId() == null) {
                statement.C(70);
            } else {
                statement.i(70, _tmpWorldSkin.getUseId());
            }
            if (_tmpWorldSkin.getCreateTime() == null) {
                statement.C(71);
            } else {
                statement.c(71, _tmpWorldSkin.getCreateTime());
            }
            if (_tmpWorldSkin.getModifyTime() == null) {
                statement.C(72);
            } else {
                statement.c(72, _tmpWorldSkin.getModifyTime());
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
        // The WHERE key must stay last, after the 72 SET values.
        statement.i(73, entity.getUserId());
    }
}
