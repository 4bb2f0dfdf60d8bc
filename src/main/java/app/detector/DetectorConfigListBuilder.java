/*
 * Builder for DetectorConfig: the no-argument form starts from the DetectorConfig default
 * instance, and DetectorConfig.newBuilder casts to this type, so changing it breaks that cast.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class DetectorConfigListBuilder extends s0_2<DetectorConfig, DetectorConfigListBuilder> implements f1_2 {
    public DetectorConfigListBuilder() {
        super(DetectorConfig.getDefaultInstance());
    }

    public DetectorConfigListBuilder(x0_2 defaultInstance) {
        super(defaultInstance);
    }
}
