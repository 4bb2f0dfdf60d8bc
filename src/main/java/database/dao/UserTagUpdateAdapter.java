package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserTagEntity;

/**
 * Binds a UserTagEntity to an UPDATE of user_tag. Placeholder 6 repeats the id for the WHERE
 * clause.
 */
public final class UserTagUpdateAdapter extends Y0.h_2 {
    public UserTagUpdateAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `user_tag` SET `id` = ?,`tagId` = ?,`tagName` = ?,`background` = ?,`font` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        UserTagEntity entity = (UserTagEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getTagId());
        statement.c(3, entity.getTagName());
        statement.c(4, entity.getBackground());
        statement.c(5, entity.getFont());
        // Must bind the same id as placeholder 1; it is checked for null separately.
        if (entity.getId() == null) {
            statement.C(6);
        } else {
            statement.i(6, entity.getId().longValue());
        }
    }
}
