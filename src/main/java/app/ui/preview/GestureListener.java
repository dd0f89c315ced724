/*
 * Turns touch gestures on the video preview into render transform changes while the view is in
 * matrix mode. A drag moves the transform and a double tap resets it; outside matrix mode every
 * callback returns false, leaving the events unhandled.
 */
package app.ui.preview;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.async.LogUtils;
import app.video.render.BaseRenderEngine;
import app.video.render.RenderEngine;

import com.dradazo.www.livevideowallpaper.activity.preview.VideoRenderView2;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if(this.view.isMatrixMode()) {
            // Reacts only to the release of the second tap; ACTION_DOWN and ACTION_MOVE of that
            // tap return false.
            if(e != null && e.getAction() == MotionEvent.ACTION_UP) {
                BaseRenderEngine engine = ((BaseRenderEngine)this.view.videoRenderEngine);
                // Passes null to setTransform directly, without the render-thread hop that
                // onScroll uses.
                engine.setTransform(null);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.view.isMatrixMode();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(this.view.isMatrixMode()) {
            RenderEngine engine = this.view.videoRenderEngine;
            // distanceX is the previous position minus the current one, so negating it follows the
            // finger: a 10 px drag to the right gives -10 and a translation of +10.
            float translateX = -distanceX;
            float translateY = -distanceY;
            BaseRenderEngine baseEngine = (BaseRenderEngine)engine;
            try {
                // The translation runs on the render thread; an interruption while waiting is
                // logged, and true is still returned.
                baseEngine.renderer.runOnRenderThread(() -> baseEngine.translateTransform(translateX, translateY));

            } catch (InterruptedException e) {
                LogUtils.log(Log.ERROR, "AbstractVideoRenderEngi", e);
            }

            return true;
        } else {
            return false;
        }
    }

    public GestureListener(VideoRenderView2 view) {
        this.view = view;
    }

    public final VideoRenderView2 view;
}
