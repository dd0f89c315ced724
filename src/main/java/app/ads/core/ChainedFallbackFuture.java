/*
 * Passes the input future, exception type and fallback function to AbstractFallbackFuture and
 * supplies its two hooks. applyFallback turns the Throwable into a replacement StringFuture
 * through the fallback function, and setFuture hands that future to setDelegate.
 */
package app.ads.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzdgp;
import com.google.android.gms.internal.ads.zzdhk;

import java.io.IOException;

import org.json.JSONException;

import app.async.Preconditions;

public final class ChainedFallbackFuture<V, X extends Throwable> extends AbstractFallbackFuture {
    public ChainedFallbackFuture(StringFuture<? extends V> inputFuture, Class<X> exceptionType, FallbackFunction<? super X, ? extends V> fallback) {
        super(inputFuture, exceptionType, fallback);
    }

    /**
     * The future arrives as Object and is cast to StringFuture, so any other type throws
     * ClassCastException.
     */
    @Override
    public final void setFuture(Object future) {
        setDelegate((StringFuture) future);
    }

    /**
     * The function arrives untyped and is cast to FallbackFunction; its result is checked against
     * null with a message naming the function, and checked exceptions thrown by apply propagate as
     * declared.
     */
    @Override
    public final Object applyFallback(Object function, Throwable throwable) throws RemoteException, zzake, zzcqm, zzdgp, zzdhk, IOException, JSONException {
        FallbackFunction fallbackFunction = (FallbackFunction) function;
        StringFuture future = fallbackFunction.apply(throwable);
        Preconditions.checkNotNull(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallbackFunction);
        return future;
    }
}
