/*
 * Forwards app events to the remote listener stored in remoteListener, and logs a RemoteException
 * instead of letting it escape.
 */
package app.ads.core;

import android.os.RemoteException;

import app.ads.common.Logger;

import com.google.android.gms.ads.doubleclick.AppEventListener;

import javax.annotation.concurrent.GuardedBy;

public final class AppEventForwarder implements AppEventListener {
    /**
     * Read by onAppEvent under the same lock; while it is null, events are dropped.
     */
    @GuardedBy("this")
    public RemoteListener remoteListener;

    @Override
    public final synchronized void onAppEvent(String name, String info) {
        RemoteListener listener = this.remoteListener;
        if (listener != null) {
            try {
                listener.onAppEvent(name, info);
            } catch (RemoteException e) {
                Logger.logError("Remote Exception at onAppEvent.", e);
            }
        }
    }
}
