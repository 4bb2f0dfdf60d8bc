/*
 * Inserts a list of account entities in one transaction. One statement is acquired from the
 * insertion adapter, rebound and executed for each entity, then released. The transaction is
 * marked successful only after every insert has run.
 */
package database.dao;

import common.VoidResult;

import java.util.List;
import java.util.concurrent.Callable;

import persistence.Database;

import sqlite.Statement;

public final class EntityListInsertTask implements Callable {
    public final AccountDaoImpl dao;
    public final List entities;

    public EntityListInsertTask(AccountDaoImpl accountDaoImpl, List list) {
        this.dao = accountDaoImpl;
        this.entities = list;
    }

    @Override
    public final Object call() throws Exception {
        Database database = this.dao.database;
        database.beginTransaction();
        try {
            AccountInsertionAdapter accountInsertionAdapter = this.dao.accountInsertAdapter;
            Iterable iterable = this.entities;
            // Acquired once and reused for every row; the inner finally hands it back to the
            // adapter even when a bind or insert throws.
            Statement statement = accountInsertionAdapter.acquire();
            try {
                for (Object obj : iterable) {
                    accountInsertionAdapter.bind(statement, obj);
                    statement.executeInsert();
                }
            } finally {
                accountInsertionAdapter.release(statement);
            }
            // An empty list skips the loop and still reaches this point, so the method returns
            // VoidResult.INSTANCE.
            database.setTransactionSuccessful();
            return VoidResult.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
