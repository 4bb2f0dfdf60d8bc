/*
 * Lazy supplier that, for type 0, builds a section header adapter over eight fixed gift amounts,
 * each paired with an empty label; any other code returns Unit. Each call builds a new list and
 * adapter, so PopupSupplier wraps it in a lazy holder to keep one shared instance.
 */
package app.ui.listener;

import java.util.ArrayList;

import app.ui.adapter.SectionHeaderAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class GiftPriceListSupplier implements Function0 {
    public final int type;

    public GiftPriceListSupplier(int type) {
        this.type = type;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Preset gift amounts offered in the picker, largest first
                ArrayList arrayListOf = CollectionsKt.arrayListOf(new Pair[]{new Pair<>(520, ""), new Pair<>(188, ""), new Pair<>(66, ""), new Pair<>(30, ""), new Pair<>(21, ""), new Pair<>(10, ""), new Pair<>(5, ""), new Pair<>(1, "")});
                SectionHeaderAdapter sectionHeaderAdapter = new SectionHeaderAdapter(arrayListOf);
                return sectionHeaderAdapter;
            default:
                return Unit.INSTANCE;
        }
    }
}
