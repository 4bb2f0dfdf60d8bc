package database.dao;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

/**
 * Forwards record to SearchRecordSaver.upsertSearchRecord. The m() argument must be an sb.d_2, or
 * the cast throws.
 */
public final class SearchRecordFunction implements Bb.l_2 {
    public final SearchRecordDao dao;
    public final SearchRecordEntity record;

    public SearchRecordFunction(SearchRecordDao dao, SearchRecordEntity record) {
        this.dao = dao;
        this.record = record;
    }

    @Override
    public final Object m(Object obj) {
        SearchRecordDao searchRecordDao = this.dao;
        return SearchRecordSaver.upsertSearchRecord(searchRecordDao, this.record, (sb.d_2) obj);
    }
}
