/*
 * On click, passes the fragment and the preview's current paint colour to onColorSelectedListener,
 * if one is set.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import android.view.View

class ColorClickListener(private val fragment: ColorPickerDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onColorSelectedListener?.invoke(fragment, fragment.previewDrawable.paint.color)
    }
}
