package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

import java.util.concurrent.Callable;

public final class ScrapDraftByBookQueryTask implements Callable {
    public final ScrapDraftDaoImpl dao;
    public final Y0.s_2 query;

    public ScrapDraftByBookQueryTask(ScrapDraftDaoImpl dao, Y0.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        QianyanDatabase_Impl database = this.dao.database;
        Y0.s_2 query = this.query;
        Cursor cursor = b1.b_2.b(database, query);
        try {
            // Column indexes are looked up by name, so they do not depend on the column order of
            // SELECT *.
            int idIndex = b1.a_2.a(cursor, "id");
            int bookIdIndex = b1.a_2.a(cursor, "bookId");
            int scrapIndex = b1.a_2.a(cursor, "scrap");
            int modifyDateIndex = b1.a_2.a(cursor, "modifyDate");
            ScrapDraftEntity scrapDraftEntity = null;
            // Only the first row is read. An empty result gives null, and any extra rows are
            // ignored.
            if (cursor.moveToFirst()) {
                // A NULL id becomes a null Long. bookId, scrap and modifyDate are read without a
                // null check.
                scrapDraftEntity = new ScrapDraftEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getInt(bookIdIndex), cursor.getString(scrapIndex), cursor.getLong(modifyDateIndex));
            }
            return scrapDraftEntity;
        } finally {
            // The cursor is closed before query.u(), on both normal return and exception.
            cursor.close();
            query.u();
        }
    }
}
