/*
 * Returns a new ShortcutAdapter, built with a null argument, on each call.
 */
package app.mine;

import app.adapter.ShortcutAdapter;
import kotlin.jvm.functions.Function0;


public final class ViewModelFactoryProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new ShortcutAdapter(null);
    }
}
