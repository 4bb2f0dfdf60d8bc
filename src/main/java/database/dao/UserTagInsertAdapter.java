package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserTagEntity;

/**
 * Binds a UserTagEntity to an INSERT into user_tag. Placeholder order must follow the column list
 * in c().
 */
public final class UserTagInsertAdapter extends Y0.h_2 {
    public UserTagInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `user_tag` (`id`,`tagId`,`tagName`,`background`,`font`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        UserTagEntity entity = (UserTagEntity) obj;
        // A null id takes the C branch instead of being bound as a number.
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getTagId());
        statement.c(3, entity.getTagName());
        statement.c(4, entity.getBackground());
        statement.c(5, entity.getFont());
    }
}
