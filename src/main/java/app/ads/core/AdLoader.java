/*
 * Loader contract: a loading flag, and a load call taking request, id, options and listener.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.zzuj;

public interface AdLoader<AdT> {
    boolean isLoading();
    boolean load(zzuj request, String id, LoadOptions options, LoadListener<? super AdT> listener);
}
