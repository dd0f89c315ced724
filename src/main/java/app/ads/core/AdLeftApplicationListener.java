/*
 * Bridges the zzt callback to lifecycle listeners: when zzuq is called, it dispatches
 * AdLifecycleListener::onAdLeftApplication through the listeners held by the ControllerRoot passed
 * in at construction.
 */
package app.ads.core;

import com.google.android.gms.ads.internal.overlay.zzt;

public final class AdLeftApplicationListener implements zzt {

    public final ControllerRoot owner;

    public AdLeftApplicationListener(ControllerRoot owner) {
        this.owner = owner;
    }

    @Override
    public final void zzuq() {
        this.owner.listeners.dispatch(AdLifecycleListener::onAdLeftApplication);
    }
}
