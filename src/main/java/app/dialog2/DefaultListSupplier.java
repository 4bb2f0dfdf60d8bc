package app.dialog2;

import java.util.ArrayList;

import shop.goods.GoodsImageAdapter;

public final class DefaultListSupplier implements Bb.a_2 {
    public final int kind;

    public DefaultListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c() {
        // Kind 0 gives the shared unit value. Any other kind gives a new, empty GoodsImageAdapter
        // on every call.
        switch (kind) {
            case 0:
                return nb.s_2.a;
            default:
                return new GoodsImageAdapter(new ArrayList());
        }
    }
}
