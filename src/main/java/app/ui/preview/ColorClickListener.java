/*
 * On click, passes the color captured at construction to setCurrentColor on the fragment reached
 * through holder.adapter.
 */
package app.ui.preview;

import android.view.View;

import com.dradazo.www.livevideowallpaper.activity.preview.ColorPickerDialogFragment;

public final class ColorClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.holder.adapter.fragment.setCurrentColor(this.color);
    }

    public ColorClickListener(ColorAdapter.ColorHolder holder, int color) {
        this.holder = holder;
        this.color = color;
    }


    public final ColorAdapter.ColorHolder holder;
    public final int color;
}
