/*
 * Each call returns a new android.os.Handler, bound to the Looper of the calling thread.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

import android.os.Handler;

public final class HandlerFactory implements Function0 {
    @Override
    public Object invoke() {
        return new Handler();
    }
}
