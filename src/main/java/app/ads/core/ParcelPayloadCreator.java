/*
 * Parcelable creator that rebuilds zzlt objects from a Parcel and allocates zzlt arrays of the
 * requested size.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzlt;

public final class ParcelPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzlt(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzlt[size];
    }
}
