package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

/**
 * Factory for building NativeTemplateLoader instances when a native template config is present.
 */
public final class NativeTemplateProvider implements Factory {
    public final Provider<Context> context;
    public final Provider<zzazz> config;
    public final Provider<AdRequest> loader;
    public final Provider<ConnectivityInfo> signals;

    public NativeTemplateProvider(ResourceHolder holder,
                                  Provider<Context> context,
                                  Provider<zzazz> config,
                                  Provider<AdRequest> loader,
                                  Provider<ConnectivityInfo> signals) {
        this.context = context;
        this.config = config;
        this.loader = loader;
        this.signals = signals;
    }

    public static NativeTemplateProvider create(ResourceHolder holder,
                                                Provider<Context> context,
                                                Provider<zzazz> config,
                                                Provider<AdRequest> loader,
                                                Provider<ConnectivityInfo> signals) {
        return new NativeTemplateProvider(holder, context, config, loader, signals);
    }

    /**
     * All four providers are read before the check. Returns null when the request has no native
     * config, so callers must accept null.
     */
    @Override
    public final Object get() {
        Context appContext = this.context.get();
        zzazz configValue = this.config.get();
        AdRequest loaderCfg = this.loader.get();
        ConnectivityInfo networkInfo = this.signals.get();

        Object result;
        if (loaderCfg.nativeConfig != null) {
            // placement is dereferenced only here, so it must be non-null whenever nativeConfig is
            // set.
            result = new NativeTemplateLoader(appContext, configValue, loaderCfg.nativeConfig, loaderCfg.placement.identifier, networkInfo);
        } else {
            result = null;
        }

        return result;
    }
}
