// Stand-in for RongCloud RTCLib 3.x (plain: an RTC engine and its server are not rebuilt): a room has only the
// local user, no remote users and no audio; joining and quitting succeed and report on the main thread.
package cn.rongcloud.rtc.callback;

import android.os.Handler;
import android.os.Looper;
import cn.rongcloud.rtc.RTCErrorCode;

public abstract class RongRTCResultUICallBack {
    public abstract void onUiSuccess();

    public abstract void onUiFailed(RTCErrorCode errorCode);

    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(this::onUiSuccess);
    }

    public void onFailed(RTCErrorCode errorCode) {
        new Handler(Looper.getMainLooper()).post(() -> onUiFailed(errorCode));
    }
}
