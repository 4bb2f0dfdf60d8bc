/*
 * Adapts AccountUpdater.removeBlackUserSuspend to a Bb.l_2 callback, passing the stored DAO and
 * int plus m's argument cast to sb.d_2.
 */
package database.dao;

public final class TransactionWithIntFunction implements Bb.l_2 {
    public final AccountDao repository;
    public final int limit;

    public TransactionWithIntFunction(AccountDao accountDao, int i) {
        this.repository = accountDao;
        this.limit = i;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        sb.d_2 continuation = (sb.d_2) obj;
        AccountDao accountDao = this.repository;
        // A null DAO throws NullPointerException here.
        accountDao.getClass();
        return AccountUpdater.removeBlackUserSuspend(accountDao, this.limit, continuation);
    }
}
