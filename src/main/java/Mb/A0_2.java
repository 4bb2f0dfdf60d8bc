/*
 * Returns B0_2.a applied to the stored source and false on every c() call.
 */
package Mb;

public final class A0_2 implements Bb.a_2 {
    public final w0_2.c_2 a;

    public A0_2(w0_2.c_2 source) {
        this.a = source;
    }

    @Override
    public final Object c() {
        return B0_2.a(a, false);
    }
}
