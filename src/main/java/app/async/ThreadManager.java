package app.async;

import kotlin.LazyKt;

public final class ThreadManager {
    public final static ThreadManager INSTANCE;

    public final static kotlin.Lazy mainHandler;

    static {
        INSTANCE = null;
        // The default handler's Lazy is made and dropped here; nothing reads it, so its thread
        // never starts.
        LazyKt.lazy(HandlerInitializer.DEFAULT);
        mainHandler = LazyKt.lazy(HandlerInitializer.MAIN);
    }
}
