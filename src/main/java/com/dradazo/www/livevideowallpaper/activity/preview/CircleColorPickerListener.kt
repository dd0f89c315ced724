/*
 * Reacts to hue changes from the circular picker by rebuilding the whole HSV colour from the new
 * hue and the two seek bars' current positions. The result goes to the preview drawable and the
 * hex text field. The saturation and value bars also get new gradient ends and thumb fills, so
 * every control shown matches the new hue.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import com.dradazo.www.livevideowallpaper.R
import android.graphics.drawable.ShapeDrawable
import android.widget.EditText
import android.widget.SeekBar
import app.ui.shape.OvalBorderShape
import com.dradazo.www.livevideowallpaper.ui.widget.CircleColorPicker

class CircleColorPickerListener(private val fragment: ColorPickerDialogFragment) : CircleColorPicker.OnHueChangedListener {
    override fun onHueChanged(h: Float) {
        // Progress is divided by 100, so a bar at 40 gives a fraction of 0.4.
        val sPercent = (fragment.findCachedViewById(R.id.pickColorSaturation) as SeekBar).let {
            it.progress / 100f
        }
        val vPercent = (fragment.findCachedViewById(R.id.pickColorValue) as SeekBar).progress / 100f

        val currentColor =  fragment.colorFromHsv(h, sPercent, vPercent)
        fragment.setPreviewColor(fragment.previewDrawable, currentColor)
        (fragment.findCachedViewById(R.id.pickColorRgbText) as EditText).setText(fragment.colorToHex(currentColor))

        // the gradients end at the pure hue
        val color = fragment.gradientColor(h)
        // The shared colour arrays are changed in place, keeping their first stop, and are then
        // handed back to the gradients.
        fragment.saturationGradient.setColors(fragment.saturationColors.apply { this[1] = color })
        fragment.valueGradient.setColors(fragment.valueColors.apply { this[1] = color} )

        (((fragment.findCachedViewById(R.id.pickColorSaturation) as SeekBar)
                .thumb as ShapeDrawable)
                .shape as OvalBorderShape).also {
            it.fillColor = fragment.gradientColor(
                    h,
                    (fragment.findCachedViewById(R.id.pickColorSaturation) as SeekBar).progress / 100f)
        }

        (((fragment.findCachedViewById(R.id.pickColorValue) as SeekBar)
                .thumb as ShapeDrawable)
                .shape as OvalBorderShape).also {
            it.fillColor = fragment.gradientColor(
                    h,
                    v = (fragment.findCachedViewById(R.id.pickColorValue) as SeekBar).progress / 100f)
        }
    }
}
