/*
 * Shared singleton supplier whose every c() call returns Object.class.
 */
package Mb;

public final class C_2 implements Bb.a_2 {
    public static final C_2 a = new C_2();

    @Override
    public final Object c() {
        Jb.j_2<Object>[] properties = H_2.a_2.m;
        return Object.class;
    }
}
