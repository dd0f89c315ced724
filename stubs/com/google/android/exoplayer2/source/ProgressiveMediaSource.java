// A small stand-in for ExoPlayer's ProgressiveMediaSource, written for this app: a Uri to play and
// the factory to open it with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource {

  public final Uri uri;
  public final DefaultDataSourceFactory dataSourceFactory;

  ProgressiveMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  public static final class Factory {
    private final DefaultDataSourceFactory dataSourceFactory;

    public Factory(DefaultDataSourceFactory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public ProgressiveMediaSource createMediaSource(Uri uri) {
      return new ProgressiveMediaSource(uri, dataSourceFactory);
    }
  }
}
