package database.dao;

import java.util.concurrent.Callable;

/**
 * loadLoginState runs this task, which executes clearAccountStatement and returns nb.s_2.a.
 */
public final class AccountClearTask implements Callable {
    public final AccountDaoImpl accountDao;

    public AccountClearTask(AccountDaoImpl accountDao) {
        this.accountDao = accountDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        AccountDaoImpl accountDao = this.accountDao;
        Y0.y_2 statement = accountDao.clearAccountStatement;
        Y0.o_2 db = accountDao.__db;
        d1.e_2 sqlStatement = statement.a();
        nb.s_2 result;
        // The outer finally passes the statement from a() back through d() even if c(), U() or j()
        // throws. The inner finally runs j() even when U() fails.
        try {
            db.c();
            try {
                sqlStatement.U();
                db.n();
                result = nb.s_2.a;
            } finally {
                db.j();
            }
        } finally {
            statement.d(sqlStatement);
        }
        return result;
    }
}
