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
    public void F(final Bundle bundle) {
        super.F(bundle);
        // Style and theme of the dialog window
        a0 = 2;
        b0 = android.R.style.Theme_Panel;
        // This overwrites the Theme_Panel value set just above, so only the app theme takes
        // effect.
        b0 = com.dradazo.www.livevideowallpaper.R.style.AppTheme_Dialog_Fullscreen;
    }

    @Override
    public void I() {
        super.I();
        // BaseDialogFragment.I() already calls setupDialog, so this runs it a second time.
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
    public void N() {
        E = true;
        if (this.f0 != null) {
            this.g0 = false;
            this.f0.show();
        }
        // The window is only resized and restyled when d0 is set.
        if (this.d0) {
            final Dialog f0 = this.f0;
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
            final int identifier = r().getIdentifier("android:id/titleDivider", (String) null, (String) null);
            final Dialog f2 = this.f0;
            if (f2 != null) {
                final View viewById = f2.findViewById(identifier);
                if (viewById != null) {
                    viewById.setBackgroundColor(0);
                }
            }
        }
    }

}
