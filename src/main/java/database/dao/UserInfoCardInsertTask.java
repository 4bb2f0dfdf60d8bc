/*
 * Callable that inserts the held UserInfoCardEntity through the DAO's userInfoCardInsertAdapter
 * and returns the Long that h yields, with calls on the DAO's __db around the insert.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity;

import java.util.concurrent.Callable;

public final class UserInfoCardInsertTask implements Callable {
    public final UserInfoCardEntity cardEntity;
    public final UserInfoDaoImpl userInfoDao;

    public UserInfoCardInsertTask(UserInfoDaoImpl userInfoDao, UserInfoCardEntity cardEntity) {
        this.userInfoDao = userInfoDao;
        this.cardEntity = cardEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Y0.o_2 db = this.userInfoDao.__db;
        db.c();
        try {
            Long id = this.userInfoDao.userInfoCardInsertAdapter.h(this.cardEntity);
            // n() is reached only when h returns without throwing, while j() in the finally runs
            // on success and on failure.
            db.n();
            return id;
        } finally {
            db.j();
        }
    }
}
