package com.dradazo.www.livevideowallpaper.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A ring of hues (0 at three o'clock, growing clockwise); a touch on it picks the hue under the
 * finger and reports it through [OnHueChangedListener].
 */
class CircleColorPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnHueChangedListener {
        fun onHueChanged(h: Float)
    }

    /**
     * With no listener, touches still move the marker but nothing hears the new hue.
     */
    var onHueChangedListener: OnHueChangedListener? = null

    /** The hue in degrees, 0 until 360; setting it only redraws the marker. */
    var hue = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The ring is an eighth of the smaller side thick, e.g. 640 / 8 = 80 for a 640 x 720 view.
        ringPaint.strokeWidth = min(w, h) / 8f
        // Seven stops at 0, 60 … 360 degrees, and 360 % 360 brings the last back to red, so the
        // sweep meets itself without a seam. Null positions space the stops evenly.
        ringPaint.shader = SweepGradient(w / 2f, h / 2f, IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360f, 1f, 1f)) }, null)
    }

    override fun onDraw(canvas: Canvas) {
        // Half a stroke is taken off so the ring stays inside the view, e.g. (640 - 80) / 2 = 280.
        val radius = (min(width, height) - ringPaint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, ringPaint)
        // the marker: a white dot filled with the picked hue
        val angle = Math.toRadians(hue.toDouble())
        // Screen y grows downward, so growing angles run clockwise, as in the touch mapping.
        val x = width / 2f + radius * cos(angle).toFloat()
        val y = height / 2f + radius * sin(angle).toFloat()
        markerPaint.color = Color.WHITE
        canvas.drawCircle(x, y, ringPaint.strokeWidth / 2f, markerPaint)
        markerPaint.color = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        canvas.drawCircle(x, y, ringPaint.strokeWidth / 3f, markerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stops a scrolling parent from taking over the drag once a finger is down.
        if (event.action == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        val degrees = Math.toDegrees(atan2(event.y - height / 2f, event.x - width / 2f).toDouble()).toFloat()
        // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps it to 0 until
        // 360, e.g. -90 becomes 270.
        hue = (degrees + 360f) % 360f
        onHueChangedListener?.onHueChanged(hue)
        // Every action, move and up included, sets the hue and is consumed.
        return true
    }
}
