/*
 * Adapts AccountUpdater.updateIntPairSuspend to a Bb.l_2 callback. The two stored Integers, either
 * of which may be null, reach the delegate unchanged, in order, ahead of m's argument cast to
 * sb.d_2.
 */
package database.dao;

public final class TransactionCallFunction implements Bb.l_2 {
    public final AccountDao dao;
    public final Integer firstOption;
    public final Integer secondOption;

    public TransactionCallFunction(AccountDao dao, Integer num, Integer num2) {
        this.dao = dao;
        this.firstOption = num;
        this.secondOption = num2;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        sb.d_2 continuation = (sb.d_2) obj;
        AccountDao accountDao = this.dao;
        // A null DAO throws NullPointerException here.
        accountDao.getClass();
        return AccountUpdater.updateIntPairSuspend(accountDao, this.firstOption, this.secondOption, continuation);
    }
}
