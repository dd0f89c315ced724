package filter;

/**
 * Vertex positions in clip space, x and y per vertex, as GL_TRIANGLE_STRIP order.
 */
public final class Vertices {

  /** The whole viewport: left-bottom, right-bottom, left-top, right-top. */
  public static final float[] FULL_RECTANGLE_COORDS = {
      -1.0f, -1.0f,
      1.0f, -1.0f,
      -1.0f, 1.0f,
      1.0f, 1.0f,
  };

  /**
   * Holds constants only, so it cannot be instantiated.
   */
  private Vertices() {
  }
}
