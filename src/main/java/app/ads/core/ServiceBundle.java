package app.ads.core;

/**
 * Aggregates core ad services (adapter, settings, logger, store, etc.).
 */
public final class ServiceBundle {
    /**
     * Field names do not follow their types: logger holds an AdDescriptor and cache a
     * ViewabilityChecker.
     */
    public final ViewBinder adapter;
    public final AdRequest settings;
    public final AdDescriptor logger;
    public final ViewabilityChecker cache;
    public final ResultStore store;
    public final NetworkMonitor network;

    public ServiceBundle(ViewBinder adapter, AdRequest settings, AdDescriptor logger, ViewabilityChecker cache, ResultStore store, NetworkMonitor network) {
        this.adapter = adapter;
        this.settings = settings;
        this.logger = logger;
        this.cache = cache;
        this.store = store;
        this.network = network;
    }
}
