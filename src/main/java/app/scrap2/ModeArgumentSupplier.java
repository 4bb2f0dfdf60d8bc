/*
 * Reads the "mode" int from the list fragment's arguments and gives 0 when there are no arguments;
 * a missing key also yields 0, since Bundle.getInt defaults to 0.
 */
package app.scrap2;

import android.os.BaseBundle;
import kotlin.jvm.functions.Function0;

public final class ModeArgumentSupplier implements Function0 {
    @Override
    public final Object invoke() {
        BaseBundle bundle = this.fragment.getArguments();
        return bundle != null ? bundle.getInt("mode") : 0;
    }

    public ModeArgumentSupplier(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}
