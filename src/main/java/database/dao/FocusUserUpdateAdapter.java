package database.dao;

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;

/**
 * Binds a FocusUserEntity to an UPDATE of focus_user keyed by id.
 */
public final class FocusUserUpdateAdapter extends Y0.h_2 {
    public FocusUserUpdateAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `focus_user` SET `id` = ?,`userId` = ?,`otherUserId` = ?,`content` = ?,`isSayHello` = ? WHERE `id` = ?";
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
        statement.i(5, entity.isSayHello());
        // Placeholder 6 is the WHERE id and must carry the same value as placeholder 1.
        if (entity.getId() == null) {
            statement.C(6);
        } else {
            statement.i(6, entity.getId().longValue());
        }
    }
}
