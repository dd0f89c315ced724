/*
 * Builds the ModuleHolder for a service: it wraps the Context, derives an AdConfig from the zzazz
 * info, and registers a ServiceInit carrying the config builder, name, that AdConfig and tag.
 * Static create and the constructor are equivalent; both only store the five providers, which are
 * resolved in get.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

import app.ads.util.Logger;

public final class ServiceModuleFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<ServiceConfig.Builder> builderProvider;
    public final Provider<String> nameProvider;
    public final Provider<String> tagProvider;
    public final Provider<zzazz> infoProvider;

    public ServiceModuleFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<zzazz> infoProvider, Provider<ServiceConfig.Builder> builderProvider, Provider<String> tagProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.infoProvider = infoProvider;
        this.builderProvider = builderProvider;
        this.tagProvider = tagProvider;
    }

    public static ServiceModuleFactory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<zzazz> infoProvider, Provider<ServiceConfig.Builder> builderProvider, Provider<String> tagProvider) {
        return new ServiceModuleFactory(contextProvider, nameProvider, infoProvider, builderProvider, tagProvider);
    }

    /**
     * Every call resolves all five providers and builds a fresh ModuleHolder and AdConfig.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        String name = this.nameProvider.get();
        zzazz info = this.infoProvider.get();
        ServiceConfig.Builder builder = this.builderProvider.get();
        String tag = this.tagProvider.get();
        ModuleHolder module = new ModuleHolder(new ModuleContext(context));

        // Prepare AdConfig
        AdConfig.Builder adConfigBuilder = (AdConfig.Builder) AdConfig.defaultInstance.createBuilder();
        // info.c and info.d are copied as they are into the primary and secondary values.
        adConfigBuilder.setPrimaryValue(info.c);
        adConfigBuilder.setSecondaryValue(info.d);
        // Mode is 0 when info.e is true and 2 when it is false; no other mode is chosen here.
        adConfigBuilder.setMode(info.e ? 0 : 2);
        AdConfig adConfig = (AdConfig) adConfigBuilder.build();

        // Registration happens before the module is returned, so callers receive it with
        // ServiceInit already registered.
        module.register(new ServiceInit(builder, name, adConfig, tag));

        Logger.checkNotNull(module, "Cannot return null from a non-@Nullable @Provides method");
        return module;
    }
}
