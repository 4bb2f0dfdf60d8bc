/*
 * Each call returns a fresh ImageSelectAdapter, and nothing is cached between calls.
 */
package app.diary;

import app.diary.adapter.ImageSelectAdapter;
import kotlin.jvm.functions.Function0;

public final class NewViewModelSupplier implements Function0 {
    @Override // Function0
    public final Object invoke() {
        return new ImageSelectAdapter();
    }
}
