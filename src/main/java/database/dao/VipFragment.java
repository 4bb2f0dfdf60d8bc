/*
 * Holds an AccountDaoImpl and a list of blocked user ids. Its m casts the argument and returns
 * AccountUpdater.updateBlackUserListSuspend called with the DAO, the list and that argument.
 */
package database.dao;

import java.util.ArrayList;

public final class VipFragment implements Bb.l_2 {

    public final AccountDaoImpl accountDao;

    public final ArrayList blackUserIds;

    public VipFragment(AccountDaoImpl accountDaoImpl, ArrayList arrayList) {
        this.accountDao = accountDaoImpl;
        this.blackUserIds = arrayList;
    }

    @Override
    public final Object m(Object value) {
        sb.d_2 continuation = (sb.d_2) value;
        AccountDaoImpl accountDaoImpl = this.accountDao;
        accountDaoImpl.getClass();
        return AccountUpdater.updateBlackUserListSuspend(accountDaoImpl, this.blackUserIds, continuation);
    }
}
