/*
 * Passes one UserInfoEntity to the owner's userInfoInsertAdapter, with calls on the owner's
 * database around it, and returns nb.s_2.a. The database's j() runs in finally, so it runs even
 * when f() throws.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;

import java.util.concurrent.Callable;

public final class UserInfoInsertTask implements Callable<Object> {
    public final UserInfoEntity userActiveEntity;
    public final UserInfoDaoImpl owner;

    public UserInfoInsertTask(UserInfoDaoImpl owner, UserInfoEntity userInfo) {
        this.owner = owner;
        this.userActiveEntity = userInfo;
    }

    @Override
    public final Object call() {
        this.owner.database.c();
        try {
            this.owner.userInfoInsertAdapter.f(userActiveEntity);
            // This call runs only after f() has returned normally; an exception from f() skips it.
            this.owner.database.n();
            return nb.s_2.a;
        } finally {
            this.owner.database.j();
        }
    }
}
