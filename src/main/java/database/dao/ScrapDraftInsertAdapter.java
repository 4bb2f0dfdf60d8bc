package database.dao;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;

/**
 * Binds a ScrapDraftEntity to an INSERT into scrap_draft, in the column order given in c().
 */
public final class ScrapDraftInsertAdapter extends Y0.h_2 {
    public ScrapDraftInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `scrap_draft` (`id`,`bookId`,`scrap`,`modifyDate`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        ScrapDraftEntity entity = (ScrapDraftEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getBookId());
        statement.c(3, entity.getScrap());
        // modifyDate is bound through i as a number, not as text.
        statement.i(4, entity.getModifyDate());
    }
}
