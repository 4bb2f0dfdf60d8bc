/*
 * Message type holding two int settings, two further int fields and two float point lists. Static
 * setters write the int settings and mark bits in bitField, and the add methods append to the
 * lists. Both lists start as the same q0_2.d object, so each add method first puts a new list of
 * its own in the field when the current list's a flag is false. Its builder type is
 * DetectorConfigBuilder.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

import java.util.Arrays;

public final class FaceSettings extends x0_2 implements f1_2 {
    private static final FaceSettings DEFAULT_INSTANCE;
    private int bitField;
    private int minSize_;
    private int maxSize_;
    private int scale;
    private int flags;
    private B0_2 xPoints;
    private B0_2 yPoints;

    static {
        FaceSettings faceSettings = new FaceSettings();
        DEFAULT_INSTANCE = faceSettings;
        x0_2.n(FaceSettings.class, faceSettings);
    }

    public FaceSettings() {
        B0_2 empty = q0_2.d;
        this.yPoints = empty;
        this.xPoints = empty;
    }

    public static DetectorConfigBuilder newBuilder() {
        // The cast throws ClassCastException unless i() yields a DetectorConfigBuilder, which is
        // what s returns for i == 5.
        return (DetectorConfigBuilder) DEFAULT_INSTANCE.i();
    }

    public static FaceSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMinSize(FaceSettings faceSettings, int i) {
        // Writes maxSize_, not minSize_, and marks bit 2; minSize_ is written by setMaxSize under
        // bit 1.
        faceSettings.bitField |= 2;
        faceSettings.maxSize_ = i;
    }

    public static void addXPoint(FaceSettings faceSettings, float f) {
        B0_2 points = faceSettings.xPoints;
        // An immutable list is replaced by a mutable copy with room to grow.
        if (!((Q_2) points).a) {
            int size = points.size();
            // New capacity is 10 when the list is empty and double the size otherwise, so a size
            // of 4 gives 8.
            int i = size == 0 ? 10 : size + size;
            q0_2 list = (q0_2) points;
            // A capacity below list.c throws IllegalArgumentException, and xPoints is left as it
            // was.
            if (i >= list.c) {
                float[] fArr = list.b;
                // Copies list.b into an array of the new capacity; the new list is built with the
                // old list.c and true.
                float[] fArr2 = Arrays.copyOf(fArr, i);
                int i2 = list.c;
                faceSettings.xPoints = new q0_2(i2, fArr2, true);
                // points must follow the field, or c(f) below would append to the old list that
                // xPoints no longer refers to.
                points = faceSettings.xPoints;
            } else {
                throw new IllegalArgumentException();
            }
        }
        ((q0_2) points).c(f);
    }

    public static void addYPoint(FaceSettings faceSettings, float f) {
        B0_2 points = faceSettings.yPoints;
        // An immutable list is replaced by a mutable copy with room to grow.
        if (!((Q_2) points).a) {
            int size = points.size();
            // Same capacity rule as addXPoint: 10 for an empty list, otherwise double the size.
            int i = size == 0 ? 10 : size + size;
            q0_2 list = (q0_2) points;
            // A capacity below list.c throws IllegalArgumentException before yPoints is replaced.
            if (i >= list.c) {
                float[] fArr = list.b;
                float[] fArr2 = Arrays.copyOf(fArr, i);
                int i2 = list.c;
                faceSettings.yPoints = new q0_2(i2, fArr2, true);
                // Keeps the append below on the new list now stored in yPoints.
                points = faceSettings.yPoints;
            } else {
                throw new IllegalArgumentException();
            }
        }
        ((q0_2) points).c(f);
    }

    public static void setMaxSize(FaceSettings faceSettings, int i) {
        // Writes minSize_ under bit 1, so this method sets minSize_ and setMinSize sets maxSize_.
        faceSettings.bitField |= 1;
        faceSettings.minSize_ = i;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2
    public final Object s(int i, x0_2 message) {
        // Same dispatch as DetectorConfig.s, with a new FaceSettings for i == 4 and a
        // DetectorConfigBuilder for i == 5.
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
                return new DetectorConfigBuilder(DEFAULT_INSTANCE);
            }
            return new FaceSettings();
        }
        Object[] objArr = {"", "", "", "", "", "", ""};
        FaceSettings faceSettings = DEFAULT_INSTANCE;
        return new q1_2(faceSettings,
                "",
                objArr);
    }
}
