/*
 * Builder stores the texts in the arguments bundle, and onCreateDialog reads them back into an
 * AlertDialog. It adds a button only for a text that is not null. dispatchButtonClick is the
 * static way in from outside the class to the private dialogCallback, which passes the click on to
 * the listener.
 */
package com.dradazo.www.livevideowallpaper.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.callback.BaseDialogFragment;
import app.ui.dialog.callback.PositiveButtonCallback;
import app.ui.dialog.callback.NegativeButtonCallback;
import app.ui.dialog.callback.DialogClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A title / message dialog with up to two buttons; a button click goes to onButtonClickListener
 * with the button's DialogInterface constant (-1 positive, -2 negative).
 */
public final class AlertDialogFragment extends BaseDialogFragment {
    /**
     * Receives this fragment and the button constant. While it is null, clicks are not passed on.
     */
    public Function2<? super AlertDialogFragment, ? super Integer, Unit> onButtonClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"));
        // A null text leaves that button out, so a Builder with neither text gives a dialog with
        // no buttons.
        if (args.getString("positiveText") != null) {
            builder.setPositiveButton(args.getString("positiveText"),
                    new DialogClickListener(new PositiveButtonCallback(this)));
        }
        if (args.getString("negativeText") != null) {
            builder.setNegativeButton(args.getString("negativeText"),
                    new DialogClickListener(new NegativeButtonCallback(this)));
        }
        return builder.create();
    }

    private void dialogCallback(DialogInterface dialog, int which) {
        // Copied into a local so that the null check and the call use the same listener.
        Function2<? super AlertDialogFragment, ? super Integer, Unit> listener = onButtonClickListener;
        if (listener != null) {
            listener.invoke(this, which);
        }
    }

    public static void dispatchButtonClick(AlertDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.dialogCallback(dialog, which);
    }

    /**
     * This dialog keeps no cached views, so there is nothing to clear.
     */
    @Override
    public void clearCachedViews() {
    }

    public static final class Builder {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        /**
         * Cancelable unless set to false. build passes this to setCancelable rather than into the
         * arguments.
         */
        public boolean cancelable = true;

        /**
         * Only the positive text has a chained setter; the other fields are assigned directly.
         */
        public Builder positiveText(String text) {
            positiveText = text;
            return this;
        }

        /**
         * Makes a new fragment on each call. All four texts go into the bundle, nulls included,
         * and onCreateDialog skips the null ones.
         */
        public AlertDialogFragment build() {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("positiveText", positiveText);
            args.putString("negativeText", negativeText);
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            return fragment;
        }
    }
}
