package com.zhy.qianyan.bean;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.manager.UserInfoManager;
import com.zhy.qianyan.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user as JS hands it over (the user model's JSON): kept by UserInfoManager, read
 * here by the React Native version's screens.
 */
public class UserInfo {

    private static final UserInfo USER_INFO = new UserInfo();

    private UserInfo() {
    }

    public UserInfo(String userModel) {
        UserInfoManager.INSTANCE.setUserInfo(userModel);
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    public static void clearUserInfo() {
        UserInfoManager.INSTANCE.clearUserInfo();
    }

    public int getUserId() {
        return UserInfoManager.INSTANCE.getUserId();
    }

    public String getNickname() {
        return UserInfoManager.INSTANCE.getNickname();
    }

    public String getAvatar() {
        return UserInfoManager.INSTANCE.getAvatar();
    }

    public int getLvl() {
        return UserInfoManager.INSTANCE.getLvl();
    }

    public int getVip() {
        return UserInfoManager.INSTANCE.getVip();
    }

    public void setVip(int vip) {
        UserInfoManager.INSTANCE.setVip(vip);
    }

    public int getSex() {
        return UserInfoManager.INSTANCE.getSex();
    }

    public int getClubId() {
        return UserInfoManager.INSTANCE.getClubId();
    }

    /** A guard (守护) user, as the stored user model's ifGuard says. */
    public boolean isGuard() {
        return modelInt("ifGuard") == 1;
    }

    /** The level's suffix, as the stored user model's suffix_lvl says. */
    public int getSuffixLvl() {
        return modelInt("suffix_lvl");
    }

    private static int modelInt(String key) {
        try {
            return new JSONObject(SPUtils.getString(MainApplication.getContext(), "UserInfo")).optInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }
}
