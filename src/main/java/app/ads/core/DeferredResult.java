/*
 * Exposes a ResultFuture whose value is supplied later through resolve.
 */
package app.ads.core;

public final class DeferredResult<T> extends ResultFuture<T> {
    public DeferredResult(ResultSource source) {
    }

    /**
     * Completes the future with value by delegating to ResultFuture.set.
     */
    public final void resolve(T value) {
        super.set(value);
    }
}
