package database.dao;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

import java.util.concurrent.Callable;

public final class InsertSearchRecordCallable implements Callable {
    public final SearchRecordDao owner;
    public final SearchRecordEntity entity;

    public InsertSearchRecordCallable(SearchRecordDao searchRecordDao, SearchRecordEntity searchRecordEntity) {
        this.owner = searchRecordDao;
        this.entity = searchRecordEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SearchRecordDao searchRecordDao = this.owner;
        Y0.o_2 database = searchRecordDao.database;
        // c() precedes the try and j() sits in finally, so j() follows on every path. n() runs
        // only if g(entity) returns normally.
        database.c();
        try {
            searchRecordDao.insertAdapter.g(this.entity);
            database.n();
            return nb.s_2.a;
        } finally {
            database.j();
        }
    }
}
