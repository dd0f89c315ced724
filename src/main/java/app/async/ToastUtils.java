package app.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    /**
     * Safe to call from any thread: the toast is always shown on the main looper.
     */
    public final static void showToast(final Context context, int resId, int duration) {
        g.l.c.h_2.e(context, "context");
        final int resId1 = resId;
        final int duration1 = duration;
        final class ShowToastBlock extends g.l.c.i implements g.l.b.a_2<g.i> {
            @Override
            public Object a() {
                Toast.makeText(context, resId1, duration1).show();
                return g.i.a;
            }

            public ShowToastBlock() {
                super(0);
            }
        }
        g.l.b.a_2 action = new ShowToastBlock();
        g.l.c.h_2.e(action, "block");
        ThreadManager manager = ThreadManager.INSTANCE;
        Handler handler = (Handler)ThreadManager.mainHandler.getValue();
        Looper looper = handler.getLooper();
        g.l.c.h_2.d(looper, "ThreadManager.mainHandler.looper");
        // run directly when already on the main thread, otherwise post to it
        if(g.l.c.h_2.a(looper.getThread(), Thread.currentThread())) {
            // Runs synchronously here, so the toast appears before this method returns.
            action.a();
        } else {
            ThreadManager mainManager = ThreadManager.INSTANCE;
            ((Handler)ThreadManager.mainHandler.getValue()).post(new BlockRunnable(action));
        }
    }

}
