/*
 * Holds an address and a body string, both starting empty, with one shared default instance
 * created in the static block and an op-dispatch s method like Barcode's. Barcode.getEmail returns
 * that default when no Email is set.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class Email extends x0_2 implements f1_2 {
    private static final Email DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private String address = "";
    private String body = "";

    static {
        Email email = new Email();
        DEFAULT_INSTANCE = email;
        x0_2.n(Email.class, email);
    }

    public static Email getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            // Three plain entries with no verifier, unlike the Wifi and BarcodeDetails tables.
            Object[] objects = {"", "", ""};
            Email email = DEFAULT_INSTANCE;
            return new q1_2(email, "", objects);
        } else if (i == 3) {
            return new Email();
        } else {
            if (i == 4) {
                return new EmailBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                // Any op other than 1 and 3 to 6 records whether arg was null (0) or not (1) and
                // returns null.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBody() {
        return this.body;
    }
}
