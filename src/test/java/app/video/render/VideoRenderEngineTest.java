/*
 * Robolectric tests that drive VideoRenderEngine against Robolectric's shadowed MediaPlayer and
 * run its GlRenderer's work on the render thread. setUp records every MediaPlayer the engine
 * creates, so tests can inspect the player behind the engine. video() registers media info for a
 * URI so the shadow player can prepare it. idle() drains the main looper so queued preparation and
 * callbacks run before the assertions. The tests cover playback settings, error delivery, the
 * vertex layout for each ScaleMode, and the pinch-and-drag transform matrix.
 */
package app.video.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.dradazo.www.livevideowallpaper.engine.exception.LoadVideoException;
import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;

import engine.scale.ScaleMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoRenderEngineTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final List<MediaPlayer> players = new ArrayList<>();
  private VideoRenderEngine engine;

  @Before
  public void setUp() {
    // Players are kept in creation order, so players.get(0) is the first player the engine made in
    // the test.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    engine = new VideoRenderEngine(new GLSurfaceView(context));
  }

  private Uri video(String name) {
    Uri uri = Uri.parse("file:///sdcard/" + name);
    // Without registered media info the shadow player has nothing to prepare for this source;
    // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
    return uri;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void playsUriLoopingAtClampedVolumeThenReleases() {
    Uri uri = video("video.mp4");
    engine.setDataSource(uri);
    engine.setVolume(1.5f);
    engine.setLooping(true);
    // The three settings are made before the looper runs; the assertions below show they still
    // hold once the player has prepared and started.
    idle();
    MediaPlayer player = players.get(0);
    ShadowMediaPlayer shadow = shadowOf(player);
    assertEquals(uri, shadow.getSourceUri());
    assertTrue(player.isPlaying());
    assertTrue(player.isLooping());
    // A requested 1.5 comes out as 1, and below a requested -0.5 comes out as 0, so volume is
    // clamped to the range 0 to 1.
    assertEquals(1f, shadow.getLeftVolume(), 0f);
    // This call needs no idle(): once the player exists, the volume reaches it at once.
    engine.setVolume(-0.5f);
    assertEquals(0f, shadow.getRightVolume(), 0f);

    engine.close();
    // close() releases the player, which leaves the shadow in END.
    assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
  }

  @Test
  public void failingSourceReachesErrorCallbackWithPlayerCode() {
    Uri missing = Uri.parse("file:///sdcard/missing.mp4");
    // addException makes setting this data source throw the given IOException.
    ShadowMediaPlayer.addException(DataSource.toDataSource(context, missing), new IOException("missing"));
    List<LoadVideoException> errors = new ArrayList<>();
    engine.setDataSource(missing);
    // The preview sets its listener after setDataSource returns.
    engine.loadErrorListener = errors::add;
    // Exactly one error arrives even though the listener was assigned after setDataSource, so the
    // engine reports failures from the looper and not during the call.
    idle();
    assertEquals(1, errors.size());
    // The IOException reaches the listener with MEDIA_ERROR_UNKNOWN as its what code.
    assertEquals(MediaPlayer.MEDIA_ERROR_UNKNOWN, errors.get(0).what);
  }

  /** A 1920x1080 video on a 1080x1920 view, as the player's size and the GL surface report them. */
  private GlRenderer landscapeVideoOnPortraitView() throws InterruptedException {
    GlRenderer renderer = engine.renderer;
    // The GL callbacks receive null GL objects. The callers read renderer state right after this
    // returns, so they rely on the call waiting until the block has run.
    renderer.runOnRenderThread(() -> {
      renderer.onSurfaceCreated(null, null);
      renderer.onSurfaceChanged(null, 1080, 1920);
      engine.setVideoSize(1920, 1080);
    });
    return renderer;
  }

  @Test
  public void videoVerticesFollowScaleMode() throws InterruptedException {
    GlRenderer renderer = landscapeVideoOnPortraitView();
    // The video's width over the view's, at the view's height: 1920 * (1920 / 1080) / 1080.
    float c = 1920f * 1920 / 1080 / 1080;
    // Each row holds x, y, z for left-bottom, left-top, right-bottom, right-top. CENTER_CROP
    // widens x to ±c, and FIT_X_* keep x at ±1 with a height of 2/c, about 0.633. That height is
    // centred (y ±0.316), at the top (0.367 to 1) or at the bottom. MATRIX gives the video's own
    // pixel corners.
    Object[][] cases = {
        {ScaleMode.CENTER_CROP, new float[]{-c, -1, 0, -c, 1, 0, c, -1, 0, c, 1, 0}},
        {ScaleMode.FIT_XY, new float[]{-1, -1, 0, -1, 1, 0, 1, -1, 0, 1, 1, 0}},
        {ScaleMode.FIT_X_CENTER, new float[]{-1, -1 / c, 0, -1, 1 / c, 0, 1, -1 / c, 0, 1, 1 / c, 0}},
        {ScaleMode.FIT_X_TOP, new float[]{-1, 1 - 2 / c, 0, -1, 1, 0, 1, 1 - 2 / c, 0, 1, 1, 0}},
        {ScaleMode.FIT_X_BOTTOM, new float[]{-1, -1, 0, -1, -1 + 2 / c, 0, 1, -1, 0, 1, -1 + 2 / c, 0}},
        {ScaleMode.MATRIX, new float[]{0, 1080, 0, 0, 0, 0, 1920, 1080, 0, 1920, 0, 0}},
    };
    for (Object[] testCase : cases) {
      engine.setScaleMode((ScaleMode) testCase[0]);
      // The empty block flushes the render thread, so the scale mode change has reached the vertex
      // buffer before it is read.
      renderer.runOnRenderThread(() -> { });
      float[] vertices = new float[12];
      // get() moves the buffer's position; position(0) rewinds it so the next read, and the
      // renderer, start from the first vertex.
      renderer.videoProgram.vertexBuffer.get(vertices).position(0);
      assertArrayEquals(testCase[0].toString(), (float[]) testCase[1], vertices, 1e-4f);
    }
  }

  @Test
  public void transformScalesAboutVideoCentreAndTranslatesThenResets() throws InterruptedException {
    GlRenderer renderer = landscapeVideoOnPortraitView();
    engine.setScaleMode(ScaleMode.MATRIX);
    // Two pinches and two drags, as ScaleListener and GestureListener hand them on.
    renderer.runOnRenderThread(() -> engine.scaleTransform(2, 2));
    // Scales compound, so two pinches of 2 give a scale of 4. The two drags below add up to a
    // translation of 20 in x and -10 in y.
    renderer.runOnRenderThread(() -> engine.scaleTransform(2, 2));
    renderer.runOnRenderThread(() -> engine.translateTransform(10, -5));
    renderer.runOnRenderThread(() -> engine.translateTransform(10, -5));
    ObjTransform transform = engine.transform;
    // The pivot is the centre of the 1920x1080 video.
    assertEquals(960f, transform.pivotX, 0f);
    assertEquals(540f, transform.pivotY, 0f);
    assertEquals(4f, transform.scaleX, 0f);
    assertEquals(-10f, transform.translationY, 0f);
    // In the column-major layout index 0 is the x scale, and 12 and 13 are the x and y
    // translations.
    float[] matrix = renderer.videoProgram.transform.matrix;
    assertEquals(4f, matrix[0], 0f);
    // The pivot stays put: 4 * (x - 960) + 960 + 20.
    assertEquals(4 * -960 + 960 + 20, matrix[12], 1e-3f);
    assertEquals(4 * -540 + 540 - 10, matrix[13], 1e-3f);

    // A double tap resets it.
    engine.setTransform(null);
    // The transform and matrix read before the reset show the new values, so the reset changes
    // both objects in place.
    assertEquals(1f, transform.scaleX, 0f);
    assertEquals(0f, transform.translationX, 0f);
    assertEquals(1f, matrix[0], 0f);
    assertEquals(0f, matrix[12], 0f);
  }
}
