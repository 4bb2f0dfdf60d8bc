package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one row from the given query into a UserInfoEntity; returns null when the query
 * yields no rows.
 */
public final class UserInfoQueryTask implements Callable<UserInfoEntity> {
    public final Y0.s_2 sql;
    public final UserInfoDaoImpl owner;

    public UserInfoQueryTask(UserInfoDaoImpl owner, Y0.s_2 sql) {
        this.owner = owner;
        this.sql = sql;
    }

    @Override
    public final UserInfoEntity call() {
        IMDatabase_Impl database = owner.database;
        Y0.s_2 sql = this.sql;
        // The values looked up below are passed to the Cursor getters as column indexes.
        Cursor query = b1.b_2.b(database, sql);
        try {
            UserInfoEntity userInfo;
            int userId = b1.a_2.a(query, "id");
            int userIdColumnIndex = b1.a_2.a(query, "userId");
            int nicknameColumnIndex = b1.a_2.a(query, "nickname");
            int sexIndex = b1.a_2.a(query, "sex");
            int ageIndex = b1.a_2.a(query, "age");
            int birthdayIndex = b1.a_2.a(query, "birthday");
            int constellationIndex = b1.a_2.a(query, "constellation");
            int addressIndex = b1.a_2.a(query, "address");
            int avatarIndex = b1.a_2.a(query, "avatar");
            int signIndex = b1.a_2.a(query, "sign");
            int levelIndex = b1.a_2.a(query, "level");
            int sLevelIndex = b1.a_2.a(query, "sLevel");
            int suffixLevelIndex = b1.a_2.a(query, "suffixLevel");
            int ifGuardIndex = b1.a_2.a(query, "ifGuard");
            int growUpIndex = b1.a_2.a(query, "growUp");
            int vipIndex = b1.a_2.a(query, "vip");
            int createTimeIndex = b1.a_2.a(query, "createTime");
            int actTimeIndex = b1.a_2.a(query, "actTime");
            int statusIndex = b1.a_2.a(query, "status");
            // Only the first row is read; any further rows are ignored.
            if (query.moveToFirst()) {
                // A NULL id becomes a null Long. A NULL createTime reaches toDate as null, so
                // toDate must accept null. It pairs with fromDate in UserInfoInsertAdapter.
                // Argument order must match the constructor.
                userInfo = new UserInfoEntity(!query.isNull(userId) ? query.getLong(userId) : null, query.getInt(userIdColumnIndex),
                        query.getString(nicknameColumnIndex), query.getInt(sexIndex), query.getInt(ageIndex), query.getString(birthdayIndex),
                        query.getString(constellationIndex), query.getString(addressIndex), query.getString(avatarIndex),
                        query.getString(signIndex), query.getInt(levelIndex), query.getInt(sLevelIndex), query.getInt(suffixLevelIndex),
                        query.getInt(ifGuardIndex), query.getInt(growUpIndex), query.getInt(vipIndex),
                        owner.lockHelper.toDate(query.isNull(createTimeIndex) ? null : query.getString(createTimeIndex)),
                        query.getString(actTimeIndex), query.getInt(statusIndex));
            } else {
                userInfo = null;
            }
            return userInfo;
        } finally {
            // On both the return and the exception path the cursor is closed first, then sql.u()
            // is called.
            query.close();
            sql.u();
        }
    }
}
