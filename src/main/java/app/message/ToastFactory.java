/*
 * Zero-argument factory. Kind 0 builds a new ActiveUserAdapter; any other kind builds a Toast with
 * empty text on the application context.
 */
package app.message;

import android.widget.Toast;

import adapter.ActiveUserAdapter;
import app.di.AppContext;
import com.zhy.qianyan.ui.message.ShareToFriendActivity;
import kotlin.jvm.functions.Function0;

public final class ToastFactory implements Function0 {
    public final int kind;

    public ToastFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:

                int i = ShareToFriendActivity.DEFAULT_VALUE;

                return new ActiveUserAdapter();

            default:

                AppContext.instance.getClass();
                // A duration of 0 is Toast.LENGTH_SHORT, and the toast is built here but not
                // shown.
                return Toast.makeText(AppContext.getContext(), "", 0);
        }
    }
}
