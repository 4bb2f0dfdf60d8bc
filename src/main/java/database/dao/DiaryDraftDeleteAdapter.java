package database.dao;

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

public final class DiaryDraftDeleteAdapter extends Y0.h_2 {
    public DiaryDraftDeleteAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Only the entity's id is used; its other fields play no part in the delete.
        return "DELETE FROM `diary_draft` WHERE `id` = ?";
    }

    @Override
    public final void e(d1.e_2 statement, Object o) {
        DiaryDraftEntity entity = (DiaryDraftEntity) o;
        // A null id goes through C(1) rather than i(1).
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId());
        }
    }
}
