/*
 * Accepts a number exactly when ValueTypes.forNumber maps it to a non-zero value; the single
 * instance is referenced in Barcode's s table.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;

import enums.ValueTypes;

public final class ValueTypeVerifier implements A0_2 {
    public static final ValueTypeVerifier INSTANCE = new ValueTypeVerifier();

    @Override
    public final boolean a(int number) {
        return ValueTypes.forNumber(number) != 0;
    }
}
