/*
 * Supplies the delegate given at construction.
 */
package app.ads.core;

import app.ads.common.Logger;

public final class ModuleDelegateProvider implements Factory {
    public final ModuleDelegate delegate;

    public ModuleDelegateProvider(ModuleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        ModuleDelegate delegate = this.delegate;
        // A null delegate makes get throw NullPointerException through throw null before
        // Logger.checkNotNull is reached.
        if (delegate == null) {
            throw null;
        }
        Logger.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
        return delegate;
    }
}
