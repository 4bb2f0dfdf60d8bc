package database.dao;

/**
 * Defers clearDiaryDraft on dao; the argument to m must be an sb.d_2.
 */
public final class ChatTransactionFunction implements Bb.l_2 {
    public final DiaryDraftDao2 dao;

    public ChatTransactionFunction(DiaryDraftDao2 dao) {
        this.dao = dao;
    }

    @Override
    public final Object m(Object o) {
        sb.d_2 continuation = (sb.d_2) o;
        return DiaryDraftDao.clearDiaryDraft(dao, continuation);
    }
}
