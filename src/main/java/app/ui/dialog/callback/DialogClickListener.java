/*
 * Adapts a two-argument Kotlin function to Android's DialogInterface.OnClickListener, passing the
 * dialog and the clicked button index straight through.
 */
package app.ui.dialog.callback;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Function2<? super DialogInterface, ? super Integer, Unit> callback;

    public DialogClickListener(final Function2<? super DialogInterface, ? super Integer, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Unit invoke = callback.invoke(dialogInterface, n);
        // The callback returns Unit; a null result throws here.
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }

}
