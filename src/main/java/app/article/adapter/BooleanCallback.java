/*
 * A no-op Function1 that returns Unit. A null or non-Boolean argument still throws when it is
 * unboxed.
 */
package app.article.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
