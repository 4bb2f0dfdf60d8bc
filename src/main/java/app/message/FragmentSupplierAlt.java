package app.message;

import app.adapter.GoodListAdapter;

/**
 * Each call returns a new GoodListAdapter; no instance is kept here.
 */
public final class FragmentSupplierAlt implements Bb.a_2 {
    @Override
    public final Object c() {
        return new GoodListAdapter();
    }
}
