/*
 * Kotlin no-argument function whose result depends on kind. 0 returns Unit; any other value
 * returns a new empty ArrayList on every call, so callers never share one list.
 */
package app.dialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int kind;

    public ListSupplier(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return Unit.INSTANCE;
            }
            default -> {
                return new ArrayList<>();
            }
        }
    }
}
