/*
 * Presents an AdLoadDelegate through the BaseAdLoader methods. The constructor sets the listener
 * on a bundle built from the bridge and gives that bundle to a request loader. It then wraps the
 * loader and config.loaderConfig in the delegate that every method calls. The synchronized methods
 * lock this wrapper first and the delegate second when reading its adapter or loader.
 * loadAdDefault takes no wrapper lock and always loads with a count of 1.
 */
package app.ads.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzuj;

import app.ads.common.Logger;

public final class MediationAdapterWrapper extends BaseAdLoader {
    public final AdLoadDelegate delegate;

    public MediationAdapterWrapper(Context context, SdkComponent serializationService, AdConfig config, AdEventBridge bridge, AdLoadListener listener) {
        ListenerBundle listenerBundle = new ListenerBundle(bridge);
        ListenerHolder listenerHolder = listenerBundle.listenerHolder;
        // The listener is in the holder before the bundle reaches AdRequestLoader.
        synchronized (listenerHolder) {
            listenerHolder.listener = listener;
        }
        AdRequestLoader requestLoader = new AdRequestLoader(serializationService, context, listenerBundle, config);

        this.delegate = new AdLoadDelegate(requestLoader, config.loaderConfig);
    }

    @Override
    public final synchronized void loadAd(zzuj request, int count) {
        delegate.load(request, count);
    }

    @Override
    public final void loadAdDefault(zzuj request) {
        delegate.load(request, 1);
    }

    @Override
    public final synchronized String getMediationAdapterClassName() {
        // Stays null when there is no adapter or when the remote call throws; the exception is
        // logged, not rethrown.
        String mediationAdapterClassName = null;
        synchronized (delegate) {
            try {
                if (delegate.adapter != null) {
                    mediationAdapterClassName = delegate.adapter.getMediationAdapterClassName();
                }
            } catch (RemoteException remoteException) {
                Logger.logError("#007 Could not call remote method.", remoteException);
            }
        }

        return mediationAdapterClassName;
    }

    @Override
    public final synchronized boolean isLoading() {
        AdLoadDelegate loadDelegate = delegate;
        synchronized (loadDelegate) {
            // Reads the loader's state under the delegate's lock, the same monitor the adapter
            // lookups use.
            return loadDelegate.loader.isLoading();
        }
    }

    @Override
    public final synchronized String getMediationAdapterClassNameAlt() {
        // Same lookup as getMediationAdapterClassName, under the same two locks.
        AdLoadDelegate loadDelegate = delegate;
        String mediationAdapterClassNameAlt = null;

        synchronized (loadDelegate) {
            try {
                if (loadDelegate.adapter != null) {
                    mediationAdapterClassNameAlt = loadDelegate.adapter.getMediationAdapterClassName();
                }
            } catch (RemoteException remoteException) {
                Logger.logError("#007 Could not call remote method.", remoteException);
            }
        }

        return mediationAdapterClassNameAlt;
    }
}
