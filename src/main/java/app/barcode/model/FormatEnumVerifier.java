/*
 * Accepts a format number exactly when FormatEnum.forNumber maps it to a non-zero value; Barcode's
 * s table references its single instance.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;

public final class FormatEnumVerifier implements A0_2 {
    public static final FormatEnumVerifier INSTANCE = new FormatEnumVerifier();

    @Override
    public final boolean a(int number) {
        return FormatEnum.forNumber(number) != 0;
    }
}
