package database.dao;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

import java.util.concurrent.Callable;

/**
 * Writes one account through accountUpsertAdapter.f and returns nb.s_2.a, not a row count or id.
 */
public final class AccountSaveTask2 implements Callable {
    public final AccountEntity account;
    public final AccountDaoImpl accountDao;

    public AccountSaveTask2(AccountDaoImpl accountDao, AccountEntity account) {
        this.accountDao = accountDao;
        this.account = account;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Y0.o_2 db = this.accountDao.__db;
        db.c();
        // j() runs on both the return path and the rethrow path, while n() is reached only when f
        // returns without throwing.
        try {
            this.accountDao.accountUpsertAdapter.f(this.account);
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
