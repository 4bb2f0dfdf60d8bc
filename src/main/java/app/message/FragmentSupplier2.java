package app.message;

import adapter.GoodAdapter;

/**
 * Each call returns a new GoodAdapter; no instance is kept here.
 */
public final class FragmentSupplier2 implements Bb.a_2 {
    @Override
    public final Object c() {
        return new GoodAdapter();
    }
}
