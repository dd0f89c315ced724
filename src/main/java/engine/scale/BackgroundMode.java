/*
 * Four background choices: NONE, COLOR, BLUE_VIDEO and IMAGE.
 */
package engine.scale;

public enum BackgroundMode {

  NONE,

  COLOR,

  BLUE_VIDEO,

  IMAGE,
}
