/*
 * Rebuilds a GoogleSignInAccount from a Parcel. It reads one header int per field until the end
 * offset that a_2.n returns, and stores each value into a local chosen by its field number. It
 * then passes all twelve locals to the constructor in a fixed order. Fields that never appear keep
 * null or 0, and unknown field numbers are handed to a_2.m.
 */
package app.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import Q3.a_2;

public final class AccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // n is the bound for the loop below, and the same n goes to a_2.g once the loop ends.
        int n = a_2.n(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, so 0x00180002 selects
            // case 2, while the helpers still receive the full int. If a field number repeats, the
            // later value overwrites the earlier one.
            switch ((char) readInt) {
                case 1:
                    i = a_2.j(parcel, readInt);
                    break;
                case 2:
                    str = a_2.c(parcel, readInt);
                    break;
                case 3:
                    str2 = a_2.c(parcel, readInt);
                    break;
                case 4:
                    str3 = a_2.c(parcel, readInt);
                    break;
                case 5:
                    str4 = a_2.c(parcel, readInt);
                    break;
                case 6:
                    uri = (Uri) a_2.b(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = a_2.c(parcel, readInt);
                    break;
                case 8:
                    j = a_2.k(parcel, readInt);
                    break;
                case 9:
                    str6 = a_2.c(parcel, readInt);
                    break;
                case 10:
                    arrayList = a_2.f(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = a_2.c(parcel, readInt);
                    break;
                case 12:
                    str8 = a_2.c(parcel, readInt);
                    break;
                default:
                    a_2.m(parcel, readInt);
                    break;
            }
        }
        a_2.g(parcel, n);
        // Argument order follows field numbers 1 to 12: the int from case 1 comes first, the long
        // from case 8 sits in eighth place, and so on, so reordering cases or arguments silently
        // swaps fields.
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
