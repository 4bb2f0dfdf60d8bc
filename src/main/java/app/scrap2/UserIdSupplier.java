/*
 * Reads the "user_id" int from the list fragment's arguments; missing arguments and a missing key
 * both yield 0.
 */
package app.scrap2;

import android.os.BaseBundle;
import kotlin.jvm.functions.Function0;

public final class UserIdSupplier implements Function0 {
    @Override
    public final Object invoke() {
        BaseBundle bundle = this.fragment.getArguments();
        return bundle != null ? bundle.getInt("user_id", 0) : 0;
    }

    public UserIdSupplier(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}
