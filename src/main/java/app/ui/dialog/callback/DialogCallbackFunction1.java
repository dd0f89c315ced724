package app.ui.dialog.callback;

import android.content.DialogInterface;

import com.dradazo.www.livevideowallpaper.ui.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A bound reference to AlertDialogFragment.dialogCallback that forwards a click to
 * dispatchButtonClick on its receiver.
 */
public final class DialogCallbackFunction1 extends FunctionReferenceImpl implements Function2<DialogInterface, Integer, Unit> {
    public DialogCallbackFunction1(AlertDialogFragment receiver) {
        super(2, receiver, AlertDialogFragment.class, "dialogCallback", "dialogCallback(Landroid/content/DialogInterface;I)V", 0);
    }

    @Override
    public Unit invoke(DialogInterface p1, Integer p2) {
        // Unboxing p2 throws when it is null.
        int which = p2.intValue();
        Intrinsics.e(p1, "p1");
        AlertDialogFragment.dispatchButtonClick((AlertDialogFragment) this.receiver, p1, which);
        return Unit.INSTANCE;
    }
}
