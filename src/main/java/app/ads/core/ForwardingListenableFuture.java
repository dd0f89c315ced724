/*
 * Forwards listener registration to a wrapped StringFuture, rejecting a null delegate at
 * construction.
 */
package app.ads.core;

import java.util.concurrent.Executor;

public class ForwardingListenableFuture extends AbstractFutureBase implements StringFuture {

    public final StringFuture delegate;

    public ForwardingListenableFuture(StringFuture delegate) {
        // throw null raises a NullPointerException, so a null delegate fails here rather than at
        // the first addListener call.
        if (delegate == null) {
            throw null;
        }
        this.delegate = delegate;
    }

    /**
     * Listener and executor pass straight through, so the delegate decides when and where the
     * listener runs.
     */
    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

}
