/*
 * Returns the primary engine when the enabled flag is true and the fallback adapter engine
 * otherwise, typed as AdEngine.
 */
package app.ads.core;

import app.common.util.Logger;

/**
 * Chooses the primary engine implementation unless disabled, then returns it as an AdEngine.
 */
public final class EngineSelector implements Factory {
    public final Provider<Boolean> enabled;
    public final Provider<PrimaryAdEngine> primary;
    public final Provider<AdapterEngine<AdUnit, AdapterWrapper, AdapterListener>> fallback;

    public EngineSelector(Provider<Boolean> enabled,
                          Provider<PrimaryAdEngine> primary,
                          Provider<AdapterEngine<AdUnit, AdapterWrapper, AdapterListener>> fallback) {
        this.enabled = enabled;
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Object get() {
        Object selected;
        // Unboxing throws a NullPointerException if the enabled provider yields null.
        boolean isEnabled = this.enabled.get().booleanValue();
        // Both engine providers are queried on every call, whichever engine is chosen, so any side
        // effects of obtaining either one happen regardless of the flag.
        PrimaryAdEngine primaryImpl = this.primary.get();
        AdapterEngine<AdUnit, AdapterWrapper, AdapterListener> fallbackImpl = this.fallback.get();
        if (isEnabled) {
            selected = primaryImpl;
        } else {
            selected = fallbackImpl;
        }
        Logger.requireNonNull(selected, "Cannot return null from a non-@Nullable @Provides method");
        return (AdEngine) selected;
    }
}
