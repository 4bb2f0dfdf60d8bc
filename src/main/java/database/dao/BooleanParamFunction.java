/*
 * Stores an AccountDaoImpl and a boolean, and when m is called it casts its argument to sb.d_2 and
 * passes all three to AccountUpdater.adjustTeenagerDiaryNum.
 */
package database.dao;

public final class BooleanParamFunction implements Bb.l_2 {
    public final AccountDaoImpl dao;
    public final boolean increase;

    public BooleanParamFunction(AccountDaoImpl dao, boolean increase) {
        this.dao = dao;
        this.increase = increase;
    }

    @Override
    public final Object m(Object obj) {
        AccountDaoImpl accountDao = this.dao;
        return AccountUpdater.adjustTeenagerDiaryNum(accountDao, this.increase, (sb.d_2) obj);
    }
}
