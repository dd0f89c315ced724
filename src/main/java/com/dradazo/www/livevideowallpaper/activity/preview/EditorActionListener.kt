/*
 * Handles the Done action of the hex colour field. It hides the keyboard, clears the text
 * selection, makes the field unfocusable until TouchFocusListener makes it focusable again, and
 * applies the typed colour. Text that Color.parseColor rejects brings up a toast and is replaced
 * by the hex of the colour already in the preview.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import app.async.ToastUtils
import android.graphics.Color
import android.text.Selection
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dradazo.www.livevideowallpaper.R

class EditorActionListener(private val fragment: ColorPickerDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ContextCompat.getSystemService(fragment.context!!, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            Selection.removeSelection(view.editableText)
            view.isFocusable = false
            view.isFocusableInTouchMode = false

            try {
                val color = Color.parseColor(view.text.toString())
                fragment.setCurrentColor(color)
            } catch (e: Exception) {
                ToastUtils.showToast(view.context, R.string.please_input_valid_color, Toast.LENGTH_SHORT)
                view.text = fragment.colorToHex(fragment.previewDrawable.paint.color)
            }
            return true
        }
        // Other actions are not consumed and keep their default handling.
        return false
    }
}
