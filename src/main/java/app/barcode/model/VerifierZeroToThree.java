/*
 * Accepts only 0, 1, 2 and 3, the stored range that Wifi.getEncryptionKind maps; Wifi's s table
 * references its single instance, and any value outside that range returns false.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;

public final class VerifierZeroToThree implements A0_2 {
    public static final VerifierZeroToThree INSTANCE = new VerifierZeroToThree();

    @Override
    public final boolean a(int number) {
        if (number != 0) {
            if (number != 1) {
                if (number != 2) {
                    if (number != 3) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
