/*
 * Function0 whose result depends on kind. 0 builds a ScrapBrushAdapter from a pager fragment's
 * Gson, 1 returns the item count of a ScrapBookDetailActivity's adapter, and any other value
 * finishes an AuthenticationActivity with RESULT_OK.
 */
package app.scrap;

import android.app.Activity;

import com.google.gson.Gson;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;
import com.zhy.qianyan.ui.setting.AuthenticationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public ScrapLazyProvider(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        if (i == 0) {
            Gson gson = ((ScrapBrushPagerFragment) target).gson;
            // Throws UninitializedPropertyAccessException naming mGson if the fragment's Gson was
            // never set.
            if (gson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGson");
                throw null;
            }
            return new ScrapBrushAdapter(gson);
        } else if (i == 1) {
            return ((ScrapBookDetailActivity) target).getAdapter().getItemCount();
        } else {
            int code = AuthenticationActivity.defaultCode;
            Activity activity = (AuthenticationActivity) target;
            // The result is set before finish, so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return Unit.INSTANCE;
        }
    }
}
