package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one row into a FocusUserEntity, or returns null when the query yields no rows.
 */
public final class FocusUserQueryTask implements Callable<FocusUserEntity> {
    public final Y0.s_2 sql;
    public final UserInfoDaoImpl owner;

    public FocusUserQueryTask(UserInfoDaoImpl owner, Y0.s_2 sql) {
        this.owner = owner;
        this.sql = sql;
    }

    @Override
    public final FocusUserEntity call() {
        Cursor query = b1.b_2.b(owner.database, sql);
        try {
            FocusUserEntity userMoodColor;
            int id = b1.a_2.a(query, "id");
            int userId = b1.a_2.a(query, "userId");
            int otherUserId = b1.a_2.a(query, "otherUserId");
            int content = b1.a_2.a(query, "content");
            int isSayHello = b1.a_2.a(query, "isSayHello");
            if (query.moveToFirst()) {
                // Only the first row is used; a NULL id becomes a null Long. Argument order must
                // match the FocusUserEntity constructor.
                userMoodColor = new FocusUserEntity(!query.isNull(id) ? query.getLong(id) : null, query.getInt(userId),
                        query.getInt(otherUserId), query.getString(content), query.getInt(isSayHello));
            } else {
                userMoodColor = null;
            }
            return userMoodColor;
        } finally {
            // The cursor is closed and sql.u() called whether the read returns or throws.
            query.close();
            sql.u();
        }
    }
}
