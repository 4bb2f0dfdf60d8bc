package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.entity.NotInterestEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of the given query into NotInterestEntity objects. No c(), n() or j() call is
 * made here.
 */
public final class NotInterestQueryTask implements Callable {
    public final Y0.s_2 query;
    public final NotInterestDaoImpl notInterestDao;

    public NotInterestQueryTask(NotInterestDaoImpl notInterestDao, Y0.s_2 query) {
        this.notInterestDao = notInterestDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The cursor is opened from the query passed in at construction, and the finally block
        // calls u() on that same query.
        Cursor cursor = b1.b_2.b(this.notInterestDao.__db, this.query);
        try {
            int idIndex = b1.a_2.a(cursor, "id");
            int objTypeIndex = b1.a_2.a(cursor, "objType");
            int objIdIndex = b1.a_2.a(cursor, "objId");
            int userIdIndex = b1.a_2.a(cursor, "userId");
            // The list is sized from getCount. An empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id becomes a null Long. objType, objId and userId are read as ints
                // without an isNull check.
                arrayList.add(new NotInterestEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(objTypeIndex), cursor.getInt(objIdIndex), cursor.getInt(userIdIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.u();
        }
    }
}
