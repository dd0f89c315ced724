/*
 * Provider-backed factory that builds an AdServiceImpl from six injected providers: context,
 * executor, scheduler, zzazz, zza and EventDispatcher. The constructor only stores the providers,
 * so nothing is resolved until get is called.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzazz;

import java.util.concurrent.Executor;

public final class AdServiceImplFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<EventDispatcher> dispatcherProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<zza> internalProvider;
    public final Provider<zzazz> infoProvider;

    public AdServiceImplFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<Scheduler> schedulerProvider, Provider<zzazz> infoProvider, Provider<zza> internalProvider, Provider<EventDispatcher> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.infoProvider = infoProvider;
        this.internalProvider = internalProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Each call resolves all six providers again and returns a new AdServiceImpl, passing them as
     * context, executor, scheduler, zzazz, zza, dispatcher; this is not the order the fields are
     * declared in, so a change to AdServiceImpl's parameters must be matched here.
     */
    @Override
    public final Object get() {
        return new AdServiceImpl(this.contextProvider.get(), this.executorProvider.get(), this.schedulerProvider.get(), this.infoProvider.get(), this.internalProvider.get(), this.dispatcherProvider.get());
    }
}
