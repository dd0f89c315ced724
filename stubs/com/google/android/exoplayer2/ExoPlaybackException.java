// A small stand-in for ExoPlayer's ExoPlaybackException, written for this app: its type is the
// android.media.MediaPlayer error code ("what"); the cause tells the extra code.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

  public final int type;

  public ExoPlaybackException(int type, Throwable cause) {
    super(cause);
    this.type = type;
  }
}
