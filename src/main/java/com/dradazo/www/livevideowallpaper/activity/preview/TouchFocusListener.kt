/*
 * On each finger down, makes an unfocusable view focusable again, undoing what
 * EditorActionListener does after Done.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import android.view.MotionEvent
import android.view.View

/**
 * it will be focusable if user click it.
 */
object TouchFocusListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.run {
                if (!isFocusable) {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
            }
        }
        // Returning false leaves the touch to the view's normal handling.
        return false
    }
}
