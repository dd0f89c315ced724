package app.video.render;

import java.io.Closeable;

/**
 * Closeable so callers can release the engine with try-with-resources.
 */
public interface RenderEngine extends Closeable {
}
