/*
 * Returns a new, empty GiftLogAdapter on every call; nothing is cached.
 */
package app.diary;

import app.diary.adapter.GiftLogAdapter;
import kotlin.jvm.functions.Function0;

public final class NewFragmentSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return new GiftLogAdapter();
    }
}
