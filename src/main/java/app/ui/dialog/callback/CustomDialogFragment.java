package app.ui.dialog.callback;

import android.app.Dialog;
import android.graphics.Color;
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
        // BaseDialogFragment.onDestroyView() already calls clearCachedViews, so this runs it a second time.
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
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
            final Dialog dialog = getDialog();
            Window window;
            if (dialog != null) {
                window = dialog.getWindow();
            } else {
                window = null;
            }
            if (window != null) {
                window.setLayout(getWidth(), getHeight());
                // A transparent drawable replaces the default window background.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // The title divider is looked up by name, because it is not in the public R class. If
            // it is absent, the identifier is 0 and no view is found.
            final int identifier = getResources().getIdentifier("android:id/titleDivider", null, null);
            final Dialog shownDialog = getDialog();
            if (shownDialog != null) {
                final View titleDivider = shownDialog.findViewById(identifier);
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

}
