package database.dao;

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity;

import java.util.concurrent.Callable;

public final class DiaryDraftUpdateCallable implements Callable {
    public final DiaryDraftDao2 dao;
    public final DiaryDraftEntity entity;

    public DiaryDraftUpdateCallable(DiaryDraftDao2 diaryDraftDao, DiaryDraftEntity diaryDraftEntity) {
        this.dao = diaryDraftDao;
        this.entity = diaryDraftEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        DiaryDraftDao2 diaryDraftDao = this.dao;
        Y0.o_2 db = diaryDraftDao.database;
        // Same order as the delete path: n() only after f returns, and j() in finally whether or
        // not f throws.
        db.c();
        try {
            diaryDraftDao.updateAdapter.f(this.entity);
            db.n();
            return nb.s_2.a;
        } finally {
            db.j();
        }
    }
}
