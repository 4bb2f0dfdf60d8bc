package database.dao;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;

import converter.DateConverter;

import java.util.Date;

/**
 * Binds a UserInfoEntity to a full-row UPDATE of user_info keyed by id. It keeps the DAO so it can
 * reach its date converter.
 */
public final class UserInfoUpdateAdapter extends Y0.h_2 {
    public final UserInfoDaoImpl dao;

    public UserInfoUpdateAdapter(UserInfoDaoImpl userInfoDaoImpl, IMDatabase_Impl iMDatabase) {
        super(iMDatabase);
        this.dao = userInfoDaoImpl;
    }

    @Override
    public final String c() {
        // Nineteen SET placeholders come first, then the id as the twentieth, for the WHERE
        // clause.
        return "UPDATE OR ABORT `user_info` SET `id` = ?,`userId` = ?,`nickname` = ?,`sex` = ?,`age` = ?,`birthday` = ?,`constellation` = ?,`address` = ?,`avatar` = ?,`sign` = ?,`level` = ?,`sLevel` = ?,`suffixLevel` = ?,`ifGuard` = ?,`growUp` = ?,`vip` = ?,`createTime` = ?,`actTime` = ?,`status` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        UserInfoEntity entity = (UserInfoEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getUserId());
        statement.c(3, entity.getNickname());
        statement.i(4, entity.getSex());
        statement.i(5, entity.getAge());
        statement.c(6, entity.getBirthday());
        statement.c(7, entity.getConstellation());
        statement.c(8, entity.getAddress());
        statement.c(9, entity.getAvatar());
        statement.c(10, entity.getSign());
        statement.i(11, entity.getLevel());
        statement.i(12, entity.getSLevel());
        statement.i(13, entity.getSuffixLevel());
        statement.i(14, entity.getIfGuard());
        statement.i(15, entity.getGrowUp());
        statement.i(16, entity.getVip());
        DateConverter dateConverter = this.dao.dateConverter;
        Date createTime = entity.getCreateTime();
        // The result is unused; this only throws NullPointerException when the converter field is
        // null.
        dateConverter.getClass();
        String datetoString = DateConverter.dateToString(createTime);
        // A null result from dateToString takes the C branch instead of c.
        if (datetoString == null) {
            statement.C(17);
        } else {
            statement.c(17, datetoString);
        }
        // actTime is bound directly as text, unlike createTime, which goes through the converter.
        statement.c(18, entity.getActTime());
        statement.i(19, entity.getStatus());
        if (entity.getId() == null) {
            statement.C(20);
        } else {
            statement.i(20, entity.getId().longValue());
        }
    }
}
