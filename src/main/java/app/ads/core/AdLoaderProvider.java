/*
 * Builds a new AdLoader on each get() call by resolving five injected providers in a fixed order:
 * context, settings, config, store, then logger. The static create method and the constructor do
 * the same wiring, so callers may use either one.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

/**
 * Factory for AdLoader instances.
 */
public final class AdLoaderProvider implements Factory {
    /**
     * Providers are held unresolved, so nothing is fetched until get() runs and each call sees
     * whatever the providers return at that moment.
     */
    public final Provider<Context> context;
    public final Provider<LoaderSettings> settings;
    public final Provider<zzazz> config;
    public final Provider<LocalStore> store;
    public final Provider<LoaderLogger> logger;

    public AdLoaderProvider(Provider<Context> context,
                            Provider<LoaderSettings> settings,
                            Provider<zzazz> config,
                            Provider<LocalStore> store,
                            Provider<LoaderLogger> logger) {
        this.context = context;
        this.settings = settings;
        this.config = config;
        this.store = store;
        this.logger = logger;
    }

    public static AdLoaderProvider create(Provider<Context> context,
                                          Provider<LoaderSettings> settings,
                                          Provider<zzazz> config,
                                          Provider<LocalStore> store,
                                          Provider<LoaderLogger> logger) {
        return new AdLoaderProvider(context, settings, config, store, logger);
    }

    @Override
    public final Object get() {
        // Nothing is cached here: each call constructs a new AdLoader instance.
        return new AdLoader(this.context.get(), this.settings.get(), this.config.get(), this.store.get(), this.logger.get());
    }
}
