package database.dao;

import java.util.concurrent.Callable;

public final class DeleteAllSearchRecordsCallable implements Callable {
    public final SearchRecordDao owner;

    public DeleteAllSearchRecordsCallable(SearchRecordDao searchRecordDao) {
        this.owner = searchRecordDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SearchRecordDao searchRecordDao = this.owner;
        Y0.y_2 upsertAdapter = searchRecordDao.upsertAdapter;
        Y0.o_2 database = searchRecordDao.database;
        d1.e_2 statement = upsertAdapter.a();
        // The statement comes from upsertAdapter and goes back in the outer finally, after j().
        // n() runs only when U() returns normally.
        try {
            database.c();
            try {
                statement.U();
                database.n();
                return nb.s_2.a;
            } finally {
                database.j();
            }
        } finally {
            upsertAdapter.d(statement);
        }
    }
}
