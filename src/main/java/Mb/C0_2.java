/*
 * c() returns the owner's c method applied to the owner's own field a.
 */
package Mb;

public final class C0_2 implements Bb.a_2 {
    public final G0_2 a;

    public C0_2(G0_2 owner) {
        this.a = owner;
    }

    @Override
    public final Object c() {
        G0_2 owner = this.a;
        return owner.c(owner.a);
    }
}
