/*
 * Callable that sets four values on a statement taken from the DAO's sayHiStatement: the message
 * uuid, msgId, userId and the fixed literal "SayHi" in positions 1 to 4. It then runs the
 * statement between database.c() and database.j() and returns nb.s_2.a.
 */
package database.dao;

import java.util.concurrent.Callable;

public final class SayHiInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final String messageUuid;
    public final int msgId;
    public final int userId;

    public SayHiInsertTask(IMChatDao_Impl dao, String messageUuid, int msgId, int userId) {
        this.dao = dao;
        this.messageUuid = messageUuid;
        this.msgId = msgId;
        this.userId = userId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.y_2 sayHiStatement = chatDao.sayHiStatement;
        Y0.o_2 database = chatDao.database;
        d1.e_2 statement = sayHiStatement.a();
        statement.c(1, this.messageUuid);
        statement.i(2, this.msgId);
        statement.i(3, this.userId);
        statement.c(4, "SayHi");
        // The outer finally hands the statement back through sayHiStatement.d even when
        // database.c() or the run throws, so every a() is matched by one d().
        try {
            database.c();
            try {
                statement.U();
                // database.n() is reached only if statement.U() returns normally, while
                // database.j() in the inner finally runs on both paths.
                database.n();
                return nb.s_2.a;
            } finally {
                database.j();
            }
        } finally {
            sayHiStatement.d(statement);
        }
    }
}
