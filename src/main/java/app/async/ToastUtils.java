/*
 * Shows a toast from any thread. Toast.makeText is wrapped in a Function0 and run on the main
 * looper through ThreadManager's lazily made main Handler. From a background thread, the block is
 * posted wrapped in a BlockRunnable, whose not-null check passes because the block returns
 * Unit.INSTANCE.
 */
package app.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    public final static void showToast(final Context context, int resId, int duration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        final class ShowToastBlock extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
            @Override
            public kotlin.Unit invoke() {
                // Uses the captured context, resId and duration, so a posted toast shows the
                // values given at call time.
                Toast.makeText(context, resId, duration).show();
                return kotlin.Unit.INSTANCE;
            }

            public ShowToastBlock() {
                super(0);
            }
        }
        kotlin.jvm.functions.Function0 action = new ShowToastBlock();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "block");
        // The first read of mainHandler creates the Handler on the main looper, and later calls
        // reuse that same instance.
        Handler handler = (Handler)ThreadManager.mainHandler.getValue();
        Looper looper = handler.getLooper();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(looper, "ThreadManager.mainHandler.looper");
        // run directly when already on the main thread, otherwise post to it
        if(kotlin.jvm.internal.Intrinsics.areEqual(looper.getThread(), Thread.currentThread())) {
            action.invoke();
        } else {
            ((Handler)ThreadManager.mainHandler.getValue()).post(new BlockRunnable(action));
        }
    }

}
