/*
 * Callable that inserts the held FocusUserEntity through the DAO's focusUserInsertAdapter and
 * returns the Long that h yields, with calls on the DAO's __db around the insert.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;

import java.util.concurrent.Callable;

public final class FocusUserInsertTask implements Callable {
    public final FocusUserEntity item;
    public final UserInfoDaoImpl userInfoDao;

    public FocusUserInsertTask(UserInfoDaoImpl userInfoDao, FocusUserEntity item) {
        this.userInfoDao = userInfoDao;
        this.item = item;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Y0.o_2 db = this.userInfoDao.__db;
        db.c();
        try {
            Long id = this.userInfoDao.focusUserInsertAdapter.h(this.item);
            // n() runs only after h returns without throwing; j() runs in the finally on every
            // path.
            db.n();
            return id;
        } finally {
            db.j();
        }
    }
}
