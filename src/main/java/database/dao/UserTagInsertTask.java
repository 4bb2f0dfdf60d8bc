/*
 * Passes one UserTagEntity to the owner's userInfoUpdateAdapter, with calls on the owner's
 * database around it, then returns nb.s_2.a. j() runs in finally, whether or not f() throws.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserTagEntity;

import java.util.concurrent.Callable;

public final class UserTagInsertTask implements Callable<Object> {
    public final UserTagEntity userTag;
    public final UserInfoDaoImpl owner;

    public UserTagInsertTask(UserInfoDaoImpl owner, UserTagEntity userTag) {
        this.owner = owner;
        this.userTag = userTag;
    }

    @Override
    public final Object call() {
        owner.database.c();
        try {
            owner.userInfoUpdateAdapter.f(userTag);
            // This call runs only when f() succeeds.
            owner.database.n();
            return nb.s_2.a;
        } finally {
            owner.database.j();
        }
    }
}
