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
        super(2, receiver, AlertDialogFragment.class, "dialogCallback", "dialogCallback(Landroid/content/DialogInterface;I)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is unboxed here, so a null p2 throws.
        int which = ((Integer) p2).intValue();
        Intrinsics.checkNotNullParameter(p1, "p1");
        AlertDialogFragment.dispatchButtonClick((AlertDialogFragment) this.receiver, (DialogInterface) p1, which);
        return Unit.INSTANCE;
    }
}
