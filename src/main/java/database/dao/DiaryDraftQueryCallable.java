package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import converter.StringListConverter;

import java.util.concurrent.Callable;

/**
 * Reads at most one diary draft from the query. Returns null when the cursor has no rows.
 */
public final class DiaryDraftQueryCallable implements Callable {
    public final DiaryDraftDao2 dao;
    public final Y0.s_2 query;

    public DiaryDraftQueryCallable(DiaryDraftDao2 diaryDraftDao, Y0.s_2 query) {
        this.dao = diaryDraftDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        DiaryDraftDao2 diaryDraftDao = this.dao;
        QianyanDatabase_Impl database = diaryDraftDao.database;
        Y0.s_2 sqlQuery = this.query;
        Cursor query = b1.b_2.b(database, sqlQuery);
        try {
            // Indices are looked up by column name, so the column order of SELECT * does not
            // matter.
            int columnIndexOrThrow = b1.a_2.a(query, "id");
            int columnIndexOrThrow2 = b1.a_2.a(query, "content");
            int columnIndexOrThrow3 = b1.a_2.a(query, "isPrivate");
            int columnIndexOrThrow4 = b1.a_2.a(query, "moodValue");
            int columnIndexOrThrow5 = b1.a_2.a(query, "moodColor");
            int columnIndexOrThrow6 = b1.a_2.a(query, "address");
            int columnIndexOrThrow7 = b1.a_2.a(query, "weather");
            int columnIndexOrThrow8 = b1.a_2.a(query, "tags");
            int columnIndexOrThrow9 = b1.a_2.a(query, "tagIds");
            int columnIndexOrThrow10 = b1.a_2.a(query, "translate");
            int columnIndexOrThrow11 = b1.a_2.a(query, "pictures");
            int columnIndexOrThrow12 = b1.a_2.a(query, "voicePath");
            int columnIndexOrThrow13 = b1.a_2.a(query, "voiceContent");
            int columnIndexOrThrow14 = b1.a_2.a(query, "voiceDuration");
            int columnIndexOrThrow15 = b1.a_2.a(query, "state");
            int columnIndexOrThrow16 = b1.a_2.a(query, "mentionList");
            DiaryDraftEntity diaryDraftEntity = null;
            Long l = null;
            // Only the first row is read; any further rows are ignored.
            if (query.moveToFirst()) {
                // Only id is null-checked. For a NULL column it stays null, so the entity gets a
                // null id.
                if (!query.isNull(columnIndexOrThrow)) {
                    l = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                // A nonzero isPrivate or translate means true, matching the 1 or 0 the adapters
                // write. pictures and mentionList are stored as JSON text and rebuilt with
                // restoreList.
                diaryDraftEntity = new DiaryDraftEntity(l, query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10) != 0, StringListConverter.restoreList(query.getString(columnIndexOrThrow11)), query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), StringListConverter.restoreList(query.getString(columnIndexOrThrow16)));
            }
            return diaryDraftEntity;
        } finally {
            // Runs even when a read throws. The cursor is closed before u() is called on the
            // query.
            query.close();
            sqlQuery.u();
        }
    }
}
