package database.dao;

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import java.util.concurrent.Callable;

public final class DiaryDraftInsertCallable implements Callable {
    public final DiaryDraftDao2 dao;
    public final DiaryDraftEntity entity;

    public DiaryDraftInsertCallable(DiaryDraftDao2 diaryDraftDao, DiaryDraftEntity diaryDraftEntity) {
        this.dao = diaryDraftDao;
        this.entity = diaryDraftEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long l;
        DiaryDraftDao2 diaryDraftDao = this.dao;
        Y0.o_2 db = diaryDraftDao.database;
        // c() runs before the try. n() runs only if h returns normally, and j() in finally runs on
        // every path.
        db.c();
        try {
            l = diaryDraftDao.insertAdapter.h(this.entity);
            db.n();
        } finally {
            db.j();
        }
        return l;
    }
}
