/*
 * Factory that builds a NativeTemplateLoader from the context, config, current ad request and
 * connectivity info. It does so only when the request carries a native config; otherwise get()
 * returns null.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

/**
 * Factory for building NativeTemplateLoader instances when a native template config is present.
 */
public final class NativeTemplateProvider implements Factory {
    public final Provider<Context> context;
    public final Provider<zzazz> config;
    public final Provider<AdRequest> request;
    public final Provider<ConnectivityInfo> connectivity;

    public NativeTemplateProvider(ResourceHolder holder,
                                  Provider<Context> context,
                                  Provider<zzazz> config,
                                  Provider<AdRequest> request,
                                  Provider<ConnectivityInfo> connectivity) {
        this.context = context;
        this.config = config;
        this.request = request;
        this.connectivity = connectivity;
    }

    public static NativeTemplateProvider create(ResourceHolder holder,
                                                Provider<Context> context,
                                                Provider<zzazz> config,
                                                Provider<AdRequest> request,
                                                Provider<ConnectivityInfo> connectivity) {
        return new NativeTemplateProvider(holder, context, config, request, connectivity);
    }

    @Override
    public final Object get() {
        // All four providers are resolved before the native-config check, so they are queried even
        // when the result turns out to be null.
        Context appContext = this.context.get();
        zzazz configValue = this.config.get();
        AdRequest adRequest = this.request.get();
        ConnectivityInfo networkInfo = this.connectivity.get();

        Object result;
        // The loader takes both the native config and the placement identifier from the request;
        // adRequest.placement is read only on this branch.
        if (adRequest.nativeConfig != null) {
            result = new NativeTemplateLoader(appContext, configValue, adRequest.nativeConfig, adRequest.placement.identifier, networkInfo);
        } else {
            result = null;
        }

        // Callers must handle null here, because a request without a native config yields no
        // loader.
        return result;
    }
}
