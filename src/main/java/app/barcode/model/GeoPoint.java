/*
 * Holds a latitude and longitude pair of doubles, both 0.0 until set, with a shared default
 * instance passed to x0_2.n and an op-dispatch s method like the other messages.
 * Barcode.getGeoPoint returns that default when its geoPoint field is null, so a point of 0.0, 0.0
 * may mean unset; Barcode.hasGeoPoint tells the two cases apart.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;

public final class GeoPoint extends x0_2 implements f1_2 {
    private static final GeoPoint DEFAULT_INSTANCE;
    private int bitField0;
    private double latitude;
    private double longitude;
    private byte memoizedIsInitialized = 2;

    static {
        GeoPoint geoPoint = new GeoPoint();
        DEFAULT_INSTANCE = geoPoint;
        x0_2.n(GeoPoint.class, geoPoint);
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            // Op 1 reports the cached initialization byte, which stays 2 until an op outside 1 and
            // 3 to 6 sets it to 0 or 1.
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            Object[] objects = {"", "", ""};
            GeoPoint geoPoint = DEFAULT_INSTANCE;
            return new q1_2(geoPoint, "", objects);
        } else if (i == 3) {
            return new GeoPoint();
        } else {
            if (i == 4) {
                return new BarcodeDetailsBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
