package database.dao;

import android.os.CancellationSignal;

import app.account2.GetUserInfoContinuation;
import app.account2.GetUserTagContinuation;
import app.account2.IsShowUseInfoCardContinuation;
import app.intent.ChatEventListener$EventHandler$AddFocusUserContinuation;
import app.message.SaveUserInfoCardCoroutine;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity;
import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity;
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;
import com.zhy.qianyan.core.data.database.entity.UserTagEntity;
import converters.date.DateConverter;

/**
 * Serves each UserRepository call by handing a task to the shared database. Reads bind their
 * parameters here; writes build the task from the entity passed in.
 */
public final class UserInfoDaoImpl extends UserRepository {
    public final DateConverter lockHelper = new DateConverter();
    public final IMDatabase_Impl database;
    public final UserInfoInsertAdapter userInfoInsertAdapter;
    public final UserTagInsertAdapter userTagInsertAdapter;
    public final UserInfoCardInsertAdapter userInfoCardInsertAdapter;
    public final FocusUserInsertAdapter focusUserInsertAdapter;
    public final UserInfoUpdateAdapter userInfoUpdateAdapter;
    public final UserTagUpdateAdapter userTagUpdateAdapter;
    public final FocusUserUpdateAdapter focusUserUpdateAdapter;

    /**
     * Every adapter is built on the same database instance, so all tasks from this DAO share it.
     * The user-info insert and update adapters also receive this DAO.
     */
    public UserInfoDaoImpl(IMDatabase_Impl database) {
        this.database = database;
        this.userInfoInsertAdapter = new UserInfoInsertAdapter(this, database);
        this.userTagInsertAdapter = new UserTagInsertAdapter(database);
        this.userInfoCardInsertAdapter = new UserInfoCardInsertAdapter(database);
        this.focusUserInsertAdapter = new FocusUserInsertAdapter(database);
        this.userInfoUpdateAdapter = new UserInfoUpdateAdapter(this, database);
        this.userTagUpdateAdapter = new UserTagUpdateAdapter(database);
        this.focusUserUpdateAdapter = new FocusUserUpdateAdapter(database);
    }

    @Override
    public final Object addFocusUser(int userId, int otherUserId, String str, ChatEventListener$EventHandler$AddFocusUserContinuation continuation) {
        // Goes through Y0.q_2.a, as saveUserInfo and saveUserTag do. The single-row inserts and
        // updates use B8.h_2.e instead.
        return Y0.q_2.a(this.database, new AddFocusUserFunction(this, userId, otherUserId, str), continuation);
    }

    @Override
    public final Object insertFocusUserEntity(FocusUserEntity focusUserEntity, UserRepository$InsertFocusUserContinuation continuation) {
        return B8.h_2.e(this.database, new FocusUserInsertTask(this, focusUserEntity), continuation);
    }

    @Override
    public final Object saveUserInfo(UserInfoEntity userInfoEntity, GetUserInfoContinuation continuation) {
        return Y0.q_2.a(this.database, new SaveUserInfoFunction(this, userInfoEntity), continuation);
    }

    @Override
    public final Object saveUserTag(UserTagEntity userTagEntity, GetUserTagContinuation continuation) {
        return Y0.q_2.a(this.database, new SaveUserTagFunction(this, userTagEntity), continuation);
    }

    @Override
    public final Object insertUserInfo(UserInfoEntity userInfoEntity, ub.c_2 continuation) {
        return B8.h_2.e(this.database, new UserInfoInsertTask(this, userInfoEntity), continuation);
    }

    @Override
    public final Object insertUserInfoCard(UserInfoCardEntity userInfoCardEntity, SaveUserInfoCardCoroutine continuation) {
        return B8.h_2.e(this.database, new UserInfoCardInsertTask(this, userInfoCardEntity), continuation);
    }

    @Override
    public final Object insertUserTag(UserTagEntity userTagEntity, UserRepository$UpsertUserTagContinuation continuation) {
        return B8.h_2.e(this.database, new UserTagInsertTask(this, userTagEntity), continuation);
    }

    @Override
    public final Object findFocusUser(int userId, int otherUserId, ub.c_2 continuation) {
        // Four placeholders: 1 and 2 fill the userId list, 3 and 4 the otherUserId list. With
        // userId 3 and otherUserId 7, rows (3,7) and (7,3) match, and so do (3,3) and (7,7).
        Y0.s_2 query = Y0.s_2.a(4, "SELECT * FROM focus_user WHERE userId IN (?,?) AND otherUserId IN (?,?)");
        // both ids are bound to each IN list
        long first = userId;
        // Each int is widened to long once and reused, so positions 1 and 3 always hold the same
        // value, as do 2 and 4.
        query.i(1, first);
        long second = otherUserId;
        query.i(2, second);
        query.i(3, first);
        query.i(4, second);
        // A new CancellationSignal is made for each call and is not stored in the DAO.
        return B8.h_2.d(this.database, new CancellationSignal(), new FocusUserQueryTask(this, query), continuation);
    }

    @Override
    public final Object findUserInfoId(int userId, ub.c_2 continuation) {
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM user_info WHERE userId = ?");
        query.i(1, userId);
        return B8.h_2.d(this.database, new CancellationSignal(), new UserInfoQueryTask(this, query), continuation);
    }

    @Override
    public final Object loadUserInfoCard(int userId, int ownerId, IsShowUseInfoCardContinuation continuation) {
        // Both ids must match. The count given to Y0.s_2.a equals the number of ? placeholders, as
        // in every query here.
        Y0.s_2 query = Y0.s_2.a(2, "SELECT * FROM user_info_card WHERE userId == ? AND ownerId == ?");
        query.i(1, userId);
        query.i(2, ownerId);
        return B8.h_2.d(this.database, new CancellationSignal(), new UserInfoCardQueryTask(this, query), continuation);
    }

    @Override
    public final Object findUserTag(int tagId, ub.c_2 continuation) {
        Y0.s_2 query = Y0.s_2.a(1, "SELECT * FROM user_tag WHERE tagId = ?");
        query.i(1, tagId);
        return B8.h_2.d(this.database, new CancellationSignal(), new UserTagQueryTask(this, query), continuation);
    }

    @Override
    public final Object updateFocusUser(FocusUserEntity focusUserEntity, ub.h_2 continuation) {
        return B8.h_2.e(this.database, new FocusUserUpdateTask(this, focusUserEntity), continuation);
    }

    @Override
    public final Object updateUserInfoRow(UserInfoEntity userInfoEntity, UserRepository$UpdateUserInfoContinuation continuation) {
        return B8.h_2.e(this.database, new UserInfoUpdateTask(this, userInfoEntity), continuation);
    }

    @Override
    public final Object updateUserTagRow(UserTagEntity userTagEntity, UserRepository$UpsertUserTagContinuation continuation) {
        return B8.h_2.e(this.database, new UserTagUpdateTask(this, userTagEntity), continuation);
    }
}
