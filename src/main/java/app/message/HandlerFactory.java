/*
 * Each invoke returns a new android.os.Handler, bound to the calling thread's Looper by its
 * no-argument constructor.
 */
package app.message;

import android.os.Handler;

import com.zhy.qianyan.ui.message.PreviewPictureActivity;
import kotlin.jvm.functions.Function0;

public final class HandlerFactory implements Function0 {
    @Override
    public final Object invoke() {
        int i = PreviewPictureActivity.DEFAULT_PAGE;
        return new Handler();
    }
}
