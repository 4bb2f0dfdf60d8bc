/*
 * Stores a DAO, a user id, a boolean and a string, and when m is called it forwards all four, plus
 * its argument cast to sb.d_2, to AccountUpdater.updateTeenagerSettingSuspend in that order.
 */
package database.dao;

public final class ParamBooleanStringFunction implements Bb.l_2 {
    public final AccountDaoImpl dao;
    public final int userId;
    public final boolean minor;
    public final String timeoutAt;

    public ParamBooleanStringFunction(AccountDaoImpl dao, int userId, boolean minor, String timeoutAt) {
        this.dao = dao;
        this.userId = userId;
        this.minor = minor;
        this.timeoutAt = timeoutAt;
    }

    @Override
    public final Object m(Object obj) {
        AccountDaoImpl accountDao = this.dao;
        return AccountUpdater.updateTeenagerSettingSuspend(accountDao, this.userId, this.minor, this.timeoutAt, (sb.d_2) obj);
    }
}
