package database.dao;

import com.zhy.qianyan.core.data.database.entity.NotInterestEntity;

/**
 * Row binder for the not_interest table; the four bind positions follow the column list returned
 * by c().
 */
public final class NotInterestInsertAdapter extends Y0.h_2 {
    @Override // Y0.h_2
    public final String c() {
        // With OR REPLACE, a row that conflicts on a unique constraint replaces the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `not_interest` (`id`,`objType`,`objId`,`userId`) VALUES (?,?,?,?)";
    }

    public NotInterestInsertAdapter(Y0.o_2 db) {
        super(db);
    }

    @Override // Y0.h_2
    public final void e(d1.e_2 statement, Object item) {
        NotInterestEntity notInterestEntity = (NotInterestEntity) item;
        // A null id goes through C(1) instead of i, because calling longValue() on a null Long
        // would throw.
        if (notInterestEntity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, notInterestEntity.getId().longValue());
        }
        statement.i(2, notInterestEntity.getObjType());
        statement.i(3, notInterestEntity.getObjId());
        statement.i(4, notInterestEntity.getUserId());
    }
}
