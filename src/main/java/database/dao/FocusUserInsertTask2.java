/*
 * Passes one FocusUserEntity to the owner's userTagUpdateAdapter, with calls on the owner's
 * database before and after it, then returns nb.s_2.a. The finally block runs the database's j()
 * whether or not f() throws.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;

import java.util.concurrent.Callable;

public final class FocusUserInsertTask2 implements Callable<Object> {
    public final FocusUserEntity focusUser;
    public final UserInfoDaoImpl owner;

    public FocusUserInsertTask2(UserInfoDaoImpl owner, FocusUserEntity focusUser) {
        this.owner = owner;
        this.focusUser = focusUser;
    }

    @Override
    public final Object call() {
        owner.database.c();
        try {
            owner.userTagUpdateAdapter.f(focusUser);
            // Reached only when f() returns normally; if f() throws, this call is skipped and the
            // exception propagates.
            owner.database.n();
            return nb.s_2.a;
        } finally {
            owner.database.j();
        }
    }
}
