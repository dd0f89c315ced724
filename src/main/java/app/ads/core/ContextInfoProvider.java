/*
 * Factory that, on each get, builds a ContextInfo from the provided Context and
 * zzq.zzlk().current(), then runs the non-null check before returning it.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.ads.internal.zzq;

import app.ads.common.Logger;

public final class ContextInfoProvider implements Factory {

    public final Provider<Context> contextProvider;

    public ContextInfoProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        ContextInfo contextInfo = new ContextInfo(context, zzq.zzlk().current());
        // A constructor result is never null, so this check cannot fail here.
        Logger.checkNotNull(contextInfo, "Cannot return null from a non-@Nullable @Provides method");
        return contextInfo;
    }
}
