/*
 * Supplies one of two lazily computed values, chosen by mode. With mode 0 it returns a 300 ms
 * ObjectAnimator that slides a ScrapTextPanelView's content layout along translationY from the
 * view's width to 0. With any other mode it returns the "url" extra from a BaseWebViewActivity's
 * launch intent.
 */
package app.scrap.text;

import android.animation.ObjectAnimator;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.ui.web.BaseWebViewActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int mode;
    public final KeyEvent.Callback target;

    public LazyValueSupplier(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        KeyEvent.Callback target = this.target;

        // The target must be the type its mode expects, or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                ScrapTextPanelView view = (ScrapTextPanelView) target;
                return ObjectAnimator.ofFloat(
                        (ConstraintLayout) view.binding.contentLayout,
                        "translationY",
                        new float[] {view.width, 0f}
                ).setDuration(300L);
            }
            default: {
                BaseWebViewActivity activity = (BaseWebViewActivity) target;
                int defaultIndex = BaseWebViewActivity.DEFAULT_INDEX;
                // Null when the intent carries no "url" extra.
                String url = activity.getIntent().getStringExtra("url");
                return url;
            }
        }
    }
}
