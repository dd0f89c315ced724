/*
 * Binder stub for the IOnCustomClickListener interface. asInterface turns an IBinder into a
 * CustomClickListener, reusing a local object when one is registered and wrapping the binder in a
 * proxy otherwise. Incoming transaction 1 is unpacked into a template ad and a string, which are
 * passed to onCustomClick.
 */
package app.ads.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnCustomClickStub extends BinderStub implements CustomClickListener {
    public OnCustomClickStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    public static CustomClickListener asInterface(IBinder binder) {
        // A null binder gives a null listener rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        if (localInterface instanceof CustomClickListener) {
            return (CustomClickListener) localInterface;
        }
        return new CustomClickProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled; returning false marks any other code as not handled by this
        // stub.
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        TemplateAd templateAd;
        if (binder == null) {
            templateAd = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            // A same-process binder yields the local TemplateAd directly, and a remote one is
            // wrapped in TemplateAdProxy; a null binder becomes a null ad.
            templateAd = localInterface instanceof TemplateAd ? (TemplateAd) localInterface : new TemplateAdProxy(binder);
        }
        onCustomClick(templateAd, data.readString());
        reply.writeNoException();
        return true;
    }
}
