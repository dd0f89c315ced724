/*
 * Rebuilds the colour when the value bar moves, taking hue from the circle picker and saturation
 * from the saturation bar. It then updates the preview, the hex text and this bar's thumb. Only
 * the hue listener recolours the gradients, so this one leaves them as they are.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import com.dradazo.www.livevideowallpaper.R
import android.graphics.drawable.ShapeDrawable
import android.widget.EditText
import android.widget.SeekBar
import app.ui.shape.OvalBorderShape
import com.dradazo.www.livevideowallpaper.ui.widget.CircleColorPicker

class ValueBarListener(private val fragment: ColorPickerDialogFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val h = (fragment.findCachedViewById(R.id.pickColorHuePicker) as CircleColorPicker).hue
        val sPercent = (fragment.findCachedViewById(R.id.pickColorSaturation) as SeekBar).let {
            it.progress / 100f
        }
        // A progress of 20 gives value 0.2, taken straight from the callback argument.
        val vPercent = progress / 100f

        // All three listeners build the colour through the same fragment call, so the same hue and
        // bar positions always give the same preview colour.
        val currentColor = fragment.colorFromHsv(h, sPercent, vPercent)
        fragment.setPreviewColor(fragment.previewDrawable, currentColor)
        (fragment.findCachedViewById(R.id.pickColorRgbText) as EditText).setText(fragment.colorToHex(currentColor))

        (((fragment.findCachedViewById(R.id.pickColorValue) as SeekBar)
                .thumb as ShapeDrawable)
                .shape as OvalBorderShape).also {
            // The thumb shows hue and value with saturation at full, so it is unaffected by the
            // saturation bar.
            it.fillColor = fragment.gradientColor(
                    (fragment.findCachedViewById(R.id.pickColorHuePicker) as CircleColorPicker).hue,
                    v = vPercent)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
