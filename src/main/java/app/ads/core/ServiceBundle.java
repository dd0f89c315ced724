/*
 * Holder for six ad services that are set once through the constructor: view binder, request,
 * descriptor, viewability checker, result store and network monitor. The fields are final, but
 * they point to shared objects, not copies.
 */
package app.ads.core;

/**
 * Aggregates core ad services (binder, request, descriptor, store, etc.).
 */
public final class ServiceBundle {
    public final ViewBinder binder;
    public final AdRequest request;
    public final AdDescriptor descriptor;
    public final ViewabilityChecker viewabilityChecker;
    public final ResultStore store;
    public final NetworkMonitor network;

    public ServiceBundle(ViewBinder binder, AdRequest request, AdDescriptor descriptor, ViewabilityChecker viewabilityChecker, ResultStore store, NetworkMonitor network) {
        this.binder = binder;
        this.request = request;
        this.descriptor = descriptor;
        this.viewabilityChecker = viewabilityChecker;
        this.store = store;
        this.network = network;
    }
}
