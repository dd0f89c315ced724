/*
 * Supplies a new NotifierImpl typed as Notifier on each call, through the static createNotifier or
 * through the Factory get method, which delegates to it.
 */
package app.ads.core;

import com.google.android.gms.common.internal.Preconditions;

public final class NotifierFactory
implements Factory {
    public static Notifier createNotifier() {
        NotifierImpl notifierImpl = new NotifierImpl();
        Preconditions.checkNotNull(notifierImpl, "Cannot return null from a non-@Nullable @Provides method");
        return notifierImpl;
    }

    @Override
    public final Object get() {
        return NotifierFactory.createNotifier();
    }
}
