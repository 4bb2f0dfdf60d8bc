/*
 * Runs one statement from the DAO's delete adapter for the stored user id and returns the Integer
 * its U call yields; nested finally blocks pair each setup call with its cleanup.
 */
package database.dao;

import java.util.concurrent.Callable;

/**
 * Runs the shared statement for one user id inside a transaction and returns the number of affected rows.
 */
public final class UserIdQueryCallable implements Callable {
    public final TeenagerModeDiaryDaoImpl dao;
    public final int userId;

    public UserIdQueryCallable(TeenagerModeDiaryDaoImpl dao, int userId) {
        this.dao = dao;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        TeenagerModeDiaryDaoImpl dao = this.dao;
        Y0.y_2 deleteAdapter = dao.deleteAdapter;
        Y0.o_2 database = dao.database;
        d1.e_2 statement = deleteAdapter.a();
        statement.i(1, this.userId);
        Integer result;
        try {
            database.c();
            try {
                result = statement.U();
                database.n();
            } finally {
                // Reached only if c returned normally, and then even when U or n throws; n is
                // skipped if U throws.
                database.j();
            }
        } finally {
            // Hands the statement back to the adapter even when c, U, n or j throws.
            deleteAdapter.d(statement);
        }
        return result;
    }
}
