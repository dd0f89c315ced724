/*
 * Each call to provide builds a new future by passing the wrapped string future,
 * StringExtractor.extractor and the stored executor to Futures.transform.
 */
package app.ads.core;

import java.util.concurrent.Executor;

public final class StringFutureProvider implements FutureProvider<Object> {
    public final StringFuture<String> future;
    public final Executor executor;

    public StringFutureProvider(StringFuture<String> future, Executor executor) {
        this.future = future;
        this.executor = executor;
    }

    @Override
    public final StringFuture<Object> provide() {
        return Futures.transform(this.future, StringExtractor.extractor, this.executor);
    }
}
