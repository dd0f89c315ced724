/*
 * Gives dialog fragments a settable cancel hook and a teardown step: subclasses implement
 * clearCachedViews, which runs after the framework's own onDestroyView.
 */
package app.ui.dialog.callback;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs clearCachedViews from onDestroyView(), and calls onCancelCallback when it has been set.
 */
public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Left null, cancelling runs no extra code.
     */
    public Function0<Unit> onCancelCallback;

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Copied to a local so the null check and the call use the same reference.
        Function0<Unit> onCancelCallback = this.onCancelCallback;
        if (onCancelCallback != null) {
            onCancelCallback.invoke();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    /**
     * Called after super.onDestroyView(), so subclasses drop references to views that no longer
     * exist.
     */
    public abstract void clearCachedViews();

}
