package app.ui.preview;

import android.view.ScaleGestureDetector;

import app.async.LogUtils;
import app.video.render.BaseRenderEngine;
import app.video.render.RenderEngine;

import com.dradazo.www.livevideowallpaper.activity.preview.VideoRenderView2;

/**
 * Pinch scaling of the video, active only in matrix mode.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Scales the render transform while the view is in matrix mode.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if(VideoRenderView2.isMatrixMode(this.owner.view)) {
            if(detector != null) {
                // The scale is applied on the renderer thread and this UI thread blocks until it's
                // done.
                RenderEngine engine = VideoRenderView2.getRenderEngine(owner.view);
                // The same factor is used for both axes, so pinching keeps the aspect ratio.
                float scaleX = detector.getScaleFactor();
                float scaleY = detector.getScaleFactor();
                BaseRenderEngine baseEngine = (BaseRenderEngine)engine;
                try {
                    // lets the InterruptedException catch compile
                    if(false) {
                        throw (InterruptedException)null;
                    }
                    baseEngine.renderer.runAndWait(() -> baseEngine.scaleTransform(scaleX, scaleY));
                } catch (InterruptedException e) {
                    LogUtils.log(6, "AbstractVideoRenderEngi", e);
                }
            }

            // Returning true while in matrix mode resets the detector's factor, making each call
            // incremental.
            return true;
        } else {
            return false;
        }
    }

    /**
     * A scale gesture is only taken up in matrix mode.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return VideoRenderView2.isMatrixMode(this.owner.view);
    }

    public ScaleListener(ScaleDetectorInitializer owner) {
        super();
        this.owner = owner;
    }

    public final ScaleDetectorInitializer owner;
}
