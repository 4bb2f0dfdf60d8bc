// Stand-in for the Shanyan (Chuanglan) one-click login SDK (sign-in: a plain stand-in by rule).
package com.chuanglan.shanyan_sdk.listener;

public interface AuthCallbacks {
    void authFailed(int code, int innerCode, String message, String innerDesc, int type, String operator, long beginTime, long startTime, long initTime);

    void authSuccessed(int code, int innerCode, String data, String innerDesc, int type, String operator, long beginTime, long startTime, long initTime);
}
