package engine.scale;

/**
 * The scale types for the videos.
 */
public enum ScaleMode {

  CENTER_CROP,

  FIT_XY,

  FIT_X_TOP,

  FIT_X_CENTER,

  FIT_X_BOTTOM,

  FIT_Y_CENTER,

  H_2_STYLE,

  /**
   * MATRIX uses view-pixel vertices and an optional ObjTransform in TextureProgram.
   */
  MATRIX,

}
