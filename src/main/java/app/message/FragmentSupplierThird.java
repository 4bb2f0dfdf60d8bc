package app.message;

import app.adapter.GoodGridAdapter;

/**
 * Each call returns a new GoodGridAdapter; no instance is kept here.
 */
public final class FragmentSupplierThird implements Bb.a_2 {
    @Override
    public final Object c() {
        return new GoodGridAdapter();
    }
}
