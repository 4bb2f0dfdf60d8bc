package database.dao;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one scrap draft and returns the Long id from insertAdapter.
 */
public final class ScrapDraftInsertTask implements Callable {
    public final ScrapDraftDaoImpl dao;
    public final ScrapDraftEntity entity;

    public ScrapDraftInsertTask(ScrapDraftDaoImpl dao, ScrapDraftEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ScrapDraftDaoImpl scrapDraftDao = this.dao;
        Y0.o_2 database = scrapDraftDao.database;
        // n() is reached only when h() returns. j() runs in finally either way.
        database.c();
        try {
            Long id = scrapDraftDao.insertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
