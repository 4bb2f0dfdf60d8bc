/*
 * Stores a DAO and a nickname, and when m is called it forwards both, plus its argument cast to
 * sb.d_2, to AccountUpdater.updateNicknameSuspend and returns the result.
 */
package database.dao;

public final class StringParamFunction implements Bb.l_2 {
    public final AccountDaoImpl dao;
    public final String nickname;

    public StringParamFunction(AccountDaoImpl dao, String nickname) {
        this.dao = dao;
        this.nickname = nickname;
    }

    @Override
    public final Object m(Object obj) {
        AccountDaoImpl accountDao = this.dao;
        return AccountUpdater.updateNicknameSuspend(accountDao, this.nickname, (sb.d_2) obj);
    }
}
