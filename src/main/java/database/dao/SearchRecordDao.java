package database.dao;

import android.os.CancellationSignal;

import com.zhy.qianyan.core.data.database.QianyanDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

/**
 * DAO for the search_record table. Each method wraps its work in a callable or function and
 * returns whatever the helper returns for the given continuation.
 */
public final class SearchRecordDao extends SearchRecordSaver {
    public final QianyanDatabase_Impl __db;
    public final SearchRecordDeleteAdapter __deletionAdapterOfSearchRecordEntity;
    public final SearchRecordInsertAdapter __insertionAdapterOfSearchRecordEntity;
    public final DeleteAllSearchRecordsStatement __preparedStmtOfDeleteAllSearchRecords;

    public SearchRecordDao(QianyanDatabase_Impl qianyanDatabase_Impl) {
        this.__db = qianyanDatabase_Impl;
        this.__insertionAdapterOfSearchRecordEntity = new SearchRecordInsertAdapter(qianyanDatabase_Impl);
        this.__deletionAdapterOfSearchRecordEntity = new SearchRecordDeleteAdapter(qianyanDatabase_Impl);
        // created but not kept
        new SearchRecordUpdateAdapter(qianyanDatabase_Impl);
        this.__preparedStmtOfDeleteAllSearchRecords = new DeleteAllSearchRecordsStatement(qianyanDatabase_Impl);
    }

    @Override
    public final Object deleteAllSearchRecords(ClearRecordsContinuation continuation) {
        DeleteAllSearchRecordsCallable callable = new DeleteAllSearchRecordsCallable(this);
        return B8.h_2.e(this.__db, callable, continuation);
    }

    @Override
    public final Object findByWord(String word, SearchRecordSaver.SaveRecordContinuation continuation) {
        // The 1 matches the single ? in the SQL, and the word is bound to that position.
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM search_record WHERE word = ?");
        query.c(1, word);
        // Each lookup gets its own CancellationSignal, so cancelling one call leaves the others
        // running.
        CancellationSignal signal = new CancellationSignal();
        FindByWordCallable callable = new FindByWordCallable(this, query);
        return B8.h_2.d(this.__db, signal, callable, continuation);
    }

    @Override
    public final Zc.J_2 getDispatcher() {
        // This returns the newest records first by ts, at most 10 rows. The cap is bound as a
        // parameter rather than written into the SQL.
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM search_record ORDER BY ts DESC LIMIT ?");
        query.i(1, 10);
        // Keep this list in step with the tables the query reads; flowBlock is given only these
        // names.
        String[] tables = {"search_record"};
        RecentSearchRecordsCallable callable = new RecentSearchRecordsCallable(this, query);
        QianyanDatabase_Impl db = this.__db;
        Cb.n_2.f(db, "db");
        Y0.b_2 flowBlock = new Y0.b_2(db, tables, callable, null);
        return new Zc.J_2<>(flowBlock);
    }

    @Override
    public final Object saveRecord(SearchRecordEntity searchRecordEntity, SaveRecordTransactionContinuation continuation) {
        // saveRecord goes through Y0.q_2.a, while insert, update and delete-all go through
        // B8.h_2.e.
        SaveRecordFunction function = new SaveRecordFunction(this, searchRecordEntity);
        return Y0.q_2.a(this.__db, function, continuation);
    }

    @Override
    public final Object insertRecord(SearchRecordEntity searchRecordEntity, SearchRecordSaver.SaveRecordContinuation continuation) {
        InsertRecordCallable callable = new InsertRecordCallable(this, searchRecordEntity);
        return B8.h_2.e(this.__db, callable, continuation);
    }

    @Override
    public final Object updateRecord(SearchRecordEntity searchRecordEntity, SearchRecordSaver.SaveRecordContinuation continuation) {
        UpdateRecordCallable callable = new UpdateRecordCallable(this, searchRecordEntity);
        return B8.h_2.e(this.__db, callable, continuation);
    }
}
