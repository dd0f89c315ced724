package app.async;

import app.common.CommonUtils;

public final class ThreadManager {
    public final static ThreadManager INSTANCE;

    public final static g.c_2 mainHandler;

    static {
        INSTANCE = null;
        // Only forced for its side effect; the default handler thread itself starts when its lazy
        // value is first read.
        CommonUtils.lazy(HandlerInitializer.DEFAULT);
        mainHandler = CommonUtils.lazy(HandlerInitializer.MAIN);
    }
}
