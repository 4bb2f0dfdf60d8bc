package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one row into a UserInfoCardEntity, or returns null when the query yields no rows.
 */
public final class UserInfoCardQueryTask implements Callable<UserInfoCardEntity> {
    public final Y0.s_2 sql;
    public final UserInfoDaoImpl owner;

    public UserInfoCardQueryTask(UserInfoDaoImpl owner, Y0.s_2 sql) {
        this.owner = owner;
        this.sql = sql;
    }

    @Override
    public final UserInfoCardEntity call() {
        Cursor query = b1.b_2.b(owner.database, sql);
        try {
            UserInfoCardEntity userInfoCard;
            int id = b1.a_2.a(query, "id");
            int userId = b1.a_2.a(query, "userId");
            int showCard = b1.a_2.a(query, "showCard");
            int ownerId = b1.a_2.a(query, "ownerId");
            if (query.moveToFirst()) {
                // Only the first row is read. A NULL id gives a null Long; the three int columns
                // are read without null checks.
                userInfoCard = new UserInfoCardEntity(!query.isNull(id) ? query.getLong(id) : null, query.getInt(userId),
                        query.getInt(showCard), query.getInt(ownerId));
            } else {
                userInfoCard = null;
            }
            return userInfoCard;
        } finally {
            // The cursor is closed and sql.u() called on both the return and the exception path.
            query.close();
            sql.u();
        }
    }
}
