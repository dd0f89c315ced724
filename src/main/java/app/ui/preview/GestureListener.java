package app.ui.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.async.LogUtils;
import app.video.render.BaseRenderEngine;
import app.video.render.RenderEngine;

import com.dradazo.www.livevideowallpaper.activity.preview.VideoRenderView2;

/**
 * Drag and double-tap handling for the video in matrix mode.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if(VideoRenderView2.isMatrixMode(this.owner.view)) {
            // Action 1 is ACTION_UP, so the reset runs once, on release of the second tap.
            if(e != null && e.getAction() == 1) {
                BaseRenderEngine engine = ((BaseRenderEngine)VideoRenderView2.getRenderEngine(this.owner.view));
                // A null transform clears any scale and translation.
                engine.setTransform(null);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming down only in matrix mode lets other modes leave the touch stream unclaimed.
        return VideoRenderView2.isMatrixMode(this.owner.view);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(VideoRenderView2.isMatrixMode(this.owner.view)) {
            RenderEngine engine = VideoRenderView2.getRenderEngine(this.owner.view);
            // Scroll distances are old minus new positions, so they're negated to move the video
            // with the finger, e.g. dragging 10 px right gives distanceX -10 and translateX 10.
            float translateX = -distanceX;
            float translateY = -distanceY;
            BaseRenderEngine baseEngine = (BaseRenderEngine)engine;
            try {
                // lets the InterruptedException catch compile
                if(false) {
                    throw (InterruptedException)null;
                }
                baseEngine.renderer.runAndWait(() -> baseEngine.translateTransform(translateX, translateY));

            } catch (InterruptedException e) {
                LogUtils.log(6, "AbstractVideoRenderEngi", e);
            }

            return true;
        } else {
            return false;
        }
    }

    public GestureListener(GestureDetectorInitializer owner) {
        super();
        this.owner = owner;
    }

    public final GestureDetectorInitializer owner;
}
