/*
 * Returns an already-completed future that holds a NameListSignal built from the configured set of
 * names.
 */
package app.ads.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

import app.async.FutureUtils;

/**
 * Future provider that wraps a static list of Bundle signals.
 */
public final class BundleSignalSupplier implements FutureProvider<BundleWriter<Bundle>> {
    public final Set<String> names;

    public BundleSignalSupplier(Set<String> names) {
        this.names = names;
    }

    @Override
    public final StringFuture<BundleWriter<Bundle>> provide() {
        // Names are copied into a new list on each call, so later changes to the set don't reach a
        // signal already handed out; an empty set gives an empty list.
        ArrayList list = new ArrayList();
        for (String name : this.names) {
            list.add(name);
        }
        return FutureUtils.immediateFuture(new NameListSignal(list));
    }
}
