/*
 * Function object holding a UserInfoDaoImpl and a UserInfoEntity; when m is invoked, it forwards
 * both, with its argument, to UserInfoDao.updateUserInfoInternal and returns that call's result.
 */
package database.dao;

import com.zhy.qianyan.core.data.database.entity.UserInfoEntity;

public final class UserInfoUpdateFunction implements Bb.l_2 {
    public final UserInfoDaoImpl userInfoDao;
    public final UserInfoEntity userInfo;

    public UserInfoUpdateFunction(UserInfoDaoImpl userInfoDao, UserInfoEntity userInfo) {
        this.userInfoDao = userInfoDao;
        this.userInfo = userInfo;
    }

    @Override
    public final Object m(Object o) {
        // The argument must be an sb.d_2; any other type fails this cast with ClassCastException.
        sb.d_2 continuation = (sb.d_2) o;
        return UserInfoDao.updateUserInfoInternal(this.userInfoDao, this.userInfo, continuation);
    }
}
