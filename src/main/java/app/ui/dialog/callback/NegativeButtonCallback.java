package app.ui.dialog.callback;

import android.content.DialogInterface;

import com.dradazo.www.livevideowallpaper.ui.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Behaves the same as PositiveButtonCallback: it forwards a click on the bound
 * AlertDialogFragment to dispatchButtonClick.
 */
public final class NegativeButtonCallback extends FunctionReferenceImpl implements Function2 {
    public NegativeButtonCallback(AlertDialogFragment receiver) {
        // The arity and signature describe dialogCallback(DialogInterface, int) on the bound
        // receiver, so invoke takes only the dialog and the button.
        super(2, receiver, AlertDialogFragment.class, "dialogCallback", "dialogCallback(Landroid/content/DialogInterface;I)V", 0);
    }

    @Override
    public Object invoke(Object dialog, Object button) {
        // button is unboxed here, so a null button throws.
        int which = ((Integer) button).intValue();
        // A null dialog throws here, after the button has already been unboxed.
        Intrinsics.checkNotNullParameter(dialog, "p1");
        AlertDialogFragment.dispatchButtonClick((AlertDialogFragment) this.receiver, (DialogInterface) dialog, which);
        return Unit.INSTANCE;
    }
}
