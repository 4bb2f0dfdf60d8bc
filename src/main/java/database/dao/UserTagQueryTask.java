package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.entity.UserTagEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one row into a UserTagEntity, or returns null when the query yields no rows.
 */
public final class UserTagQueryTask implements Callable<UserTagEntity> {
    public final Y0.s_2 sql;
    public final UserInfoDaoImpl owner;

    public UserTagQueryTask(UserInfoDaoImpl owner, Y0.s_2 sql) {
        this.owner = owner;
        this.sql = sql;
    }

    @Override
    public final UserTagEntity call() {
        Cursor query = b1.b_2.b(owner.database, sql);
        try {
            UserTagEntity userTag;
            int id = b1.a_2.a(query, "id");
            int tagId = b1.a_2.a(query, "tagId");
            int tagName = b1.a_2.a(query, "tagName");
            int background = b1.a_2.a(query, "background");
            int font = b1.a_2.a(query, "font");
            if (query.moveToFirst()) {
                // Only the first row is used. A NULL id becomes a null Long rather than a number.
                userTag = new UserTagEntity(!query.isNull(id) ? query.getLong(id) : null,
                        query.getInt(tagId), query.getString(tagName), query.getString(background), query.getString(font));
            } else {
                userTag = null;
            }
            return userTag;
        } finally {
            // The cursor is closed and sql.u() called whether the read succeeds or throws.
            query.close();
            sql.u();
        }
    }
}
