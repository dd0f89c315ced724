/*
 * Hosts a video preview on a GL surface and forwards each configuration call to a
 * VideoRenderEngine built around this view. The scale mode is kept here as well as in the engine,
 * so the view can tell whether the editable transform is in use, and that transform is exposed
 * only in MATRIX mode. Touch events go through the view's own handling, then a scroll detector,
 * then a scale detector, each wrapping a listener that receives this view. When the view is
 * recreated, the engine's current transform travels in a SaveState and is handed back to the
 * engine on restore.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import app.ui.preview.GestureListener
import app.ui.preview.ScaleListener
import engine.scale.ScaleMode
import engine.callback.LoadErrorCallback
import app.video.render.BaseRenderEngine
import app.video.render.RenderEngine
import app.video.render.VideoRenderEngine
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform

class VideoRenderView2(context: Context, attrs: AttributeSet): GLSurfaceView(context, attrs) {
    /**
     * Volatile, so a mode written on one thread is visible to other threads that call isMatrixMode
     * or read objTransform.
     */
    @Volatile
    private var scaleMode = ScaleMode.CENTER_CROP

    /**
     * Built on the first touch event rather than when the view is constructed.
     */
    private val scrollDetector by lazy {
        GestureDetector(context, GestureListener(this))
    }
    private val scaleDetector by lazy {
        ScaleGestureDetector(context, ScaleListener(this))
    }

    @JvmField
    val videoRenderEngine: RenderEngine = VideoRenderEngine(this)

    fun isMatrixMode(): Boolean = scaleMode == ScaleMode.MATRIX

    fun setMediaListener(listener: LoadErrorCallback) {
        (videoRenderEngine as VideoRenderEngine).loadErrorListener = listener
    }

    /**
     * Returns the engine's transform only in MATRIX mode. In any other mode it returns null, so
     * CENTER_CROP gives null even when the engine holds a transform.
     */
    val objTransform: ObjTransform?
        get() = if (scaleMode == ScaleMode.MATRIX) {
            (videoRenderEngine as BaseRenderEngine).transform
        } else {
            null
        }

    internal class SaveState : View.BaseSavedState {
        var objTransform: ObjTransform? = null

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(objTransform, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState?> = object : Parcelable.Creator<SaveState?> {
                override fun createFromParcel(source: Parcel): SaveState? {
                    return SaveState(source)
                }

                override fun newArray(size: Int): Array<SaveState?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then the
         * transform.
         */
        constructor(source: Parcel) : super(source) {
            objTransform = source
                .readParcelable(ObjTransform::class.java.classLoader)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as SaveState
        super.onRestoreInstanceState(savedState.superState)
        (videoRenderEngine as BaseRenderEngine).setTransform(savedState.objTransform)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        val saveState = SaveState(parcelable)
        // Saved whatever the scale mode, unlike the objTransform property.
        saveState.objTransform = (videoRenderEngine as BaseRenderEngine).transform
        return saveState
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var retVal = super.onTouchEvent(event)
        // The detector call sits before the || so it runs on every event, even when retVal is
        // already true. With the operands swapped, the detectors would miss any event that an
        // earlier handler had already consumed.
        retVal = scrollDetector.onTouchEvent(event) || retVal
        retVal = scaleDetector.onTouchEvent(event) || retVal
        return retVal
    }

    fun setScaleMode(scaleMode: ScaleMode) {
        // Stored locally as well as in the engine, so isMatrixMode and objTransform reflect the
        // new mode.
        this.scaleMode = scaleMode
        videoRenderEngine.setScaleMode(scaleMode)
    }

    fun setBgColor(color: Int) {
        videoRenderEngine.setBgColor(color)
    }

    fun setBgImage(image: Uri) {
        videoRenderEngine.setBgImage(image)
    }

    fun setBgBlurVideo(radius: Float) {
        videoRenderEngine.setBgBlurVideo(radius)
    }

    fun setDataSource(uri: Uri) {
        (videoRenderEngine as VideoRenderEngine).setDataSource(uri)
    }

    fun setVolume(level: Float) {
        (videoRenderEngine as VideoRenderEngine).setVolume(level)
    }

    fun setLooping(isLooping: Boolean) {
        (videoRenderEngine as VideoRenderEngine).setLooping(isLooping)
    }
}
