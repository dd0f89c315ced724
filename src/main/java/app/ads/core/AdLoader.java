package app.ads.core;

import com.google.android.gms.internal.ads.zzuj;

/**
 * Loads ads of type AdT and reports them to the listener.
 */
public interface AdLoader<AdT> {
    boolean isLoading();
    boolean load(zzuj req, String id, LoadOptions vm, LoadListener<? super AdT> l);
}
