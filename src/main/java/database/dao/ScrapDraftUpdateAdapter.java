package database.dao;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

public final class ScrapDraftUpdateAdapter extends Y0.h_2 {
    public ScrapDraftUpdateAdapter(Y0.o_2 database) {
        super(database);
    }

    /**
     * Binding order follows the SQL in c(): id, bookId, scrap, modifyDate, then id again for the
     * WHERE clause.
     */
    @Override
    public final void e(d1.e_2 statement, Object o) {
        ScrapDraftEntity scrapDraftEntity = (ScrapDraftEntity) o;
        if (scrapDraftEntity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, scrapDraftEntity.getId());
        }
        statement.i(2, scrapDraftEntity.getBookId());
        statement.c(3, scrapDraftEntity.getScrap());
        statement.i(4, scrapDraftEntity.getModifyDate());
        // A null id binds NULL to `id = ?`. In SQL that comparison matches no row, so nothing is
        // updated.
        if (scrapDraftEntity.getId() == null) {
            statement.C(5);
        } else {
            statement.i(5, scrapDraftEntity.getId());
        }
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `scrap_draft` SET `id` = ?,`bookId` = ?,`scrap` = ?,`modifyDate` = ? WHERE `id` = ?";
    }
}
