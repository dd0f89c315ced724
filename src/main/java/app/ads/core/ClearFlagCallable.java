package app.ads.core;

import java.util.concurrent.Callable;

public final class ClearFlagCallable implements Callable {

    public final FlagOwner owner;

    public ClearFlagCallable(FlagOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        this.owner.flag.set(Boolean.valueOf(true));
        return null;
    }
}
