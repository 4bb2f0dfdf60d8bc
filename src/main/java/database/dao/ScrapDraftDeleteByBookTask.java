package database.dao;

import java.util.concurrent.Callable;

public final class ScrapDraftDeleteByBookTask implements Callable {
    public final ScrapDraftDaoImpl dao;
    public final int id;

    public ScrapDraftDeleteByBookTask(ScrapDraftDaoImpl dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ScrapDraftDaoImpl scrapDraftDao = this.dao;
        Y0.y_2 deleteQuery = scrapDraftDao.deleteByBookQuery;
        Y0.o_2 database = scrapDraftDao.database;
        // The statement is taken and bound outside both try blocks, so a failure there skips d().
        // After that point, d() in the outer finally always runs.
        d1.e_2 statement = deleteQuery.a();
        statement.i(1, this.id);
        try {
            database.c();
            try {
                // n() only after U() returns. j() runs before d() on every path.
                statement.U();
                database.n();
                return nb.s_2.a;
            } finally {
                database.j();
            }
        } finally {
            deleteQuery.d(statement);
        }
    }
}
