/*
 * Parcelable creator that rebuilds zzja.zza objects from a Parcel and allocates typed zzja.zza
 * arrays of the requested size.
 */
package app.ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzja;

/**
 * Parcelable.Creator for zzja.zza.
 */
public final class AdPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzja.zza(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzja.zza[size];
    }
}
