package com.zhy.qianyan.utils;

import android.content.Context;

import com.facebook.react.bridge.ReadableArray;
import com.zhy.qianyan.module.UtilModule;

/**
 * Whether a user is on the signed-in user's blacklist, as JS last handed it over
 * (UtilModule.setBlackList, the users' ids); a blocked user's content takes no comment or gift.
 */
public class BlackUtil {

    public static boolean userIsBlack(Context context, String userId) {
        ReadableArray blackList = UtilModule.blackList;
        if (blackList != null) {
            for (int i = 0; i < blackList.size(); i++) {
                if (String.valueOf(blackList.getInt(i)).equals(userId)) {
                    ToastUtil.showShort(context, "你已将对方拉黑");
                    return true;
                }
            }
        }
        return false;
    }
}
