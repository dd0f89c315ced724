package app.ads.core;

import android.content.Context;

/**
 * Builds a future ContextSignal from a context and executor.
 */
public final class ContextTaskProvider implements FutureProvider<ContextSignal> {
    public final FutureExecutor executorFactory;
    public final Context context;

    public ContextTaskProvider(FutureExecutor executorFactory, Context context) {
        this.executorFactory = executorFactory;
        this.context = context;
    }

    /**
     * Each call submits a new ContextSignalCallable and returns its future.
     */
    @Override
    public final StringFuture<ContextSignal> provide() {
        return this.executorFactory.submit(new ContextSignalCallable(this));
    }
}
