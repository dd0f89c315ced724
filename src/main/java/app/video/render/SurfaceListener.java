/*
 * Passes each Surface that the GlRenderer reports to the engine's handler as a MSG_BIND_SURFACE
 * message, so the player is bound on the handler's thread rather than the caller's.
 */
package app.video.render;

import android.os.Message;
import android.view.Surface;

public final class SurfaceListener implements GlRenderer.SurfaceCallback {
    public final BaseRenderEngine engine;

    public SurfaceListener(BaseRenderEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onSurface(Surface surface) {
        VideoRenderEngine videoRenderEngine = (VideoRenderEngine) engine;
        // The cast above assumes the engine is always a VideoRenderEngine.
        Message.obtain(videoRenderEngine.handler, VideoRenderEngine.MSG_BIND_SURFACE, surface).sendToTarget();
    }
}
