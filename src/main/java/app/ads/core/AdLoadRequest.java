/*
 * Starts ad loads for one fixed ad unit. Under the instance lock, loadAd drops any pending
 * request, wraps the request code in new options and hands the request to the loader with a
 * callback bound to this object.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.zzuj;

import javax.annotation.concurrent.GuardedBy;

public final class AdLoadRequest {
    @GuardedBy(value="this")
    public PendingRequest pendingRequest;
    @GuardedBy(value="this")
    public boolean isLoading;
    public final AdLoader<LoadedAd> adLoader;
    public final String adUnitId;

    public AdLoadRequest(AdLoader<LoadedAd> adLoader, String adUnitId) {
        this.adLoader = adLoader;
        this.adUnitId = adUnitId;
    }

    public final synchronized void loadAd(zzuj request, int requestCode) {
        this.pendingRequest = null;
        RequestOptions options = new RequestOptions(requestCode);
        this.adLoader.load(request, this.adUnitId, options, new LoadCallback(this));
    }
}
