/*
 * Message type holding two optional parts, a DetectorOptions and a TrackerOptions, each marked
 * present by its own bit in bitField when its static setter runs. One shared default instance is
 * created at class load and passed to x0_2.n. newBuilder and s both start from that instance.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class DetectorConfig extends x0_2<DetectorConfig, DetectorConfigListBuilder> implements f1_2 {
    private static final DetectorConfig DEFAULT_INSTANCE;
    /**
     * Bit 1 marks sensorConfig_ and bit 2 marks trackerConfig_; the setters only OR bits in, and
     * nothing in this class clears them.
     */
    private int bitField;
    private DetectorOptions sensorConfig_;
    private TrackerOptions trackerConfig_;

    static {
        DetectorConfig detectorConfig = new DetectorConfig();
        DEFAULT_INSTANCE = detectorConfig;
        x0_2.n(DetectorConfig.class, detectorConfig);
    }

    public static DetectorConfigListBuilder newBuilder() {
        // The cast throws ClassCastException unless i() yields a DetectorConfigListBuilder, the
        // same type s returns for i == 5.
        return (DetectorConfigListBuilder) DEFAULT_INSTANCE.i();
    }

    public static DetectorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSensorConfig(DetectorConfig detectorConfig, DetectorOptions detectorOptions) {
        detectorConfig.sensorConfig_ = detectorOptions;
        detectorConfig.bitField |= 1;
    }

    public static void setTrackerConfig(DetectorConfig detectorConfig, TrackerOptions trackerOptions) {
        detectorConfig.trackerConfig_ = trackerOptions;
        detectorConfig.bitField |= 2;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2
    public final Object s(int i, x0_2 message) {
        // Dispatch after subtracting 1: i == 1 gives byte 1, i == 3 gives a q1_2 over the default
        // instance, i == 4 a fresh DetectorConfig, i == 5 a builder bound to the default, and i ==
        // 6 the default itself. i == 2 and any other value give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new DetectorConfigListBuilder(DEFAULT_INSTANCE);
            }
            return new DetectorConfig();
        }
        Object[] objArr = {"", "", ""};
        DetectorConfig detectorConfig = DEFAULT_INSTANCE;
        return new q1_2(detectorConfig, "", objArr);
    }
}
