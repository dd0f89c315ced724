/*
 * Binds an int array of colours to plain Views, one per entry, each sized square from a dimension
 * resource. Every bind gives the view a new oval drawable for its colour and a new
 * ColorClickListener holding the holder and that colour. The holder keeps a reference back to the
 * adapter, so code holding a holder can reach the adapter and, through its fragment field, the
 * picker.
 */
package app.ui.preview;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.shape.OvalBorderShape;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.activity.preview.ColorPickerDialogFragment;

/**
 * Shows the preset colors as a row of round swatches; a tapped swatch becomes the picker's color.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    /**
     * The picker that owns the swatches; the colour array is kept as passed, not copied.
     */
    public final ColorPickerDialogFragment fragment;
    public final int[] colors;

    public ColorAdapter(ColorPickerDialogFragment fragment, int[] colors) {
        this.fragment = fragment;
        this.colors = colors;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(R.dimen.pick_color_swatch_size);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Leaves a gap of a quarter swatch after each one: a 42-pixel swatch gets an end margin of
        // 10 pixels through integer division.
        params.setMarginEnd(size / 4);
        view.setLayoutParams(params);
        return new ColorHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        // A new drawable and a new listener on each bind, because a recycled view may last have
        // shown another colour.
        holder.itemView.setBackground(new ShapeDrawable(new OvalBorderShape(Color.LTGRAY, colors[position], 0.1f)));
        holder.itemView.setOnClickListener(new ColorClickListener(holder, colors[position]));
    }

    @Override
    public int getItemCount() {
        // One swatch per array entry, so an empty array shows none.
        return colors.length;
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public final ColorAdapter adapter;

        public ColorHolder(ColorAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
