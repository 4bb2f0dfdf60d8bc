/*
 * Runs the DAO's delete adapter on one AccountEntity inside a database transaction, packaged as a
 * Callable.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

import common.VoidResult;

import java.util.concurrent.Callable;

import persistence.Database;

public final class AccountSaveTask implements Callable {
    public final AccountDaoImpl dao;
    public final AccountEntity entity;

    public AccountSaveTask(AccountDaoImpl accountDaoImpl, AccountEntity accountEntity) {
        this.dao = accountDaoImpl;
        this.entity = accountEntity;
    }

    @Override
    public final Object call() throws Exception {
        Database database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.accountDeleteAdapter.handle(this.entity);
            // Reached only if handle returns without throwing; the finally block then ends the
            // transaction in either case.
            database.setTransactionSuccessful();
            return VoidResult.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
