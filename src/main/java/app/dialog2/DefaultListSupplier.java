/*
 * Supplies a value chosen by kind: kind 0 returns Unit, and any other kind builds a new
 * GoodsImageAdapter over an empty list on each call.
 */
package app.dialog2;

import java.util.ArrayList;

import shop.goods.GoodsImageAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultListSupplier implements Function0 {
    public final int kind;

    public DefaultListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new GoodsImageAdapter(new ArrayList());
        }
    }
}
