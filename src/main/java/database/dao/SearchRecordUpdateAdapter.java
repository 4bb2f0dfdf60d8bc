package database.dao;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

public final class SearchRecordUpdateAdapter extends Y0.h_2 {
    @Override
    public final String c() {
        // With OR ABORT, a constraint conflict fails the statement instead of replacing or
        // skipping rows.
        return "UPDATE OR ABORT `search_record` SET `id` = ?,`word` = ?,`ts` = ? WHERE `id` = ?";
    }

    @Override // Y0.h_2
    public final void e(d1.e_2 statement, Object obj) {
        SearchRecordEntity entity = (SearchRecordEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getWord());
        statement.i(3, entity.getTs());
        // The WHERE clause matches on the same id
        if (entity.getId() == null) {
            statement.C(4);
        } else {
            statement.i(4, entity.getId());
        }
    }

    public SearchRecordUpdateAdapter(Y0.o_2 database) {
        super(database);
    }
}
