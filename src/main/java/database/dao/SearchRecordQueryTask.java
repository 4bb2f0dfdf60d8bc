package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchRecordQueryTask implements Callable {
    public final SearchRecordDao dao;
    public final Y0.s_2 query;

    public SearchRecordQueryTask(SearchRecordDao dao, Y0.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The query is handed over unbound here, so the caller must bind it first.
        Cursor cursor = b1.b_2.b(this.dao.database, this.query);
        try {
            int idIndex = b1.a_2.a(cursor, "id");
            int wordIndex = b1.a_2.a(cursor, "word");
            int tsIndex = b1.a_2.a(cursor, "ts");
            // The capacity comes from getCount, so the list never regrows. An empty result gives
            // an empty list, never null.
            ArrayList<SearchRecordEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id becomes a null Long. word and ts are read without a null check.
                arrayList.add(new SearchRecordEntity(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)), cursor.getString(wordIndex), cursor.getLong(tsIndex)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here. query.u() is not called in call().
            cursor.close();
        }
    }

    // the query is released only when this task is collected
    @Override
    public final void finalize() {
        this.query.u();
    }
}
