/*
 * Wraps another future provider. If the timeout is positive, the delegate's future is bounded by
 * it on the given scheduler, and any failure, a timeout included, is replaced by
 * EmptySignalFallback's result on the default executor.
 */
package app.ads.core;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.async.FutureUtils;

/**
 * Wraps an existing future provider, enforces an upper timeout and falls back on any failure.
 */
public final class TimeoutProviderWrapper<S extends BundleWriter<?>> implements FutureProvider<S> {
    public final FutureProvider<S> delegate;
    public final long timeoutMs;
    public final ScheduledExecutorService scheduler;

    public TimeoutProviderWrapper(FutureProvider<S> delegate, long timeoutMs,
                                  ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.timeoutMs = timeoutMs;
        this.scheduler = scheduler;
    }

    @Override
    public final StringFuture<S> provide() {
        StringFuture<S> base = this.delegate.provide();
        long millis = this.timeoutMs;
        StringFuture<S> future;
        // A timeout of zero or less disables the limit: 0 passes the delegate's future through
        // unchanged, while 500 bounds it to half a second.
        if (millis > 0) {
            future = FutureUtils.withTimeout(base, millis, TimeUnit.MILLISECONDS, this.scheduler);
        } else {
            future = base;
        }
        return FutureChains.catching(future, Throwable.class, EmptySignalFallback.INSTANCE, ThreadPool.defaultExecutor);
    }
}
