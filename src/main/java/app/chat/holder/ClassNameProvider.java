/*
 * Returns the runtime simple name of the wrapped goods item provider's class each time it is
 * invoked, read through getClass.
 */
package app.chat.holder;

import kotlin.jvm.functions.Function0;

public final class ClassNameProvider implements Function0<String> {
    public final FineGoodsItemProvider adapter;

    public ClassNameProvider(FineGoodsItemProvider fineGoodsItemProvider) {
        this.adapter = fineGoodsItemProvider;
    }

    @Override
    public String invoke() {
        return adapter.getClass().getSimpleName();
    }
}
