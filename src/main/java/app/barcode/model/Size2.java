/*
 * Holds a width and height pair of ints, with one presence bit for each in bitField0. It also
 * offers static setters that write into a given instance and a newBuilder entry point. Barcode
 * keeps lists of these and writes entries through Barcode.setItem.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class Size2 extends x0_2 implements f1_2 {
    private static final Size2 DEFAULT_INSTANCE;
    private int bitField0;
    private int width;
    private int height;
    private byte memoizedIsInitialized = 2;

    static {
        Size2 size2 = new Size2();
        DEFAULT_INSTANCE = size2;
        x0_2.n(Size2.class, size2);
    }

    public static SizeBuilder newBuilder() {
        // Casts the result of i() on the shared default to SizeBuilder; s returns a SizeBuilder
        // for op 5.
        return (SizeBuilder) DEFAULT_INSTANCE.i();
    }

    public static Size2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Changes the passed instance in place and sets bit 1; once setWidth and setHeight have both
     * run, bitField0 is 3. Passing the shared default instance alters that default as well.
     */
    public static void setWidth(Size2 size, int width) {
        size.bitField0 |= 1;
        size.width = width;
    }

    public static void setHeight(Size2 size, int height) {
        size.bitField0 |= 2;
        size.height = height;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            Object[] objects = {"", "", ""};
            Size2 size2 = DEFAULT_INSTANCE;
            return new q1_2(size2, "", objects);
        } else if (i == 3) {
            return new Size2();
        } else {
            if (i == 4) {
                return new SizeBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
