/*
 * Holds a dao, a string and two ints so that m, given a continuation, passes them in constructor
 * order to IMChatDao.insertCashRedPacket and returns its result.
 */
package database.dao;

public final class DaoStringQueryFunction implements Bb.l_2 {
    public final IMChatDao_Impl dao;
    public final String text;
    public final int arg2;
    public final int arg3;

    public DaoStringQueryFunction(IMChatDao_Impl dao, String text, int arg2, int arg3) {
        this.dao = dao;
        this.text = text;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object m(Object o) {
        sb.d_2 continuation = (sb.d_2) o;
        return IMChatDao.insertCashRedPacket(dao, text, arg2, arg3, continuation);
    }
}
