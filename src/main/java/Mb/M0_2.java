/*
 * Builds a value holder that computes its value on demand and keeps it only through a
 * SoftReference. Because of this, the garbage collector may drop the value, and the next c() call
 * then recomputes it.
 */
package Mb;

import java.lang.ref.SoftReference;

public final class M0_2 {
    public static a_2 a(Sb.b_2 cached, Bb.a_2 initializer) {
        if (initializer == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null");
        }
        return new a_2<>(cached, initializer);
    }

    public static final class a_2<T> extends b_2<T> implements Bb.a_2<T> {
        /**
         * Starts as null unless a cached value was passed in; a null field or a cleared reference
         * both send c() to the initializer.
         */
        public volatile SoftReference<Object> c = null;
        public final Bb.a_2<T> b;

        public a_2(Sb.b_2 cached, Bb.a_2 initializer) {
            if (initializer == null) {
                throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
            }
            b = initializer;
            if (cached != null) {
                c = new SoftReference<>(cached);
            }
        }

        @Override
        public final T c() {
            // The volatile field is read once into a local, so the null check and get() see the
            // same reference.
            SoftReference<Object> reference = this.c;
            Object nullMarker = b_2.a;
            if (reference != null) {
                Object value = reference.get();
                if (value != null) {
                    return value == nullMarker ? null : (T) value;
                }
            }
            T computed = b.c();
            // A null result is cached as b_2.a, so it is not recomputed until the reference is
            // cleared. There is no lock, so concurrent callers may each run the initializer, and
            // the last write wins.
            this.c = new SoftReference<>(computed != null ? computed : nullMarker);
            return computed;
        }
    }

    public abstract static class b_2<T> {
        // Stands in for a computed null value in the soft reference.
        public static final Object a = new Object() {};
    }
}
