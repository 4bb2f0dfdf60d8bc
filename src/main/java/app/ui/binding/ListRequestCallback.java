/*
 * Adapts a nimlib RequestCallback to two handlers: a list handler fed the success result and an
 * error handler fed a code and a message. A failure code, an exception or a null success result
 * all reach the error handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.collection.MultiActionHandler2;
import app.chat2.AitTipHider;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;

public final class ListRequestCallback implements RequestCallback {
    public final Object presenter;
    public final Object view;

    public ListRequestCallback(ConstraintLayout root, SeekBar rootView, View contentView) {
        this.presenter = rootView;
        this.view = contentView;
    }

    @Override
    public void onException(Throwable throwable) {
        // Exceptions report code 999 with the throwable's message, or an empty string when the
        // throwable or its message is null.
        Integer code = 999;
        String message = "";
        if (throwable != null) {
            String str = throwable.getMessage();
            if (str != null) {
                message = str;
            }
        }
        AitTipHider view = (AitTipHider) this.view;
        view.invoke(code, message);
    }

    @Override
    public void onFailed(int i) {
        // The SDK's failure code passes through unchanged, with an empty message.
        Integer code = i;
        String message = "";
        AitTipHider view = (AitTipHider) this.view;
        view.invoke(code, message);
    }

    @Override
    public void onSuccess(Object result) {
        List userProfiles = (List) result;
        // A null list is reported as code 999 with an empty message, the same as an exception
        // without a message.
        if (userProfiles != null) {
            MultiActionHandler2 presenter = (MultiActionHandler2) this.presenter;
            presenter.invoke(userProfiles);
        } else {
            Integer code = 999;
            String message = "";
            AitTipHider view = (AitTipHider) this.view;
            view.invoke(code, message);
        }
    }

    /**
     * Pairs the list handler with the error handler; each callback casts the stored fields back to
     * these types.
     */
    public ListRequestCallback(MultiActionHandler2 presenter, AitTipHider view) {
        this.presenter = presenter;
        this.view = view;
    }
}
