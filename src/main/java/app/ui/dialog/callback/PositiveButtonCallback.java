/*
 * Kotlin function reference bound to an AlertDialogFragment: when invoked with a dialog and a
 * boxed button index, it unboxes the index and forwards both to
 * AlertDialogFragment.dispatchButtonClick for that fragment.
 */
package app.ui.dialog.callback;

import android.content.DialogInterface;

import com.dradazo.www.livevideowallpaper.ui.dialog.AlertDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveButtonCallback extends FunctionReferenceImpl implements Function2 {
    public PositiveButtonCallback(AlertDialogFragment receiver) {
        // The arity, receiver, owner class, name and signature are the reference's metadata;
        // invoke below does the actual call.
        super(2, receiver, AlertDialogFragment.class, "dialogCallback", "dialogCallback(Landroid/content/DialogInterface;I)V", 0);
    }

    @Override
    public Object invoke(Object dialog, Object button) {
        // Unboxing button throws when it is null.
        int which = ((Integer) button).intValue();
        Intrinsics.checkNotNullParameter(dialog, "p1");
        AlertDialogFragment.dispatchButtonClick((AlertDialogFragment) this.receiver, (DialogInterface) dialog, which);
        return Unit.INSTANCE;
    }
}
