/*
 * Holds a Context so that the PreloadManager singleton's preload runs on whatever thread executes
 * this Runnable.
 */
package app.login2;

import android.content.Context;

import preload.PreloadManager;

public final class InitTask implements Runnable {
    public final Context context;

    public InitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        PreloadManager.getInstance().preload(context);
    }
}
