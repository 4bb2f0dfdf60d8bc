package database.dao;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

/**
 * Adapts the scrap draft insert to Bb.l_2 by passing m's argument on to
 * ScrapDraftDao.insertScrapDraft.
 */
public final class ScrapDraftInsertLambda implements Bb.l_2 {
    public final ScrapDraftDaoImpl dao;
    public final ScrapDraftEntity entity;

    public ScrapDraftInsertLambda(ScrapDraftDaoImpl scrapDraftDaoImpl, ScrapDraftEntity scrapDraftEntity) {
        this.dao = scrapDraftDaoImpl;
        this.entity = scrapDraftEntity;
    }

    @Override
    public final Object m(Object obj) {
        sb.d_2 continuation = (sb.d_2) obj;
        ScrapDraftDaoImpl scrapDraftDaoImpl = this.dao;
        // Throws NullPointerException here when dao is null.
        scrapDraftDaoImpl.getClass();
        return ScrapDraftDao.insertScrapDraft(scrapDraftDaoImpl, this.entity, continuation);
    }
}
