// Stand-in for the Shanyan (Chuanglan) one-click login SDK (sign-in: a plain stand-in by rule).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
