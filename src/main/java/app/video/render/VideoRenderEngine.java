/*
 * Plays a video with a SimpleExoPlayer into the surface that the GL renderer provides. Size
 * changes from the player are forwarded to setVideoSize on the render thread, and player errors go
 * to loadErrorListener. Surface bind and unbind requests arrive as handler messages that attach or
 * detach the player's video surface. Callers set a data source to start playback, and close
 * releases the renderer, then the pending messages, then the player, in that order.
 */
package app.video.render;

import app.async.LogUtils;
import engine.callback.LoadErrorCallback;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.dradazo.www.livevideowallpaper.engine.exception.LoadVideoException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class VideoRenderEngine extends BaseRenderEngine {

  /**
   * Message codes for SurfaceHandler; SurfaceListener sends MSG_BIND_SURFACE.
   */
  static final int MSG_BIND_SURFACE = 1;
  static final int MSG_UNBIND_SURFACE = 2;

  /**
   * Built in the constructor with the no-argument Handler constructor, so it is bound to the
   * Looper of the thread that creates the engine, and that thread must have one.
   */
  public final Handler handler;
  public final SimpleExoPlayer player;
  public LoadErrorCallback loadErrorListener;

  public VideoRenderEngine(GLSurfaceView view) {
    super(view);

    player = new SimpleExoPlayer.Builder(context).build();

    player.addVideoListener(new VideoListener() {
      @Override
      public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        try {
          renderer.runOnRenderThread(() -> setVideoSize(width, height));
        } catch (InterruptedException e) {
          LogUtils.log(Log.ERROR, "AbstractVideoRenderEngi", e);
        }
      }
    });
    player.addListener(new Player.EventListener() {
      @Override
      public void onPlayerError(final ExoPlaybackException error) {
        // When no listener is set, player errors are neither logged nor reported.
        if (loadErrorListener != null) {
          LogUtils.log(Log.ERROR, "ExoPlayerVideoRenderEng", "player error listener ", "type: " + error.type, "cause: " + error.getCause());
          loadErrorListener.onLoadError(new LoadVideoException(error.type, 0, error.getCause()));
        }
      }
    });
    handler = new SurfaceHandler(new SurfaceTarget() {
      @Override
      public void bindSurface(Surface surface) {
        LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "bindSurface");
        player.setVideoSurface(surface);
      }

      @Override
      public void unbindSurface() {
        LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "unbindSurface");
        player.setVideoSurface(null);
      }
    });
  }

  /**
   * Pending bind and unbind messages are removed before release, so none of them can call
   * setVideoSurface on a released player.
   */
  @Override
  public void close() {
    super.close();
    handler.removeCallbacksAndMessages(null);
    player.release();
  }

  public void setLooping(boolean value) {
    LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "loop");
    player.setRepeatMode(Player.REPEAT_MODE_ALL);
  }

  /**
   * A null uri stops playback without resetting the player, and only if it is playing. Any other
   * uri resets the player with stop(true), prepares a new progressive source and starts playback
   * once it is ready.
   */
  public void setDataSource(Uri uri) {
    if (uri == null) {
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: stop");
      if (player.isPlaying()) {
        player.stop(false);
      }
    } else {
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: stop and reset");
      player.stop(true);
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: mediaplayer setdatasource");
      final ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(
          new DefaultDataSourceFactory(context, Util.getUserAgent(context, "vwallpaper"))).createMediaSource(uri);

      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: prepare");
      player.prepare(source);
      LogUtils.log(Log.DEBUG, "ExoPlayerVideoRenderEng", "setDataSource: play when ready");
      player.setPlayWhenReady(true);
    }
  }

  public void setVolume(final float amount) {
    // Volume is clamped to 0..1, e.g. 1.5 becomes 1.
    player.setVolume(amount);
  }

  public interface SurfaceTarget {
    void bindSurface(Surface surface);

    void unbindSurface();
  }

  /**
   * Dispatches surface messages to its SurfaceTarget on the thread of the handler's looper.
   */
  public static final class SurfaceHandler extends Handler {
    public final SurfaceTarget target;

    public SurfaceHandler(SurfaceTarget target) {
      this.target = target;
    }

    /**
     * Message codes other than these two are ignored, and a bind message must carry its Surface in
     * obj.
     */
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_BIND_SURFACE:
          target.bindSurface((Surface) msg.obj);
          break;
        case MSG_UNBIND_SURFACE:
          target.unbindSurface();
          break;
      }
    }
  }

}
