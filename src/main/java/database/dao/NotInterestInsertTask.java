package database.dao;

import com.zhy.qianyan.core.data.database.entity.NotInterestEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one not_interest row through insertAdapter.g. The result of g is dropped and nb.s_2.a is
 * returned instead.
 */
public final class NotInterestInsertTask implements Callable {
    public final NotInterestEntity item;
    public final NotInterestDaoImpl notInterestDao;

    public NotInterestInsertTask(NotInterestDaoImpl notInterestDao, NotInterestEntity item) {
        this.notInterestDao = notInterestDao;
        this.item = item;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Y0.o_2 db = this.notInterestDao.__db;
        db.c();
        // j() runs on success and on the rethrow path. n() is skipped when g throws, so the
        // failure still propagates to the caller.
        try {
            this.notInterestDao.insertAdapter.g(this.item);
            db.n();
            nb.s_2 unit = nb.s_2.a;
            db.j();
            return unit;
        } catch (Throwable th) {
            db.j();
            throw th;
        }
    }
}
