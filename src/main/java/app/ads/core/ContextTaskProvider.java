/*
 * Produces a ContextSignal future by submitting a ContextSignalCallable, which is given this
 * provider and so its context, to the executor; each provide() call starts a new task.
 */
package app.ads.core;

import android.content.Context;

/**
 * Builds a future ContextSignal from a context and executor.
 */
public final class ContextTaskProvider implements FutureProvider<ContextSignal> {
    public final FutureExecutor executor;
    public final Context context;

    public ContextTaskProvider(FutureExecutor executor, Context context) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final StringFuture<ContextSignal> provide() {
        return this.executor.submit(new ContextSignalCallable(this));
    }
}
