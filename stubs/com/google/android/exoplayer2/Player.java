// A small stand-in for ExoPlayer's Player, written for this app: only the members it calls.
package com.google.android.exoplayer2;

public interface Player {

  int REPEAT_MODE_OFF = 0;
  int REPEAT_MODE_ALL = 2;

  interface EventListener {
    default void onPlayerError(ExoPlaybackException error) {
    }
  }
}
