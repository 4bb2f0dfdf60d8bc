/*
 * Accepts only 0, 1 and 2, the stored range that BarcodeDetails.getKind maps; BarcodeDetails' s
 * table references its single instance.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;

public final class ZeroToTwoVerifier implements A0_2 {
    public static final ZeroToTwoVerifier INSTANCE = new ZeroToTwoVerifier();

    @Override
    public final boolean a(int number) {
        if (number != 0) {
            if (number != 1) {
                return number == 2;
            }
        }
        return true;
    }
}
