package database.dao;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;

/**
 * The argument positions in e must follow the 19-column order of the INSERT below.
 */
public final class UserInfoInsertAdapter extends Y0.h_2 {
    public final UserInfoDaoImpl owner;

    public UserInfoInsertAdapter(UserInfoDaoImpl owner, IMDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String c() {
        // With OR ABORT a constraint conflict aborts the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `user_info` (`id`,`userId`,`nickname`,`sex`,`age`,`birthday`,`constellation`,`address`,`avatar`,`sign`,`level`,`sLevel`,`suffixLevel`,`ifGuard`,`growUp`,`vip`,`createTime`,`actTime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        UserInfoEntity entity = (UserInfoEntity) o;
        // A null id takes C(1), so it never reaches i(1).
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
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
        // createTime is converted to text by lockHelper.fromDate. A null result takes C(17)
        // instead of c(17). The format must stay readable by toDate in UserInfoQueryTask.
        String date = owner.lockHelper.fromDate(entity.getCreateTime());
        if (date == null) {
            statement.C(17);
        } else {
            statement.c(17, date);
        }
        statement.c(18, entity.getActTime());
        statement.i(19, entity.getStatus());
    }
}
