package database.dao;

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;

/**
 * Binds a FocusUserEntity to an INSERT into focus_user, in the column order given in c().
 */
public final class FocusUserInsertAdapter extends Y0.h_2 {
    public FocusUserInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `focus_user` (`id`,`userId`,`otherUserId`,`content`,`isSayHello`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        FocusUserEntity entity = (FocusUserEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getUserId());
        statement.i(3, entity.getOtherUserId());
        statement.c(4, entity.getContent());
        // isSayHello is passed to i as it is, not mapped to 1 or 0 like the diary booleans.
        statement.i(5, entity.isSayHello());
    }
}
