/*
 * Holds one barcode record: a raw value string and raw bytes, format and value-type codes, two
 * size lists, and optional sub-messages such as BarcodeDetails, GeoPoint, Email, Phone and Wifi.
 * When a sub-message field is null, its getter returns that type's shared default instead, so
 * presence has to be read from bitField0 through the has methods. The s method serves this type's
 * op codes, handing out the shared default, a new instance, a BarcodeBuilder, or a q1_2 built from
 * the field table. Size entries are written through setItem, which may swap in a larger list
 * first.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.C0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import enums.ValueTypes;

public final class Barcode extends x0_2 implements f1_2 {
    /**
     * Created once in the static block; getDefaultInstance and the op 3, 5 and 6 paths of s all
     * use this same object.
     */
    private static final Barcode DEFAULT_INSTANCE;
    private M_2 calendarEvent;
    private ClubServiceHolder urlBookmark;
    private ContactInfo contactInfo;
    private ClubGuestConversationBinding addressBook;
    /**
     * Presence bits read by the has methods. For example, a value of 0x810 makes hasUrlBookmark
     * and hasContactInfo true and every other has method false.
     */
    private int bitField0;
    private int format;
    private BarcodeDetails details;
    private GeoPoint geoPoint;
    private DriverLicense driverLicense;
    private Email email;
    private Phone phone;
    private Wifi wifi;
    private b0_2 rawBytes = b0_2.b;
    private String rawValue = "";
    private E0_2 sizes;
    private C0_2 intValues;
    private String stringValue;
    private E0_2 secondarySizes;
    private double doubleValue;
    private int valueType;
    private boolean booleanValue;
    private b0_2 bytesValue;
    private byte memoizedIsInitialized = 2;

    static {
        Barcode barcode = new Barcode();
        DEFAULT_INSTANCE = barcode;
        x0_2.n(Barcode.class, barcode);
    }

    public Barcode() {
        // sizes and secondarySizes start out pointing at the same p1_2.d object, and intValues at
        // y0_2.d.
        p1_2 emptyList = p1_2.d;
        this.sizes = emptyList;
        this.intValues = y0_2.d;
        this.stringValue = "";
        this.secondarySizes = emptyList;
        this.booleanValue = true;
        // Field initializers run before this body, so bytesValue receives the b0_2.b value already
        // held in rawBytes.
        this.bytesValue = this.rawBytes;
    }

    /**
     * Writes item at index in barcode's sizes list. When list.S() is false, the list is first
     * replaced by list.d(capacity), where capacity is 10 for an empty list and double the size
     * otherwise (size 4 gives 8). The replacement is stored in barcode.sizes before set runs, so
     * the write lands on the new list.
     */
    public static void setItem(Barcode barcode, int index, Size2 item) {
        E0_2 list = barcode.sizes;
        if (!list.S()) {
            int size = list.size();
            barcode.sizes = list.d(size == 0 ? 10 : size + size);
        }
        barcode.sizes.set(index, item);
    }

    public static Barcode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final BarcodeDetails getDetails() {
        BarcodeDetails barcodeDetails = this.details;
        return barcodeDetails == null ? BarcodeDetails.getDefaultInstance() : barcodeDetails;
    }

    public final GeoPoint getGeoPoint() {
        GeoPoint geoPoint = this.geoPoint;
        return geoPoint == null ? GeoPoint.getDefaultInstance() : geoPoint;
    }

    public final Email getEmail() {
        Email email = this.email;
        return email == null ? Email.getDefaultInstance() : email;
    }

    public final Phone getPhone() {
        Phone phone = this.phone;
        return phone == null ? Phone.getDefaultInstance() : phone;
    }

    public final Wifi getWifi() {
        Wifi wifi = this.wifi;
        return wifi == null ? Wifi.getDefaultInstance() : wifi;
    }

    public final b0_2 getRawBytes() {
        return this.rawBytes;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final E0_2 getSizesList() {
        return this.sizes;
    }

    public final boolean hasUrlBookmark() {
        return (this.bitField0 & 0x800) != 0;
    }

    public final boolean hasContactInfo() {
        return (this.bitField0 & 0x10) != 0;
    }

    public final boolean hasAddressBook() {
        return (this.bitField0 & 0x1000) != 0;
    }

    public final boolean hasDetails() {
        return (this.bitField0 & 0x20) != 0;
    }

    public final boolean hasGeoPoint() {
        return (this.bitField0 & 0x400) != 0;
    }

    public final boolean hasCalendarEvent() {
        return (this.bitField0 & 0x40) != 0;
    }

    public final boolean hasEmail() {
        return (this.bitField0 & 0x80) != 0;
    }

    public final boolean hasPhone() {
        return (this.bitField0 & 0x200) != 0;
    }

    public final boolean hasWifi() {
        return (this.bitField0 & 0x100) != 0;
    }

    public final int getFormatEnum() {
        // A 0 from FormatEnum.forNumber is reported as 1, so this method never returns 0;
        // getValueType applies the same rule to ValueTypes.forNumber.
        int value = FormatEnum.forNumber(this.format);
        return value != 0 ? value : 1;
    }

    @Override
    public final Object s(int op, x0_2 arg) {
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 2) {
            Object[] objects = {"", "", FormatEnumVerifier.INSTANCE, "", "", "", ValueTypeVerifier.INSTANCE, "", "", "", "", "", "",
                    "", Size2.class, "", "", Size2.class, "", "", "", "", "", "", "", ""};
            Barcode barcode = DEFAULT_INSTANCE;
            return new q1_2(barcode, "", objects);
        } else if (i == 3) {
            return new Barcode();
        } else {
            if (i == 4) {
                return new BarcodeBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final int getValueType() {
        int type = ValueTypes.forNumber(this.valueType);
        return type != 0 ? type : 1;
    }

    public final int getSizesCount() {
        return this.sizes.size();
    }

    public final M_2 getCalendarEvent() {
        M_2 event = this.calendarEvent;
        // An unset calendarEvent falls back to M_2.t() rather than to a getDefaultInstance method.
        return event == null ? M_2.t() : event;
    }

    public final ClubServiceHolder getUrlBookmark() {
        ClubServiceHolder clubServiceHolder = this.urlBookmark;
        return clubServiceHolder == null ? ClubServiceHolder.getDefaultInstance() : clubServiceHolder;
    }

    public final ContactInfo getContactInfo() {
        ContactInfo info = this.contactInfo;
        return info == null ? ContactInfo.getDefaultInstance() : info;
    }

    public final ClubGuestConversationBinding getAddressBook() {
        ClubGuestConversationBinding clubGuestConversationBinding = this.addressBook;
        return clubGuestConversationBinding == null ? ClubGuestConversationBinding.getDefaultInstance() : clubGuestConversationBinding;
    }
}
