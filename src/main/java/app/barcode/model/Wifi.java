/*
 * Holds two strings exposed as ssid and password, an int code read by getEncryptionKind and a
 * boolean flag, with one shared default instance and the usual op-dispatch s method. The code's
 * entry in the s table is guarded by VerifierZeroToThree, which accepts the same 0 to 3 range that
 * getEncryptionKind maps. Barcode.getWifi falls back to this default when no Wifi is set.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class Wifi extends x0_2 implements f1_2 {
    private static final Wifi DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flag;
    private int encryptionKind;
    private byte memoizedIsInitialized = 2;
    private String ssid = "";
    private String password = "";

    static {
        Wifi wifi = new Wifi();
        DEFAULT_INSTANCE = wifi;
        x0_2.n(Wifi.class, wifi);
    }

    public static Wifi getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            Object[] objects = {"", "", "", VerifierZeroToThree.INSTANCE, "", ""};
            Wifi wifi = DEFAULT_INSTANCE;
            return new q1_2(wifi, "", objects);
        } else if (i == 3) {
            return new Wifi();
        } else {
            if (i == 4) {
                return new WifiBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getSsid() {
        return this.ssid;
    }

    // Stored values 0..3 map to 1..4; anything else counts as 1.
    public final int getEncryptionKind() {
        int result;
        switch (this.encryptionKind) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            default:
                result = 0;
        }
        // The 0 from the default branch is folded into 1 here, so a stored 0 and an unknown stored
        // 7 both return 1, and 0 is never returned.
        return result == 0 ? 1 : result;
    }
}
