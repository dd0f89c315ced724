// A small stand-in for ExoPlayer's DefaultDataSourceFactory, written for this app: it keeps the
// context that android.media.MediaPlayer opens the Uri with (MediaPlayer sends its own user agent).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {

  public final Context context;

  /**
   * The user agent is ignored, unlike ExoPlayer, which sends it.
   */
  public DefaultDataSourceFactory(Context context, String userAgent) {
    this.context = context.getApplicationContext();
  }
}
