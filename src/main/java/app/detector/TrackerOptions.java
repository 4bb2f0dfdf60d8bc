/*
 * Message type with two strings, two b0_2 values, four floats and an int, all given defaults by
 * the constructor, so the shared default instance carries them. setFirst and setSecond null-check
 * their argument before storing it and marking a bit. s follows the same dispatch as
 * DetectorConfig.s.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class TrackerOptions extends x0_2 implements f1_2 {
    private static final TrackerOptions DEFAULT_INSTANCE;
    private int bitField;
    private String name_;
    private b0_2 mode_;
    private String label_;
    private b0_2 landmarkMode_;
    private float threshold_;
    private float bgThreshold_;
    private float unmatchedThreshold_;
    private float decay_;
    private int framePeriod_;

    static {
        TrackerOptions trackerOptions = new TrackerOptions();
        DEFAULT_INSTANCE = trackerOptions;
        x0_2.n(TrackerOptions.class, trackerOptions);
    }

    /**
     * mode_ and landmarkMode_ both start as the same b0_2.b object; the float and int defaults
     * below are what getDefaultInstance reports.
     */
    public TrackerOptions() {
        b0_2 empty = b0_2.b;
        this.mode_ = empty;
        this.name_ = "";
        this.label_ = "";
        this.landmarkMode_ = empty;
        this.threshold_ = 0.25f;
        this.bgThreshold_ = 0.25f;
        this.unmatchedThreshold_ = 0.5f;
        this.decay_ = 0.85f;
        this.framePeriod_ = 1;
    }

    public static TrackerOptionsBuilder newBuilder() {
        // The cast throws ClassCastException unless i() yields a TrackerOptionsBuilder, the type s
        // returns for i == 5.
        return (TrackerOptionsBuilder) DEFAULT_INSTANCE.i();
    }

    public static TrackerOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirst(TrackerOptions trackerOptions, b0_2 value) {
        // A null value throws here before anything changes. The value goes to mode_ under bit 2.
        value.getClass();
        trackerOptions.bitField |= 2;
        trackerOptions.mode_ = value;
    }

    public static void setSecond(TrackerOptions trackerOptions, b0_2 value) {
        // A null value throws before anything changes. The value goes to landmarkMode_ under bit
        // 8, and bits 2 and 8 are the only ones this class sets.
        value.getClass();
        trackerOptions.bitField |= 8;
        trackerOptions.landmarkMode_ = value;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2
    public final Object s(int i, x0_2 message) {
        // Same dispatch as DetectorConfig.s, with a new TrackerOptions for i == 4 and a
        // TrackerOptionsBuilder for i == 5.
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
                return new TrackerOptionsBuilder(DEFAULT_INSTANCE);
            }
            return new TrackerOptions();
        }
        Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
        TrackerOptions trackerOptions = DEFAULT_INSTANCE;
        return new q1_2(trackerOptions,
                "",
                objArr);
    }
}
