// Stand-in for the NetEase NIM SDK's AVChat (real-time audio: an RTC engine, a plain stand-in by rule).
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
