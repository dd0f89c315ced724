package app.ads.core;

import android.content.Context;

/**
 * Supplies a future that builds a ResultSignal on demand via the executor.
 */
public final class ResultTaskProvider implements FutureProvider<ResultSignal> {
    public final FutureExecutor executor;

    public ResultTaskProvider(Context context, FutureExecutor executor) {
        this.executor = executor;
    }

    /**
     * Each call submits a new ResultSignalCallable and returns its future.
     */
    @Override
    public final StringFuture<ResultSignal> provide() {
        return this.executor.submit(new ResultSignalCallable(this));
    }
}
