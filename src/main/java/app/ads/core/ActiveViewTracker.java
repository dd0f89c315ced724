/*
 * Keeps an expected hash code, a service and an executor, and owns two message handlers built from
 * this tracker. attach registers those handlers on the service under "/updateActiveView" and
 * "/untrackActiveViewUnit", then records the given unit. isHashCodeMatch lets callers test a
 * message map against the stored hash code. The handlers are created once per tracker, so every
 * attach registers the same two instances.
 */
package app.ads.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ActiveViewTracker {
    public final String expectedHashCode;
    public final AdCacheService adWebView;
    public final Executor executor;
    /**
     * Field initializers run before the constructor body, so each listener receives this tracker
     * while expectedHashCode, adWebView and executor are still null.
     */
    public final MessageHandler<Object> updateActiveViewListener =
            new UpdateActiveViewListener(this);
    public final MessageHandler<Object> untrackActiveViewListener =
            new UntrackActiveViewListener(this);

    public AdResponse activeViewUnit;

    public ActiveViewTracker(String expectedHashCode, AdCacheService adWebView, Executor executor) {
        this.expectedHashCode = expectedHashCode;
        this.adWebView = adWebView;
        this.executor = executor;
    }

    /**
     * Checks if the expected hash code matches the one in the given map.
     */
    public static boolean isHashCodeMatch(ActiveViewTracker activeViewTracker, Map map) {
        // A null map, or a missing or empty "hashCode" entry, gives false. For example,
        // {"hashCode": "a1"} matches only when expectedHashCode is "a1". A non-String value makes
        // the cast throw.
        if (map != null) {
            String hashCode = (String) map.get("hashCode");

            if (!TextUtils.isEmpty(hashCode)) {
                return hashCode.equals(activeViewTracker.expectedHashCode);
            }
        }

        return false;
    }

    /**
     * Registers the active view handlers and stores the given unit.
     */
    public final void attach(AdResponse adUnit) {
        AdCacheService adWebView = this.adWebView;
        MessageHandler<Object> handler = this.updateActiveViewListener;
        adWebView.prepare();
        // The transformed future replaces engineFuture, so the second registration below is
        // chained onto the future this one returns.
        adWebView.engineFuture = FutureUtils.transform(adWebView.engineFuture, new HandlerRegistration("/updateActiveView", handler), ThreadPool.defaultExecutor);

        adWebView = this.adWebView;
        handler = this.untrackActiveViewListener;
        adWebView.prepare();
        adWebView.engineFuture = FutureUtils.transform(adWebView.engineFuture, new HandlerRegistration("/untrackActiveViewUnit", handler), ThreadPool.defaultExecutor);
        this.activeViewUnit = adUnit;
    }
}
