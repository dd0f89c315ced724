package app.video.render;

import android.net.Uri;

import engine.scale.ScaleMode;

import java.io.Closeable;

/**
 * Closeable so callers can release the engine with try-with-resources.
 */
public interface RenderEngine extends Closeable {

  /** The following are done on the GL thread. */
  void setScaleMode(ScaleMode scaleMode);

  void setBgColor(int color);

  void setBgImage(Uri uri);

  void setBgBlurVideo(float radius);
}
