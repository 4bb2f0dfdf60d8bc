/*
 * Holds a UserDaoImpl and a UserTagEntity until apply receives a ResumeHandle, then hands all
 * three to UserRepository.updateUserTag and returns its result.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserTagEntity;

import async.ResumeHandle;

import function.UnaryFunction;

public final class UserTagSaveContinuation implements UnaryFunction {
    public final UserDaoImpl dao;
    public final UserTagEntity userTag;

    public UserTagSaveContinuation(UserDaoImpl userDaoImpl, UserTagEntity userTagEntity) {
        this.dao = userDaoImpl;
        this.userTag = userTagEntity;
    }

    @Override
    public final Object apply(Object obj) {
        // Any argument that is not a ResumeHandle throws ClassCastException here.
        ResumeHandle continuation = (ResumeHandle) obj;
        return UserRepository.updateUserTag(this.dao, this.userTag, continuation);
    }
}
