package app.video.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.Surface;

import app.async.LogUtils;
import engine.gl.BlurProgram;
import engine.gl.GlUtils;
import engine.gl.TextureProgram;
import engine.gl.VideoDrawer;
import engine.gl.VideoEffect;
import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;

import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Owns the video's external texture and the Surface the player draws into, and draws each frame:
 * the background (none, a colour, the video blurred, an image), then the video with the scale mode
 * and the transform. Every method but runOnRenderThread and onFrameAvailable runs on the GL
 * thread; the programs exist once the GL surface is created, so the state set before is kept and
 * applied then.
 */
public class GlRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

  /** Receives the Surface the video is to be drawn into, on the GL thread. */
  public interface SurfaceCallback {
    void onSurface(Surface surface);
  }

  public final Context context;
  public final GLSurfaceView surfaceView;
  public final SurfaceCallback surfaceCallback;

  /**
   * Read on any thread by runOnRenderThread and written on the GL thread, hence volatile.
   */
  private volatile Thread glThread;

  private ScaleMode scaleMode = ScaleMode.CENTER_CROP;
  private ObjTransform transform;
  private int videoWidth, videoHeight;
  private BackgroundMode backgroundMode = BackgroundMode.NONE;
  private int backgroundColor;
  private Uri backgroundImage;

  private SurfaceTexture surfaceTexture;
  private Surface surface;
  private final float[] stMatrix = new float[16];
  private int videoTextureId, imageTextureId;
  /** Draws the video frame into a texture of the view's size. */
  public VideoDrawer<VideoEffect> videoDrawer;
  /**
   * TextureProgram's setSize takes the size of what it draws (the video, the image) and its
   * setViewSize the size of the view it draws into.
   */
  public TextureProgram videoProgram;
  public BlurProgram blurProgram;
  /** The blurred video and the image fill the view, cropped. */
  public TextureProgram blurBackgroundProgram, imageBackgroundProgram;

  public GlRenderer(Context context, GLSurfaceView surfaceView, SurfaceCallback surfaceCallback) {
    this.context = context;
    this.surfaceView = surfaceView;
    this.surfaceCallback = surfaceCallback;
  }

  /** Runs the runnable on the GL thread and returns once it has run (at once when called there). */
  public void runOnRenderThread(Runnable runnable) throws InterruptedException {
    // Running inline avoids waiting on a latch that only this thread could count down, which would
    // block it forever.
    if (Thread.currentThread() == glThread) {
      runnable.run();
      return;
    }
    CountDownLatch done = new CountDownLatch(1);
    surfaceView.queueEvent(() -> {
      // Records the GL thread even if onSurfaceCreated has not run yet.
      glThread = Thread.currentThread();
      try {
        runnable.run();
      } finally {
        // Counted down in finally, so the caller is released even when the runnable throws.
        done.countDown();
      }
    });
    // Blocks the caller until the event has run; if the GL thread never runs it, this never
    // returns.
    done.await();
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    glThread = Thread.currentThread();
    // A new EGL context: the objects of an earlier one are gone.
    releaseSurface();
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    videoTextureId = textures[0];
    // Stays bound: VideoEffect samples the external texture of unit 0.
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTextureId);
    GlUtils.setTextureParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    // The SurfaceTexture feeds videoTextureId in this context; frames the player writes into
    // surface arrive through onFrameAvailable.
    surfaceTexture = new SurfaceTexture(videoTextureId);
    surfaceTexture.setOnFrameAvailableListener(this);
    surface = new Surface(surfaceTexture);

    VideoEffect videoEffect = new VideoEffect(context);
    // Shares the array: onDrawFrame fills stMatrix in place, so VideoEffect sees each frame's
    // transform.
    videoEffect.stMatrix = stMatrix;
    videoDrawer = new VideoDrawer<>(context, videoEffect);
    videoDrawer.textureId = videoTextureId;
    videoProgram = new TextureProgram(context, scaleMode);
    videoProgram.transform = transform;
    blurProgram = new BlurProgram(context);
    blurBackgroundProgram = new TextureProgram(context, ScaleMode.CENTER_CROP);
    imageBackgroundProgram = new TextureProgram(context, ScaleMode.CENTER_CROP);
    // Bitmap rows run top to bottom, GL textures bottom to top.
    imageBackgroundProgram.setFlipped(true);
    // Applies the sizes kept before the surface existed; they are 0 if setVideoSize has not been
    // called.
    videoProgram.setSize(videoWidth, videoHeight);
    blurBackgroundProgram.setSize(videoWidth, videoHeight);
    // Texture names of an earlier context are invalid here, so loadBackgroundImage generates a new
    // one.
    imageTextureId = 0;
    loadBackgroundImage();
    // Handed over last, once everything onDrawFrame uses exists.
    surfaceCallback.onSurface(surface);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    GLES20.glViewport(0, 0, width, height);
    // A null videoProgram means onSurfaceCreated has not run or close has. A zero width or height
    // leaves the old sizes.
    if (videoProgram != null && width != 0 && height != 0) {
      videoDrawer.setSize(width, height);
      blurProgram.setSize(width, height);
      videoProgram.setViewSize(width, height);
      blurBackgroundProgram.setViewSize(width, height);
      imageBackgroundProgram.setViewSize(width, height);
    }
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    if (surfaceTexture == null) {
      return;
    }
    // Latches the newest frame into videoTextureId; it needs this thread's current context.
    surfaceTexture.updateTexImage();
    surfaceTexture.getTransformMatrix(stMatrix);
    videoDrawer.draw();
    // The frame as VideoDrawer output, which the background and video programs sample.
    int videoFrame = videoDrawer.textureIds[0];

    if (backgroundMode == BackgroundMode.COLOR) {
      // Channels 0..255 become 0..1. For example, a red of 0x80 gives about 0.502.
      GLES20.glClearColor(Color.red(backgroundColor) / 255f, Color.green(backgroundColor) / 255f,
          Color.blue(backgroundColor) / 255f, Color.alpha(backgroundColor) / 255f);
    } else {
      // Every other mode clears to opaque black before drawing over it.
      GLES20.glClearColor(0f, 0f, 0f, 1f);
    }
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    if (backgroundMode == BackgroundMode.BLUE_VIDEO) {
      blurProgram.textureId = videoFrame;
      blurProgram.draw();
      // The last pass writes the second framebuffer.
      blurBackgroundProgram.textureId = blurProgram.textureIds[1];
      blurBackgroundProgram.draw();
    } else if (backgroundMode == BackgroundMode.IMAGE) {
      imageBackgroundProgram.textureId = imageTextureId;
      imageBackgroundProgram.draw();
    }
    // Drawn last so the video lies over any background.
    videoProgram.textureId = videoFrame;
    videoProgram.draw();
  }

  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    // May be called on another thread; it only schedules a frame, and the texture is updated in
    // onDrawFrame.
    surfaceView.requestRender();
  }

  /** The video's size. */
  public void setVideoSize(int width, int height) {
    videoWidth = width;
    videoHeight = height;
    // Before the surface exists only the fields are kept, and onSurfaceCreated applies them.
    if (videoProgram != null) {
      videoProgram.setSize(width, height);
      blurBackgroundProgram.setSize(width, height);
    }
    surfaceView.requestRender();
  }

  public void setTransform(ObjTransform transform) {
    this.transform = transform;
    if (videoProgram != null) {
      videoProgram.transform = transform;
      videoProgram.updateMatrix();
    }
    surfaceView.requestRender();
  }

  public void setScaleMode(ScaleMode scaleMode) {
    this.scaleMode = scaleMode;
    if (videoProgram != null) {
      videoProgram.scaleType = scaleMode;
      videoProgram.updateVertices();
    }
    surfaceView.requestRender();
  }

  public void clearBackground() {
    setBackground(BackgroundMode.NONE);
  }

  public void setBgColor(int color) {
    backgroundColor = color;
    setBackground(BackgroundMode.COLOR);
  }

  /** The blur's strength is BlurProgram's, whatever the radius. */
  public void setBgBlurVideo(float radius) {
    setBackground(BackgroundMode.BLUE_VIDEO);
  }

  public void setBgImage(Uri uri) {
    backgroundImage = uri;
    // Before the surface exists this returns at once, and onSurfaceCreated loads the image later.
    loadBackgroundImage();
    setBackground(BackgroundMode.IMAGE);
  }

  private void setBackground(BackgroundMode mode) {
    backgroundMode = mode;
    surfaceView.requestRender();
  }

  /** Decodes the image (at most about 2048 pixels a side) into imageTextureId. */
  private void loadBackgroundImage() {
    if (imageBackgroundProgram == null || backgroundImage == null) {
      return;
    }
    Bitmap bitmap = null;
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass reads only the bounds, not the pixels.
      options.inJustDecodeBounds = true;
      try (InputStream in = context.getContentResolver().openInputStream(backgroundImage)) {
        BitmapFactory.decodeStream(in, null, options);
      }
      options.inSampleSize = 1;
      // Doubles the sample size until the longer side fits 2048. For example, at 5000x3000, a size
      // of 2 gives 2500 and a size of 4 gives 1250, so 4 is used.
      while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
        options.inSampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      // The stream is opened again because the first pass consumed it.
      try (InputStream in = context.getContentResolver().openInputStream(backgroundImage)) {
        bitmap = BitmapFactory.decodeStream(in, null, options);
      }
    } catch (Exception e) {
      // Any failure is logged and leaves the current image texture as it was.
      LogUtils.log(Log.ERROR, "GlRenderer", "load background image ", backgroundImage, e);
    }
    if (bitmap == null) {
      return;
    }
    // One texture name is reused for every later image in this context.
    if (imageTextureId == 0) {
      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      imageTextureId = textures[0];
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTextureId);
    GlUtils.setTextureParameters(GLES20.GL_TEXTURE_2D);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    // Sized by the decoded bitmap, which is already subsampled.
    imageBackgroundProgram.setSize(bitmap.getWidth(), bitmap.getHeight());
    // texImage2D has copied the pixels into the texture, so the bitmap is freed.
    bitmap.recycle();
  }

  /** Frees the programs, textures and the video's Surface. */
  public void close() {
    // Must run on the GL thread. The programs exist only between onSurfaceCreated and close.
    if (videoProgram != null) {
      videoDrawer.close();
      videoProgram.close();
      blurProgram.close();
      blurBackgroundProgram.close();
      imageBackgroundProgram.close();
      GLES20.glDeleteTextures(2, new int[]{videoTextureId, imageTextureId}, 0);
      // Only videoProgram is cleared; the null checks elsewhere test it alone.
      videoProgram = null;
    }
    releaseSurface();
  }

  private void releaseSurface() {
    if (surface != null) {
      surface.release();
      // The Surface is released before the SurfaceTexture it was made from.
      surfaceTexture.release();
      surface = null;
      surfaceTexture = null;
    }
  }
}
