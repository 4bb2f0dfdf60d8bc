/*
 * Holds a number and a message string, both starting empty, with one shared default instance and
 * the same op-dispatch s method as Email. Barcode.getPhone falls back to this default, so an empty
 * number can mean no phone was set; Barcode.hasPhone (bit 0x200) separates the two cases.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class Phone extends x0_2 implements f1_2 {
    private static final Phone DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private String number = "";
    private String message = "";

    static {
        Phone phone = new Phone();
        DEFAULT_INSTANCE = phone;
        x0_2.n(Phone.class, phone);
    }

    public static Phone getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            Object[] objects = {"", "", ""};
            Phone phone = DEFAULT_INSTANCE;
            return new q1_2(phone, "", objects);
        } else if (i == 3) {
            return new Phone();
        } else {
            if (i == 4) {
                return new PhoneBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                // Ops other than 1 and 3 to 6 set memoizedIsInitialized to 0 for a null arg and 1
                // otherwise, then return null.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getMessage() {
        return this.message;
    }
}
