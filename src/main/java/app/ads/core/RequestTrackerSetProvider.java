/*
 * Factory whose get returns a one-element set of a new ProvidedHolder pairing the current tracker
 * with ThreadPool.defaultExecutor.
 */
package app.ads.core;

import java.util.Collections;
import java.util.Set;

import app.ads.common.Logger;

public final class RequestTrackerSetProvider implements Factory {
    public final Provider<ImpressionTracker> trackerProvider;

    public RequestTrackerSetProvider(
            AdsRequestModule module, Provider<ImpressionTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Collections.singleton yields an immutable set, so callers cannot add to it; each call
        // builds a new holder.
        Set set = Collections.singleton(new ProvidedHolder<>(
                        trackerProvider.get(), ThreadPool.defaultExecutor));
        Logger.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
