/*
 * A Function0 that builds a Handler for ThreadManager's lazy properties, chosen by kind. DEFAULT
 * starts a HandlerThread named ASYNC DEFAULT and binds the Handler to that thread's looper, while
 * MAIN wraps the main looper. Each kind-0 invoke starts another thread.
 */
package app.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerInitializer extends kotlin.jvm.internal.Lambda<Handler> implements kotlin.jvm.functions.Function0<Handler> {
    public final static HandlerInitializer DEFAULT = new HandlerInitializer(0);
    public final static HandlerInitializer MAIN = new HandlerInitializer(1);

    public HandlerInitializer(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Handler invoke() {
        switch(this.kind) {
            case 0:
                String name = "ASYNC DEFAULT";
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                HandlerThread handlerThread = new HandlerThread(name);
                // The thread must be started first: getLooper returns null for a thread that isn't
                // alive, and otherwise waits until its looper is ready.
                handlerThread.start();
                return new Handler(handlerThread.getLooper());
            case 1:
                return new Handler(Looper.getMainLooper());
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }

    public final int kind;
}
