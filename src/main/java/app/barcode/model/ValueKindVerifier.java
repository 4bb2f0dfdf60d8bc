/*
 * Accepts only the numbers 0, 1 and 2; BarcodeMessage's s table references its single instance.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;

public final class ValueKindVerifier implements A0_2 {
    public static final ValueKindVerifier INSTANCE = new ValueKindVerifier();

    @Override
    public final boolean a(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
