// Stand-in for SVGAPlayer-Android (not served).
// Shows its SVGADrawable's placeholder and "plays" it for the entity's length, stepping the callback each frame
// and calling onFinished at the end.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int frame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacksAndMessages(null);
        SVGAVideoEntity entity = getDrawable() instanceof SVGADrawable ? ((SVGADrawable) getDrawable()).getVideoItem() : new SVGAVideoEntity();
        frame = 0;
        step(entity);
    }

    private void step(SVGAVideoEntity entity) {
        // Stops after one pass, whereas the library repeats by default and calls onRepeat.
        if (frame >= entity.frames) {
            if (callback != null) callback.onFinished();
            return;
        }
        if (callback != null) callback.onStep(frame, (frame + 1) / (double) entity.frames);
        frame++;
        handler.postDelayed(() -> step(entity), 1000L / entity.fps);
    }
}
