/*
 * Zero-argument provider whose kind picks what invoke does with its target. Kind 0 drives the
 * splash startup step, kind 1 yields the session type for a diary fragment, and any other kind
 * retries loading in a list fragment's adapter.
 */
package app.di;

import android.os.Build;
import android.os.Bundle;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.message.MineDiaryFragment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.SplashActivity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {

    public final int kind;
    public final Object target;

    public LazyProvider(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Kind 0 of ResultCallback calls goNext whatever the permission result is.
        int callbackKind = 0;
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) obj;
                splashActivity.getClass();
                // launch returns at once, so the permission check task runs alongside the branch
                // below rather than before it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashCheckPermissionTask(splashActivity, null));

                int sdkInt = Build.VERSION.SDK_INT;
                // Up to Android 9 the listed permissions are requested before going on.
                if (sdkInt > Build.VERSION_CODES.P) {
                    // API level 29 and up is above P (28), so no request is made and startup moves
                    // on at once.
                    splashActivity.goNext();
                } else {
                    String[] permissions = BaseActivity.storagePermissions.getValue();
                    splashActivity.checkPermissions(new ResultCallback(callbackKind, splashActivity), permissions);
                }
                return Unit.INSTANCE;
            case 1:
                Bundle arguments = ((MineDiaryFragment) obj).getArguments();
                Serializable serializable = arguments != null ? arguments.getSerializable("session_type") : null;
                SessionTypeEnum sessionType = serializable instanceof SessionTypeEnum ? (SessionTypeEnum) serializable : null;
                // Missing arguments, a missing key or a value of another type all fall back to
                // P2P.
                return sessionType == null ? SessionTypeEnum.P2P : sessionType;
            default:
                ((SyviNexListFragment) obj).getAdapter().retry();
                return Unit.INSTANCE;
        }
    }
}
