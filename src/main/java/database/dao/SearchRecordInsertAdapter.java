package database.dao;

import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity;

public final class SearchRecordInsertAdapter extends Y0.h_2 {
    @Override
    public final String c() {
        // On a uniqueness conflict SQLite deletes the old row and inserts this one instead of
        // failing.
        return "INSERT OR REPLACE INTO `search_record` (`id`,`word`,`ts`) VALUES (?,?,?)";
    }

    @Override // Y0.h_2
    public final void e(d1.e_2 statement, Object obj) {
        SearchRecordEntity entity = (SearchRecordEntity) obj;
        // Parameters follow the column list: id 1, word 2, ts 3.
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
        statement.c(2, entity.getWord());
        statement.i(3, entity.getTs());
    }

    public SearchRecordInsertAdapter(Y0.o_2 database) {
        super(database);
    }
}
