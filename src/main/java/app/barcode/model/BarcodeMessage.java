/*
 * Wraps a list of Barcode items with a value kind, a text string and a byte payload, and parses
 * that message from a byte array. parseFrom gets a fresh instance through s(4, null) and lets the
 * schema from o1_2.c fill it from the bytes. It then calls b on the result and checks it with
 * x0_2.p before returning. The listed failure kinds reach the caller as H0_2. In the s table, the
 * items are typed by Barcode.class and the value kind by ValueKindVerifier.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

import java.io.IOException;

public final class BarcodeMessage extends x0_2<BarcodeMessage, BarcodeMessageBuilderImpl> implements f1_2 {
    private static final BarcodeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int valueKind;
    private byte memoizedIsInitialized = 2;
    private E0_2 items = p1_2.d;
    private String text = "";
    private b0_2 data = b0_2.b;

    static {
        BarcodeMessage barcodeMessage = new BarcodeMessage();
        DEFAULT_INSTANCE = barcodeMessage;
        x0_2.n(BarcodeMessage.class, barcodeMessage);
    }

    /**
     * data must not be null, because data.length is read and no handler catches the resulting
     * NullPointerException; the whole array from offset 0 is parsed.
     */
    public static BarcodeMessage parseFrom(byte[] data, j0_2 extensionRegistry) throws H0_2 {
        BarcodeMessage defaultInstance = DEFAULT_INSTANCE;
        // Op 4 maps to i == 3 in s, which returns a new empty BarcodeMessage, so the shared
        // default is never the object being filled.
        BarcodeMessage ret = (BarcodeMessage) defaultInstance.s(4, (x0_2) null);
        try {
            v1_2 schema = o1_2.c.b(ret.getClass());
            schema.f(ret, data, 0, data.length, new T_2(extensionRegistry));
            // schema.b runs only after f has returned without throwing.
            schema.b(ret);
        } catch (H0_2 e) {
            throw e;
        } catch (H1_2 e) {
            throw new H0_2(e.getMessage());
        } catch (IOException e) {
            if (e.getCause() instanceof H0_2) {
                throw ((H0_2) e.getCause());
            }
            throw new H0_2(e.getMessage(), e);
        } catch (IndexOutOfBoundsException e) {
            throw H0_2.d();
        }
        // A message that fails x0_2.p(ret, true) is rejected with an H0_2 carrying the message of
        // a fresh H1_2 instead of being returned.
        if (!x0_2.p(ret, true)) {
            H1_2 uninitialized = new H1_2();
            throw new H0_2(uninitialized.getMessage());
        }
        return ret;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            Object[] objects = {"", "", Barcode.class, "", ValueKindVerifier.INSTANCE, "", ""};
            BarcodeMessage barcodeMessage = DEFAULT_INSTANCE;
            return new q1_2(barcodeMessage, "", objects);
        } else if (i == 3) {
            return new BarcodeMessage();
        } else {
            if (i == 4) {
                return new BarcodeMessageBuilderImpl(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final E0_2 getItems() {
        return this.items;
    }
}
