package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

import java.util.concurrent.Callable;

public final class SearchRecordQuery implements Callable {
    public final SearchRecordDao daoHolder;
    public final Y0.s_2 query;

    public SearchRecordQuery(SearchRecordDao searchRecordDao, Y0.s_2 query) {
        this.daoHolder = searchRecordDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        QianyanDatabase_Impl database = this.daoHolder.database;
        Y0.s_2 roomQuery = this.query;
        Cursor query = b1.b_2.b(database, roomQuery);
        try {
            int columnIndex = b1.a_2.a(query, "id");
            int columnIndex2 = b1.a_2.a(query, "word");
            int columnIndex3 = b1.a_2.a(query, "ts");
            SearchRecordEntity obj = null;
            // Only the first row is read, and an empty result returns null.
            if (query.moveToFirst()) {
                Long id;
                // Only id keeps SQL NULL as null. word is read as a string and ts as a long.
                id = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                String string = query.getString(columnIndex2);
                long j = query.getLong(columnIndex3);
                SearchRecordEntity searchRecordEntity = new SearchRecordEntity(id, string, j);
                obj = searchRecordEntity;
            }
            return obj;
        } finally {
            // Closing the cursor and calling u() sit in finally, so both run even when reading the
            // row throws.
            query.close();
            roomQuery.u();
        }
    }
}
