package database.dao;

import Y0.o_2;
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity;

import java.util.concurrent.Callable;

public final class TeenagerDiaryInsertCallable implements Callable<Long> {
    public final TeenagerModeDiaryDaoImpl dao;
    public final TeenagerModeDiaryEntity entity;

    public TeenagerDiaryInsertCallable(TeenagerModeDiaryDaoImpl dao, TeenagerModeDiaryEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Long call() throws Exception {
        // Inserts the entity inside a transaction and returns the new row id.
        o_2 db = this.dao.__db;
        db.c();
        try {
            Long id = this.dao.__insertionAdapterOfTeenagerModeDiaryEntity.h(this.entity);
            // Reached only if h returns without throwing; on an exception n() is skipped and only
            // j() runs.
            db.n();
            return id;
        } finally {
            // Runs on every path, after n() on success.
            db.j();
        }
    }
}
