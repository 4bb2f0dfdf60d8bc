package app.scrap5;

import Bb.a_2;

import ui.scrap.adapter.ScrapBookAdapter;

public final class BeanFactory implements a_2 {
    @Override
    public final Object c() {
        // Each call returns a new adapter, so none is shared.
        return new ScrapBookAdapter();
    }
}
