package app.ads.core;

import android.content.Context;

/**
 * Supplies PreparedSignal futures built on the executor.
 */
public final class PreparedTaskProvider implements FutureProvider<PreparedSignal> {
    public SignalConfig builder;
    public FutureExecutor executorFactory;
    public Context context;

    public PreparedTaskProvider(SignalConfig builder, FutureExecutor executorFactory, Context context) {
        this.builder = builder;
        this.executorFactory = executorFactory;
        this.context = context;
    }

    /**
     * Each call submits a new PreparedSignalCallable bound to this provider and returns its
     * future.
     */
    @Override
    public final StringFuture<PreparedSignal> provide() {
        return this.executorFactory.submit(new PreparedSignalCallable(this));
    }
}
