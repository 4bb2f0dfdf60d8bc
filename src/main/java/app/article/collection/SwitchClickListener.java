package app.article.collection;

import android.view.View;

import app.callbacks.ClickCallback;
import app.scrap4.ImageButtonAdapter;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

/**
 * With kind 0, target must be an EditArticlePageActivity and a click closes it. With any other
 * kind, target is an ImageButtonAdapter and the click goes to its
 * callback, if one is set.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((EditArticlePageActivity) target).finish();
                return;
            default:
                ClickCallback callback = ((ImageButtonAdapter) target).getCallback();
                if (callback != null) {
                    callback.onClicked();
                }
                return;
        }
    }
}
