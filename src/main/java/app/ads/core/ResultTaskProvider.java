package app.ads.core;

import android.content.Context;

/**
 * Supplies a future that builds a ResultSignal on demand via the executor.
 */
public final class ResultTaskProvider implements FutureProvider<ResultSignal> {
    public final FutureExecutor factory;

    public ResultTaskProvider(Context context, FutureExecutor factory) {
        this.factory = factory;
    }

    /**
     * Each call submits a new ResultSignalCallable and returns its future.
     */
    @Override
    public final StringFuture<ResultSignal> provide() {
        return this.factory.submit(new ResultSignalCallable(this));
    }
}
