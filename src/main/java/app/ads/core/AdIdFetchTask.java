/*
 * Creates and starts an AdvertisingIdClient for its holder when the holder has none and is
 * enabled, and stores it only after start() returns. On a Play services or IO failure the holder's
 * client is reset to null, which leaves the null check open for a later run.
 */
package app.ads.core;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdFetchTask implements Runnable {
    public final AdIdClientHolder owner;

    public AdIdFetchTask(AdIdClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdIdClientHolder owner = this.owner;
        if (owner == null) {
            // Throwing null raises a NullPointerException, so a task built with no holder fails at
            // once.
            throw null;
        }
        try {
            if (owner.client == null && owner.enabled) {
                AdvertisingIdClient advertisingIdClient = new AdvertisingIdClient(owner.context);
                advertisingIdClient.start();
                owner.client = advertisingIdClient;
            }
        } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e) {
            owner.client = null;
        }
    }
}
