/*
 * Runnable that, when run, passes its stored Context to PreloadManager.a().b and does nothing
 * else.
 */
package app.login3;

import android.content.Context;

import i3.PreloadManager;

public final class PreloadTask implements Runnable {
    public final Context context;

    public PreloadTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        PreloadManager.a().b(this.context);
    }
}
