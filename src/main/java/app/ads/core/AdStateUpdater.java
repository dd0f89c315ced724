/*
 * Prepares the owner's shared AdResponse and sets ready while holding the response's lock, so both
 * steps happen together.
 */
package app.ads.core;

public final class AdStateUpdater implements Runnable {
    public final OwnerHolder owner;

    public AdStateUpdater(OwnerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdResponse response = this.owner.component.responseHolder;
        synchronized (response) {
            response.prepare();
            response.ready = true;
        }
    }
}
