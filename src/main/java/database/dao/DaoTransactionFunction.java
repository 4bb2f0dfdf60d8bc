package database.dao;

/**
 * Defers updateDiaryDraftState on dao; the argument to m must be an sb.d_2.
 */
public final class DaoTransactionFunction implements Bb.l_2 {
    public final DiaryDraftDao2 dao;

    public DaoTransactionFunction(DiaryDraftDao2 dao) {
        this.dao = dao;
    }

    @Override
    public final Object m(Object o) {
        sb.d_2 continuation = (sb.d_2) o;
        return DiaryDraftDao.updateDiaryDraftState(dao, continuation);
    }
}
