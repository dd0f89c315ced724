/*
 * Callable that sets its owner's flag to true and returns null, usable wherever a Callable is
 * expected.
 */
package app.ads.core;

import java.util.concurrent.Callable;

public final class SetFlagCallable implements Callable {

    public final FlagOwner owner;

    public SetFlagCallable(FlagOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        this.owner.flag.set(true);
        return null;
    }
}
