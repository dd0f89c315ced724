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

    @Override
    public final void setFuture(Object obj) {
        setDelegate((StringFuture) obj);
    }

    @Override
    public final Object applyFallback(Object obj, Throwable th) throws RemoteException, zzake, zzcqm, zzdgp, zzdhk, IOException, JSONException {
        FallbackFunction fallbackFunction = (FallbackFunction) obj;
        StringFuture future = fallbackFunction.apply(th);
        Preconditions.checkNotNull(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallbackFunction);
        return future;
    }
}
