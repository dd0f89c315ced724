// A small stand-in for ExoPlayer's VideoListener, written for this app: only the members it calls.
package com.google.android.exoplayer2.video;

public interface VideoListener {
  default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
      float pixelWidthHeightRatio) {
  }
}
