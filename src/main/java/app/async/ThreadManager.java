package app.async;

import kotlin.LazyKt;

public final class ThreadManager {
    public final static ThreadManager INSTANCE;

    public final static kotlin.Lazy mainHandler;

    static {
        INSTANCE = null;
        // Only forced for its side effect; the default handler thread itself starts when its lazy
        // value is first read.
        LazyKt.lazy(HandlerInitializer.DEFAULT);
        mainHandler = LazyKt.lazy(HandlerInitializer.MAIN);
    }
}
