// A small stand-in for ExoPlayer's SimpleExoPlayer, written for this app: only the members it
// calls, playing through android.media.MediaPlayer. Listeners hear from it on the looper it was
// built on; an error reaches them as an ExoPlaybackException whose type is MediaPlayer's "what".
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {

  private final MediaPlayer mediaPlayer = new MediaPlayer();
  private final Handler handler;
  private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
  private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
  private Surface surface;
  private boolean playWhenReady;
  private int repeatMode = Player.REPEAT_MODE_OFF;
  private float volume = 1f;
  /** MediaPlayer is prepared (and not stopped); it failed; it is released. */
  private boolean prepared, failed, released;

  SimpleExoPlayer(Looper looper) {
    handler = new Handler(looper);
    mediaPlayer.setOnPreparedListener(mp -> {
      prepared = true;
      if (playWhenReady) {
        mp.start();
      }
    });
    mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
      for (VideoListener listener : videoListeners) {
        // Rotation and pixel ratio are always reported as 0 and 1f in this stub, while ExoPlayer
        // reports the values of the video's format.
        listener.onVideoSizeChanged(width, height, 0, 1f);
      }
    });
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      fail(what, new IOException("MediaPlayer error what: " + what + " extra: " + extra));
      return true;
    });
  }

  public void addVideoListener(VideoListener listener) {
    videoListeners.add(listener);
  }

  public void addListener(Player.EventListener listener) {
    listeners.add(listener);
  }

  /** A null surface clears it. */
  public void setVideoSurface(Surface surface) {
    this.surface = surface;
    if (!released) {
      mediaPlayer.setSurface(surface);
    }
  }

  public void prepare(ProgressiveMediaSource source) {
    mediaPlayer.reset();
    prepared = failed = false;
    try {
      mediaPlayer.setSurface(surface);
      mediaPlayer.setDataSource(source.dataSourceFactory.context, source.uri);
      mediaPlayer.setLooping(repeatMode != Player.REPEAT_MODE_OFF);
      mediaPlayer.setVolume(volume, volume);
      mediaPlayer.prepareAsync();
    } catch (IOException | RuntimeException e) {
      fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, e);
    }
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    if (prepared && playWhenReady) {
      mediaPlayer.start();
    } else if (prepared && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  public boolean isPlaying() {
    return prepared && mediaPlayer.isPlaying();
  }

  public void setRepeatMode(int repeatMode) {
    this.repeatMode = repeatMode;
    if (!failed && !released) {
      mediaPlayer.setLooping(repeatMode != Player.REPEAT_MODE_OFF);
    }
  }

  /** Clamped to 0..1. */
  public void setVolume(float volume) {
    this.volume = Math.max(0f, Math.min(1f, volume));
    if (!failed && !released) {
      mediaPlayer.setVolume(this.volume, this.volume);
    }
  }

  /** Stops playing; the source must be prepared again. */
  public void stop(boolean reset) {
    if (prepared) {
      mediaPlayer.stop();
    }
    prepared = false;
    if (reset) {
      mediaPlayer.reset();
      failed = false;
    }
  }

  public void release() {
    released = true;
    prepared = false;
    handler.removeCallbacksAndMessages(null);
    mediaPlayer.release();
  }

  /** Listeners hear of it from the looper, after the call that failed has returned. */
  private void fail(int what, Throwable cause) {
    prepared = false;
    failed = true;
    ExoPlaybackException error = new ExoPlaybackException(what, cause);
    handler.post(() -> {
      for (Player.EventListener listener : listeners) {
        listener.onPlayerError(error);
      }
    });
  }

  public static final class Builder {

    /**
     * The context is ignored in this stub; ExoPlayer's builder uses it to build the player's
     * components.
     */
    public Builder(Context context) {
    }

    public SimpleExoPlayer build() {
      Looper looper = Looper.myLooper();
      return new SimpleExoPlayer(looper != null ? looper : Looper.getMainLooper());
    }
  }
}
