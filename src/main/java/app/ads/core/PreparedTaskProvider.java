/*
 * Produces a PreparedSignal future by submitting a PreparedSignalCallable to the executor; the
 * callable is given this provider, and with it the config and context. Each provide() call starts
 * a new task.
 */
package app.ads.core;

import android.content.Context;

/**
 * Supplies PreparedSignal futures built on the executor.
 */
public final class PreparedTaskProvider implements FutureProvider<PreparedSignal> {
    public SignalConfig config;
    public FutureExecutor executor;
    public Context context;

    public PreparedTaskProvider(SignalConfig config, FutureExecutor executor, Context context) {
        this.config = config;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final StringFuture<PreparedSignal> provide() {
        return this.executor.submit(new PreparedSignalCallable(this));
    }
}
