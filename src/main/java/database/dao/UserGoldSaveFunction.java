/*
 * Stores a DAO and a UserGold, and when m is called it forwards both, with its argument cast to
 * sb.d_2, to AccountUpdater.updateGoldSuspend, returning whatever that produces.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserGold;

public final class UserGoldSaveFunction implements Bb.l_2 {
    public final AccountDaoImpl dao;
    public final UserGold userGold;

    public UserGoldSaveFunction(AccountDaoImpl dao, UserGold userGold) {
        this.dao = dao;
        this.userGold = userGold;
    }

    @Override
    public final Object m(Object obj) {
        AccountDaoImpl accountDao = this.dao;
        return AccountUpdater.updateGoldSuspend(accountDao, this.userGold, (sb.d_2) obj);
    }
}
