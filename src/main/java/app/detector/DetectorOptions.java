/*
 * Message type whose constructor gives defaults to most fields, so the shared default instance
 * created at class load carries those values. classifier_ and tracker_ stay null until they are
 * set. Two static setters write fields and mark bits in bitField, and s answers the same numbered
 * requests as DetectorConfig.s.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class DetectorOptions extends x0_2 implements f1_2 {
    private static final DetectorOptions DEFAULT_INSTANCE;
    private int bitField;
    private FaceSettingsList classifier_;
    private c2_2 tracker_;
    private String mode_;
    private b0_2 landmarkMode_;
    private int maxFaces_;
    private float minFaceSize_;
    private float trackingScale_;
    private B0_2 contours_;
    private int contourMode_;
    private int width_;
    private int height_;
    private int pyramidLevels_;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        DEFAULT_INSTANCE = detectorOptions;
        x0_2.n(DetectorOptions.class, detectorOptions);
    }

    /**
     * Every new instance starts with these values, including DEFAULT_INSTANCE and the instances s
     * makes for i == 4, so editing them changes what getDefaultInstance reports.
     */
    public DetectorOptions() {
        this.mode_ = "";
        this.landmarkMode_ = b0_2.b;
        this.maxFaces_ = 10;
        this.minFaceSize_ = 0.5f;
        this.trackingScale_ = 0.05f;
        this.contours_ = q0_2.d;
        this.contourMode_ = 1;
        this.width_ = 320;
        this.height_ = 4;
        this.pyramidLevels_ = 2;
    }

    public static DetectorOptionsBuilder newBuilder() {
        // The cast throws ClassCastException unless i() yields a DetectorOptionsBuilder, the type
        // s returns for i == 5.
        return (DetectorOptionsBuilder) DEFAULT_INSTANCE.i();
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setClassifier(DetectorOptions detectorOptions, FaceSettingsList faceSettingsList) {
        detectorOptions.classifier_ = faceSettingsList;
        // Bit 0x20 marks classifier_. There is no null check here, so a null list is stored and
        // the bit is still set.
        detectorOptions.bitField |= 0x20;
    }

    public static void setMode(DetectorOptions detectorOptions, b0_2 value) {
        // getClass throws NullPointerException on null before either field changes, so a null
        // value leaves the object untouched. The value is stored in landmarkMode_ under bit 2, and
        // mode_ is not touched.
        value.getClass();
        detectorOptions.bitField |= 2;
        detectorOptions.landmarkMode_ = value;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2
    public final Object s(int i, x0_2 message) {
        // Same dispatch as DetectorConfig.s, except that i == 4 returns a new DetectorOptions and
        // i == 5 returns a DetectorOptionsBuilder over the default.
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
                return new DetectorOptionsBuilder(DEFAULT_INSTANCE);
            }
            return new DetectorOptions();
        }
        Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        DetectorOptions detectorOptions = DEFAULT_INSTANCE;
        return new q1_2(detectorOptions,
                "",
                objArr);
    }
}
