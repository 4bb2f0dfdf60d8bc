// Stand-in for Umeng push (U-Push) registration callback (push: a plain stand-in by rule).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
