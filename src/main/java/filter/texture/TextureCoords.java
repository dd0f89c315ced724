package filter.texture;

/**
 * Texture coordinates, s and t per vertex, matching filter.Vertices.
 */
public final class TextureCoords {

  /** The whole texture, in the order of Vertices.FULL_RECTANGLE_COORDS. */
  public static final float[] FULL_RECTANGLE_TEX_COORDS = {
      0.0f, 0.0f,
      1.0f, 0.0f,
      0.0f, 1.0f,
      1.0f, 1.0f,
  };

  private TextureCoords() {
  }

  /** Mirrors a coordinate: 0 becomes 1 and 1 becomes 0. */
  public static float flip(float coord) {
    // For example, 0.25 becomes 0.75. Applying it twice gives the same coordinate back.
    return 1.0f - coord;
  }
}
