package database.dao;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

import java.util.concurrent.Callable;

/**
 * Passes the entity to updateAdapter.f() inside the same c()/n()/j() bracket, then returns
 * nb.s_2.a.
 */
public final class ScrapDraftDeleteTask implements Callable {
    public final ScrapDraftDaoImpl dao;
    public final ScrapDraftEntity entity;

    public ScrapDraftDeleteTask(ScrapDraftDaoImpl dao, ScrapDraftEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ScrapDraftDaoImpl scrapDraftDao = this.dao;
        Y0.o_2 database = scrapDraftDao.database;
        // n() only after f() returns. j() in finally runs on both paths.
        database.c();
        try {
            scrapDraftDao.updateAdapter.f(this.entity);
            database.n();
            return nb.s_2.a;
        } finally {
            database.j();
        }
    }
}
