package app.ui.dialog.callback;

import android.content.DialogInterface;

import com.dradazo.www.livevideowallpaper.ui.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Behaves the same as PositiveButtonCallback: it forwards the dialog and the index of the pressed
 * button to the bound fragment.
 */
public final class DialogCallbackFunction3 extends FunctionReferenceImpl implements Function2 {
    public DialogCallbackFunction3(AlertDialogFragment receiver) {
        super(2, receiver, AlertDialogFragment.class, "dialogCallback", "dialogCallback(Landroid/content/DialogInterface;I)V", 0);
    }

    @Override
    public Object invoke(Object dialog, Object button) {
        // A null button throws when it is unboxed.
        int which = ((Integer) button).intValue();
        Intrinsics.checkNotNullParameter(dialog, "p1");
        AlertDialogFragment.dispatchButtonClick((AlertDialogFragment) this.receiver, (DialogInterface) dialog, which);
        return Unit.INSTANCE;
    }
}
