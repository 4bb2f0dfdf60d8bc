/*
 * Each call to c() creates a new inner a_2 of the stored H_2.
 */
package Mb;

public final class A_2 implements Bb.a_2 {
    public final H_2 a;

    public A_2(H_2 owner) {
        this.a = owner;
    }

    @Override
    public final Object c() {
        return a.new a_2();
    }
}
