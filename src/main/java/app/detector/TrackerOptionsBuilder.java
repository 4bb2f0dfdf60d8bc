/*
 * Builder for TrackerOptions: the no-argument form starts from the TrackerOptions default
 * instance, and both TrackerOptions.newBuilder and s produce this type.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class TrackerOptionsBuilder extends s0_2 implements f1_2 {
    public TrackerOptionsBuilder() {
        super(TrackerOptions.getDefaultInstance());
    }

    public TrackerOptionsBuilder(x0_2 defaultInstance) {
        super(defaultInstance);
    }
}
