/*
 * Builds the SQL that deletes one `account` row by `userId` and binds the given entity's `userId`
 * to its single placeholder.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

public final class AccountDeleteAdapter extends Y0.h_2 {
    public AccountDeleteAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM `account` WHERE `userId` = ?";
    }

    @Override
    public void e(d1.e_2 statement, Object o) {
        AccountEntity entity = (AccountEntity) o;
        statement.i(1, entity.getUserId());
    }
}
