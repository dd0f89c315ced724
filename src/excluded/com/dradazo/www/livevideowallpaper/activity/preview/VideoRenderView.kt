/*
 * Wraps a video renderer in an OpenGL ES 2 surface that draws only on request, and acts as the
 * view-side front end for it. Background and scale-mode changes are queued onto the GL thread,
 * while playback settings go straight to the renderer on the caller's thread. Touch events feed a
 * scroll detector and a pinch detector, whose listeners are given this view. The renderer
 * program's object transform is cloned into a SaveState on save and handed back to the renderer on
 * restore.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import app.wallpaper.video.core.view.gesture.ScaleListener
import app.wallpaper.video.core.view.gesture.ScrollListener
import app.wallpaper.video.core.render.player.OnMediaPlayerErrorListener
import app.wallpaper.video.core.render.ScaleMode
import app.wallpaper.video.core.render.VideoRenderer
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

class VideoRenderView(context: Context?, attrs: AttributeSet?)
    : GLSurfaceView(context, attrs) {

    private lateinit var videoRenderer: VideoRenderer

    /**
     * Defaults to CENTER_CROP, so getObjTransform returns null until MATRIX is set.
     */
    private var scaleMode = ScaleMode.CENTER_CROP

    private companion object {
        fun isMatrixScaleMode(view: VideoRenderView): Boolean {
            return view.scaleMode == ScaleMode.MATRIX
        }

        fun getRenderer(view: VideoRenderView): VideoRenderer {
            return view.videoRenderer
        }
    }

    /**
     * Built lazily on the first touch event, after init has set up the renderer.
     */
    private val scrollDetector: GestureDetector by lazy {
        GestureDetector(this.context, ScrollListener(this))
    }
    private val scaleDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(this.context, ScaleListener(this))
    }

    init {
        // GLSurfaceView requires the client version before setRenderer, and the render mode after
        // it, because the GL thread only exists once a renderer is set.
        setEGLContextClientVersion(2)
        videoRenderer = VideoRenderer(this.context, this)
        setRenderer(videoRenderer)
        // Frames are drawn only when a render is requested, not continuously.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    fun getScaleMode(): ScaleMode {
        return scaleMode
    }

    fun getObjTransform(): ObjTransform? {
        // Only MATRIX mode exposes a transform, and callers get a copy rather than the renderer's
        // live object.
        return if (scaleMode == ScaleMode.MATRIX) {
            val renderer = getRenderer(this)
            // Copy the transform while holding the renderer's lock
            synchronized(renderer) {
                renderer.program.objTransform.clone()
            }
        } else {
            null
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast assumes the state came from onSaveInstanceState below, and the parent's part is
        // passed up unchanged.
        val savedState = state as SaveState
        super.onRestoreInstanceState(savedState.superState)

        // The transform passed on may be null if none was written.
        getRenderer(this).restoreChanges(savedState.transform)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val saveState = SaveState(superState)
        val renderer = getRenderer(this)
        // The transform is saved whatever the current scale mode is.
        saveState.transform = synchronized(renderer) {
            renderer.program.objTransform.clone()
        }
        return saveState
    }

    class SaveState : View.BaseSavedState {
        var transform: ObjTransform? = null

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // A null transform is written as a null marker and reads back as null.
            out.writeParcelable(transform, flags)
        }

        /**
         * Reads in the order writeToParcel writes: parent state first, then the transform.
         */
        constructor(source: Parcel) : super(source) {
            transform = source.readParcelable(ObjTransform::class.java.classLoader)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState> = object : Parcelable.Creator<SaveState> {
                override fun createFromParcel(source: Parcel): SaveState = SaveState(source)

                override fun newArray(size: Int): Array<SaveState?> = arrayOfNulls(size)
            }
        }
    }

    fun setScaleMode(scaleMode: ScaleMode) {
        // The field is updated at once on the calling thread, so getScaleMode and getObjTransform
        // see the new mode before the GL thread applies it.
        this.scaleMode = scaleMode
        val renderer = getRenderer(this)
        // Renderer state is changed on the GL thread
        renderer.glSurfaceView.queueEvent { renderer.setScaleMode(scaleMode) }
    }

    fun setBgColor(color: Int) {
        val renderer = getRenderer(this)
        renderer.glSurfaceView.queueEvent { renderer.setBgColor(color) }
    }

    fun setBgImage(image: Uri) {
        val renderer = getRenderer(this)
        renderer.glSurfaceView.queueEvent { renderer.setBgImage(image) }
    }

    fun setBgBlurVideo(ratio: Float) {
        val renderer = getRenderer(this)
        renderer.glSurfaceView.queueEvent { renderer.setBgBlurVideo(ratio) }
    }

    fun setDataSource(uri: Uri) {
        // Unlike the background setters, the playback setters call the renderer directly instead
        // of queuing on the GL thread.
        getRenderer(this).setDataSource(uri)
    }

    fun setLooping(looping: Boolean) {
        getRenderer(this).setLooping(looping)
    }

    fun setMediaPlayerOnErrorListener(errorListener: OnMediaPlayerErrorListener) {
        getRenderer(this).setMediaPlayerOnErrorListener(errorListener)
    }

    fun setVolume(volume: Float) {
        getRenderer(this).setVolume(volume)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // All three handlers run for every event, since each result is computed before the ||
        // chain. The event counts as consumed if any of them consumed it.
        var superEvent = super.onTouchEvent(event)
        val scrollEvent = scrollDetector.onTouchEvent(event)
        val scaleEvent = scaleDetector.onTouchEvent(event)
        return scaleEvent || scrollEvent || superEvent
    }
}
