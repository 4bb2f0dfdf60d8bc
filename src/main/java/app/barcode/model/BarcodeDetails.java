/*
 * Holds a kind code plus title, subtitle and url strings, with one shared default instance and the
 * same op-dispatch s method as the other messages. Unlike Barcode, Email or Wifi, it keeps no
 * memoized initialization byte: s(1, ...) always returns 1, and any other unhandled op returns
 * null without changing anything. The kind entry in the s table is guarded by ZeroToTwoVerifier,
 * which accepts the same 0 to 2 range that getKind maps.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class BarcodeDetails extends x0_2 implements f1_2 {
    private static final BarcodeDetails DEFAULT_INSTANCE;
    private int bitField0;
    private int kind;
    private String title = "";
    private String subtitle = "";
    private String url = "";

    static {
        BarcodeDetails barcodeDetails = new BarcodeDetails();
        DEFAULT_INSTANCE = barcodeDetails;
        x0_2.n(BarcodeDetails.class, barcodeDetails);
    }

    public static BarcodeDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i == 2) {
            Object[] objects = {"", "", ZeroToTwoVerifier.INSTANCE, "", "", ""};
            BarcodeDetails barcodeDetails = DEFAULT_INSTANCE;
            return new q1_2(barcodeDetails, "", objects);
        } else if (i == 3) {
            return new BarcodeDetails();
        } else {
            if (i == 4) {
                // Op 5 returns an h2_2 built over the default instance.
                return new h2_2(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    // Stored values 0..2 map to 1..3; anything else counts as 1.
    public final int getKind() {
        int result;
        switch (this.kind) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            default:
                result = 0;
        }
        // Stored 0 and any unknown value, such as 7, both come back as 1, so a caller cannot tell
        // them apart from this result.
        return result == 0 ? 1 : result;
    }
}
