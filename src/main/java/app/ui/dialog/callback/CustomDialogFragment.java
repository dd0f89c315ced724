package app.ui.dialog.callback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Shows a fullscreen-themed dialog and sizes its window using getWidth() and getHeight().
 */
public class CustomDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Style and theme of the dialog window
        setStyle(STYLE_NO_FRAME, com.dradazo.www.livevideowallpaper.R.style.AppTheme_Dialog_Fullscreen);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // BaseDialogFragment.onDestroyView() already calls setupDialog, so this runs it a second time.
        setupDialog();
    }

    @Override
    public void setupDialog() {
        throw null;
    }

    public int getWidth() {
        throw null;
    }

    public int getHeight() {
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is only resized and restyled when the fragment shows as a dialog.
        if (getShowsDialog()) {
            final Dialog f0 = getDialog();
            Window window;
            if (f0 != null) {
                window = f0.getWindow();
            } else {
                window = null;
            }
            if (window != null) {
                window.setLayout(getWidth(), getHeight());
                // 17170445 is android.R.color.transparent, and it clears the default window
                // background.
                window.setBackgroundDrawableResource(17170445);
            }
            // The title divider is looked up by name, because it is not in the public R class. If
            // it is absent, the identifier is 0 and no view is found.
            final int identifier = getResources().getIdentifier("android:id/titleDivider", (String) null, (String) null);
            final Dialog f2 = getDialog();
            if (f2 != null) {
                final View viewById = f2.findViewById(identifier);
                if (viewById != null) {
                    viewById.setBackgroundColor(0);
                }
            }
        }
    }

}
