/*
 * Holds a dao and three ints so that m, given a continuation, passes them in constructor order to
 * IMChatDao.insertVipRedPacket and returns its result.
 */
package database.dao;

public final class DaoQueryFunction implements Bb.l_2 {
    public final IMChatDao_Impl dao;
    public final int arg1;
    public final int arg2;
    public final int arg3;

    public DaoQueryFunction(IMChatDao_Impl dao, int arg1, int arg2, int arg3) {
        this.dao = dao;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object m(Object o) {
        sb.d_2 continuation = (sb.d_2) o;
        return IMChatDao.insertVipRedPacket(dao, arg1, arg2, arg3, continuation);
    }
}
