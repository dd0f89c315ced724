/*
 * Drives a GLSurfaceView through a GlRenderer for video playback, keeping one shared ObjTransform
 * that is changed in place and handed back to the renderer after each edit. Scale and background
 * setters are queued onto the GL thread with queueEvent, while transform updates and release go
 * through runOnRenderThread. Several methods cast this to VideoRenderEngine to reach its handler
 * and player, so only that subclass works here.
 */
package app.video.render;

import app.async.LogUtils;
import engine.scale.ScaleMode;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.util.Log;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;

public abstract class BaseRenderEngine implements RenderEngine {

  public final Context context;
  public final GlRenderer renderer;
  public final ObjTransform transform;

  /**
   * GLSurfaceView needs setEGLContextClientVersion before setRenderer and setRenderMode after it,
   * so these calls must keep this order; RENDERMODE_WHEN_DIRTY draws a frame only when a render is
   * requested.
   */
  public BaseRenderEngine(GLSurfaceView view) {
    context = view.getContext().getApplicationContext();
    renderer = new GlRenderer(context, view, new SurfaceListener(this));
    transform = new ObjTransform();

    view.setEGLContextClientVersion(2);
    view.setRenderer(renderer);
    view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  /**
   * Runs on the render thread from close(); it first posts the unbind message so the player lets
   * go of the surface, and then closes the renderer.
   */
  public void releaseRenderer() {
    Message.obtain(((VideoRenderEngine) this).handler, VideoRenderEngine.MSG_UNBIND_SURFACE).sendToTarget();
    renderer.close();
  }

  // start render thread

  public void setVideoSize(int width, int height) {
    renderer.setVideoSize(width, height);
    // The pivot is the video's centre, e.g. 1920x1080 gives (960, 540).
    transform.setPivot(width / 2f, height / 2f);
    renderer.setTransform(transform);
  }

  /**
   * A null argument resets the engine's own transform. Any other value is copied in with copyFrom,
   * because the final field keeps its own object and never stores the caller's.
   */
  public void applyTransform(ObjTransform transform) {
    if (transform == null) {
      this.transform.reset();
    } else {
      this.transform.copyFrom(transform);
    }
    renderer.setTransform(this.transform);
  }

  // end render thread

  @Override
  public void setScaleMode(ScaleMode scaleMode) {
    renderer.surfaceView.queueEvent(() -> renderer.setScaleMode(scaleMode));
  }

  @Override
  public void setBgColor(int color) {
    renderer.surfaceView.queueEvent(() -> renderer.setBgColor(color));
  }

  @Override
  public void setBgImage(Uri uri) {
    renderer.surfaceView.queueEvent(() -> renderer.setBgImage(uri));
  }

  @Override
  public void setBgBlurVideo(float radius) {
    renderer.surfaceView.queueEvent(() -> renderer.setBgBlurVideo(radius));
  }

  public void setVideoUri(Uri uri) {
    ((VideoRenderEngine) this).setDataSource(uri);
  }

  public void setFilter(ScaleMode mode) {
    setScaleMode(mode);
  }

  /**
   * Scales multiply the current values, so repeated calls compound; for example, scaleX 2 with x
   * 1.5 gives 3.
   */
  public void scaleTransform(float x, float y) {
    transform.setScale(transform.scaleX * x, transform.scaleY * y);
    renderer.setTransform(transform);
  }

  /**
   * Offsets add to the current translation; for example, translationX 10 with x 5 gives 15.
   */
  public void translateTransform(float x, float y) {
    transform.setTranslation(transform.translationX + x, transform.translationY + y);
    renderer.setTransform(transform);
  }

  public void setVolumeLevel(float amount) {
    renderer.surfaceView.queueEvent(() -> ((VideoRenderEngine) this).setVolume(amount));
  }

  /**
   * An InterruptedException from runOnRenderThread is only logged and never reaches the caller.
   */
  public void setTransform(ObjTransform transform) {
    try {
      renderer.runOnRenderThread(() -> this.applyTransform(transform));
    } catch (InterruptedException e) {
      LogUtils.log(Log.ERROR, "AbstractVideoRenderEngi", e);
    }
  }

  @Override
  public void close() {
    try {
      renderer.runOnRenderThread(this::releaseRenderer);
    } catch (InterruptedException e) {
      LogUtils.log(Log.ERROR, "AbstractVideoRenderEngi", "close engine", e);
    }
  }

  public final void onPause() {
    VideoRenderEngine videoRenderEngine = (VideoRenderEngine) this;
    LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "onPause");
    if (videoRenderEngine.player.isPlaying()) {
      videoRenderEngine.player.setPlayWhenReady(false);
    }
  }

  public final void onStart() {
    VideoRenderEngine videoRenderEngine = (VideoRenderEngine) this;
    LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "onStart");
    if (!videoRenderEngine.player.isPlaying()) {
      videoRenderEngine.player.setPlayWhenReady(true);
    }
  }
}
