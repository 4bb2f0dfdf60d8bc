/*
 * Stores an AccountDaoImpl and an int count, and when m is called it casts its argument to sb.d_2
 * and forwards all three to AccountUpdater.updateCountSuspendImpl, returning that call's result.
 */
package database.dao;

public final class IntParamFunction implements Bb.l_2 {
    public final AccountDaoImpl dao;
    public final int unreadMessageCount;

    public IntParamFunction(AccountDaoImpl dao, int unreadMessageCount) {
        this.dao = dao;
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public final Object m(Object obj) {
        AccountDaoImpl accountDao = this.dao;
        return AccountUpdater.updateCountSuspendImpl(accountDao, this.unreadMessageCount, (sb.d_2) obj);
    }
}
