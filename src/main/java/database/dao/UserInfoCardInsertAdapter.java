package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity;

/**
 * Binds a UserInfoCardEntity to an INSERT into user_info_card. OR ABORT backs out this statement
 * on a constraint violation.
 */
public final class UserInfoCardInsertAdapter extends Y0.h_2 {
    public UserInfoCardInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `user_info_card` (`id`,`userId`,`showCard`,`ownerId`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        UserInfoCardEntity entity = (UserInfoCardEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getUserId());
        statement.i(3, entity.getShowCard());
        statement.i(4, entity.getOwnerId());
    }
}
