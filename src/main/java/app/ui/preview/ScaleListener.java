/*
 * Turns pinch gestures on the preview into render transform scaling, but only in matrix mode. When
 * onScaleBegin returns false, the detector doesn't start the gesture and onScale isn't called for
 * it.
 */
package app.ui.preview;

import android.util.Log;
import android.view.ScaleGestureDetector;

import app.async.LogUtils;
import app.video.render.BaseRenderEngine;
import app.video.render.RenderEngine;

import com.dradazo.www.livevideowallpaper.activity.preview.VideoRenderView2;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Scales the render transform while the view is in matrix mode.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if(this.view.isMatrixMode()) {
            if(detector != null) {
                RenderEngine engine = this.view.videoRenderEngine;
                // The same factor is used for both axes, giving uniform scaling. The factor is the
                // current finger span over the previous one: a spread from 200 to 220 px gives
                // 1.1.
                float scaleX = detector.getScaleFactor();
                float scaleY = detector.getScaleFactor();
                BaseRenderEngine baseEngine = (BaseRenderEngine)engine;
                try {
                    // The scaling runs on the render thread; an interruption while waiting is only
                    // logged.
                    baseEngine.renderer.runOnRenderThread(() -> baseEngine.scaleTransform(scaleX, scaleY));
                } catch (InterruptedException e) {
                    LogUtils.log(Log.ERROR, "AbstractVideoRenderEngi", e);
                }
            }

            // Returning true marks the factor as consumed, so the detector measures the next
            // factor against this event's span, even when detector was null.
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
        return this.view.isMatrixMode();
    }

    public ScaleListener(VideoRenderView2 view) {
        this.view = view;
    }

    public final VideoRenderView2 view;
}
