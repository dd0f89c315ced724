/*
 * Wraps the tracker from impressionProvider in a one-element set, paired with the default thread
 * pool executor, for set-based injection.
 */
package app.ads.core;

import app.ads.common.Logger;

import java.util.Collections;
import java.util.Set;

public final class ImpressionTrackerSetProvider implements Factory {
    public final ImpressionModule module;
    public final Provider<ImpressionTracker> impressionProvider;

    public ImpressionTrackerSetProvider(ImpressionModule module, Provider<ImpressionTracker> impressionProvider) {
        this.module = module;
        this.impressionProvider = impressionProvider;
    }

    @Override
    public final Object get() {
        // impressionProvider is queried on every get, and a new singleton set is built each time.
        ImpressionTracker impressionTracker = this.impressionProvider.get();
        Set singleton = Collections.singleton(new ProvidedHolder<>(impressionTracker, ThreadPool.defaultExecutor));
        Logger.checkNotNull(singleton, "Cannot return null from a non-@Nullable @Provides method");
        return singleton;
    }
}
