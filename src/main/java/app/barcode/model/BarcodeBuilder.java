/*
 * Builder type that Barcode.s returns for op 5; both constructors hand s0_2 a default instance,
 * and the no-argument one takes it from Barcode.getDefaultInstance().
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class BarcodeBuilder extends s0_2 implements f1_2 {
    public BarcodeBuilder(x0_2 defaultInstance) {
        super(defaultInstance);
    }

    public BarcodeBuilder() {
        super(Barcode.getDefaultInstance());
    }
}
