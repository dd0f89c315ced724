/*
 * Client-side binder proxy for the ICustomRenderedAd interface: each method builds a request
 * parcel and sends it with a fixed transaction code from 1 to 5. Codes 1 and 2 read a string from
 * the reply; codes 3 to 5 send without reading a result.
 */
package app.ads.core;

import android.os.IBinder;
import android.os.Parcel;

import app.binder.ObjectHandle;

public final class CustomRenderedAdProxy extends RemoteProxy implements CustomRenderedAdApi {
    public CustomRenderedAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
    }

    @Override
    public final String getMediaType() {
        // The string is read out before the reply is recycled, because a recycled parcel must not
        // be read again.
        Parcel reply = transactWithReply(1, newRequest());
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final String getContent() {
        Parcel reply = transactWithReply(2, newRequest());
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final void setNativeView(ObjectHandle handle) {
        Parcel request = newRequest();
        ParcelUtils.writeInterface(request, handle);
        transactVoid(3, request);
    }

    @Override
    public final void recordClick() {
        transactVoid(4, newRequest());
    }

    @Override
    public final void recordImpression() {
        transactVoid(5, newRequest());
    }
}
