/*
 * Inserts one UserInfoEntity through the DAO's user-info insert adapter when called, placing the
 * insert between calls on the DAO's database and returning the adapter's Long result.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;

import java.util.concurrent.Callable;

public final class UserInfoInsertCallable implements Callable {
    public final UserInfoDaoImpl dao;
    public final UserInfoEntity entity;

    public UserInfoInsertCallable(UserInfoDaoImpl userInfoDaoImpl, UserInfoEntity userInfoEntity) {
        this.dao = userInfoDaoImpl;
        this.entity = userInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long l;
        UserInfoDaoImpl userInfoDaoImpl = this.dao;
        Y0.o_2 db = userInfoDaoImpl.database;
        db.c();
        try {
            l = userInfoDaoImpl.userInfoInsertAdapter.h(this.entity);
            db.n();
        } finally {
            // Sits in finally so it runs whether or not h() throws; n() is reached only when the
            // insert returns normally, and an exception still propagates.
            db.j();
        }
        return l;
    }
}
