/*
 * Factory that builds a SessionImpl from an AdSession, a set of SessionListeners and a Clock, all
 * drawn from providers.
 */
package app.ads.core;

import java.util.Set;

import com.google.android.gms.common.util.Clock;

public final class AdSessionFactory implements Factory {
    public final Provider<AdSession> sessionProvider;
    public final Provider<Set<SessionListener>> listenersProvider;
    public final Provider<Clock> clockProvider;

    public AdSessionFactory(Provider<AdSession> sessionProvider, Provider<Set<SessionListener>> listenersProvider, Provider<Clock> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.listenersProvider = listenersProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Every call resolves the three providers afresh and returns a new SessionImpl; no instance is
     * kept in this factory.
     */
    @Override
    public final Object get() {
        return new SessionImpl(this.sessionProvider.get(), this.listenersProvider.get(), this.clockProvider.get());
    }
}
