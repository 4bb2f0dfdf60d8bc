/*
 * Message type holding a repeated list of FaceSettings in items, which starts as the shared p1_2.d
 * object. addItem appends through the field, first replacing the list whenever S() reports false.
 * s follows the same dispatch as DetectorConfig.s, and its array names FaceSettings.class.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class FaceSettingsList extends x0_2 implements f1_2 {
    private static final FaceSettingsList DEFAULT_INSTANCE;
    private E0_2 items;

    static {
        FaceSettingsList faceSettingsList = new FaceSettingsList();
        DEFAULT_INSTANCE = faceSettingsList;
        x0_2.n(FaceSettingsList.class, faceSettingsList);
    }

    public FaceSettingsList() {
        this.items = p1_2.d;
    }

    public static FaceSettingsBuilder newBuilder() {
        // The cast throws ClassCastException unless i() yields a FaceSettingsBuilder, the type s
        // returns for i == 5.
        return (FaceSettingsBuilder) DEFAULT_INSTANCE.i();
    }

    public static FaceSettingsList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addItem(FaceSettingsList faceSettingsList, FaceSettings faceSettings) {
        E0_2 list = faceSettingsList.items;
        // An immutable list is replaced by a mutable copy with room to grow.
        if (!list.S()) {
            int size = list.size();
            // d receives the new capacity, 10 for an empty list and double the size otherwise (5
            // items give 10), and its result replaces items before the add.
            faceSettingsList.items = list.d(size == 0 ? 10 : size + size);
        }
        // Adds through the field rather than the local list, so the item goes into the replacement
        // when one was made; no null check is made here.
        faceSettingsList.items.add(faceSettings);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2
    public final Object s(int i, x0_2 message) {
        // Same dispatch as DetectorConfig.s, with a new FaceSettingsList for i == 4 and a
        // FaceSettingsBuilder for i == 5.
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
                return new FaceSettingsBuilder(DEFAULT_INSTANCE);
            }
            return new FaceSettingsList();
        }
        Object[] objArr = {"", FaceSettings.class};
        FaceSettingsList faceSettingsList = DEFAULT_INSTANCE;
        return new q1_2(faceSettingsList, "", objArr);
    }
}
