/*
 * Robolectric test that feeds BlurProgram.setSize three sizes and checks the reduced frame size,
 * pass count and kept full view size against a table, where the smallest size stays unreduced with
 * fewer passes.
 */
package engine.gl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurProgramTest {

  @Test
  public void blursAtReducedSizeWithPassCount() {
    BlurProgram blur = new BlurProgram(RuntimeEnvironment.getApplication());
    // width, height -> reduced width, height, passes
    int[][] cases = {
        {1920, 1080, 180, 101, 23},
        {720, 1600, 144, 320, 23},
        {100, 150, 100, 150, 12},
    };
    for (int[] c : cases) {
      blur.setSize(c[0], c[1]);
      // Used as the assertion message so a failure names the case.
      String size = c[0] + "x" + c[1];
      assertEquals(size, c[2], blur.frameWidth);
      assertEquals(size, c[3], blur.frameHeight);
      assertEquals(size, c[4], blur.passCount);
      // The full size is what the viewport goes back to after drawing.
      assertEquals(size, c[0], blur.viewWidth);
      assertEquals(size, c[1], blur.viewHeight);
    }
  }
}
