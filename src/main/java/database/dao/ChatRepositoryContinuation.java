/*
 * Captures a UserDaoImpl, two user ids and a text, so that a later apply can pass them to
 * UserRepository.insertFocusUser together with the ResumeHandle it receives.
 */
package database.dao;

import async.ResumeHandle;

import function.UnaryFunction;

public final class ChatRepositoryContinuation implements UnaryFunction {
    public final UserDaoImpl dao;
    public final int userId;
    public final int targetUserId;

    public final String text;

    public ChatRepositoryContinuation(UserDaoImpl userDaoImpl, int i, int i2, String str) {
        this.dao = userDaoImpl;
        this.userId = i;

        this.targetUserId = i2;
        this.text = str;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a ResumeHandle; anything else fails this cast with
        // ClassCastException.
        ResumeHandle continuation = (ResumeHandle) obj;
        return UserRepository.insertFocusUser(this.dao, this.userId, this.targetUserId, this.text, continuation);
    }
}
