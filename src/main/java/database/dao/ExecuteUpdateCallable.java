/*
 * Binds word to parameter 1 and count to parameter 2 on a statement taken from the DAO's shared
 * statement object. It executes the statement inside the database's c()/n()/j() bracket and
 * returns nb.s_2.a.
 */
package database.dao;

import java.util.concurrent.Callable;

public final class ExecuteUpdateCallable implements Callable {
    public final IMChatDao_Impl daoHolder;
    public final String word;
    public final int count;

    public ExecuteUpdateCallable(IMChatDao_Impl iMChatDao_Impl, String str, int i) {
        this.daoHolder = iMChatDao_Impl;
        this.word = str;
        this.count = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl iMChatDao_Impl = this.daoHolder;
        Y0.y_2 sharedStatement = iMChatDao_Impl.sharedStatement;
        Y0.o_2 database = iMChatDao_Impl.database;
        d1.e_2 statement = sharedStatement.a();
        statement.c(1, this.word);
        statement.i(2, this.count);
        try {
            database.c();
            try {
                statement.U();
                database.n();
                return nb.s_2.a;
            } finally {
                database.j();
            }
        } finally {
            // The outer finally passes the statement back through d() even when execution or the
            // inner bracket throws.
            sharedStatement.d(statement);
        }
    }
}
