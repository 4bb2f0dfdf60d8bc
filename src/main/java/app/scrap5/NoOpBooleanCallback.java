package app.scrap5;

import Bb.l_2;

import nb.s_2;

/**
 * Ignores its argument. A non-Boolean argument throws ClassCastException.
 */
public final class NoOpBooleanCallback implements l_2 {
    @Override
    public final Object m(Object obj) {
        ((Boolean) obj).booleanValue();
        return s_2.a;
    }
}
