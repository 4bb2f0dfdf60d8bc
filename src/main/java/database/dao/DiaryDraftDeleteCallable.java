package database.dao;

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import java.util.concurrent.Callable;

public final class DiaryDraftDeleteCallable implements Callable {
    public final DiaryDraftDao2 dao;
    public final DiaryDraftEntity entity;

    public DiaryDraftDeleteCallable(DiaryDraftDao2 diaryDraftDao, DiaryDraftEntity diaryDraftEntity) {
        this.dao = diaryDraftDao;
        this.entity = diaryDraftEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        DiaryDraftDao2 diaryDraftDao = this.dao;
        Y0.o_2 db = diaryDraftDao.database;
        // n() is reached only if f returns normally. j() in finally runs on both paths, including
        // when f throws.
        db.c();
        try {
            diaryDraftDao.deleteAdapter.f(this.entity);
            db.n();
            return nb.s_2.a;
        } finally {
            db.j();
        }
    }
}
