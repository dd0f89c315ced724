package app.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerInitializer extends g.l.c.i implements g.l.b.a_2<Handler> {
    public final static HandlerInitializer DEFAULT = new HandlerInitializer(0);
    public final static HandlerInitializer MAIN = new HandlerInitializer(1);

    public HandlerInitializer(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch(this.kind) {
            // Each lazy read of the default kind starts a new "ASYNC DEFAULT" HandlerThread and
            // binds a Handler to its looper.
            case 0:
                ThreadManager manager = ThreadManager.INSTANCE;
                String name = "ASYNC DEFAULT";
                g.l.c.h_2.e(name, "name");
                HandlerThread handlerThread = new HandlerThread(name);
                handlerThread.start();
                return new Handler(handlerThread.getLooper());
            case 1:
                return new Handler(Looper.getMainLooper());
            default:
                // Only kinds 0 and 1 are ever built, so this branch is unreachable from the shown
                // constants.
                throw null;
        }
    }

    public final int kind;
}
