package app.ui.dialog.callback;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs setupDialog from I(), and calls onCancelCallback when it has been set.
 */
public abstract class BaseDialogFragment extends c.m.d.b_2 {
    public Function0<Unit> onCancelCallback;

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        Intrinsics.e(dialogInterface, "dialog");
        // The field is copied to a local, so a concurrent reassignment can't make it null between
        // the check and the call.
        Function0<Unit> onCancelCallback = this.onCancelCallback;
        if (onCancelCallback != null) {
            Unit invoke = onCancelCallback.invoke();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        Intrinsics.e(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    @Override
    public void I() {
        super.I();
        setupDialog();
    }

    public abstract void setupDialog();

}
