package app.message;

import android.os.Handler;

import com.zhy.qianyan.ui.message.PreviewPictureActivity;

public final class HandlerFactory implements Bb.a_2 {
    @Override
    public final Object c() {
        int i = PreviewPictureActivity.DEFAULT_VALUE;
        return new Handler();
    }
}
