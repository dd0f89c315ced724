/*
 * Renders an inner program once into a single offscreen framebuffer texture, so that a later step
 * can read the result from textureIds[0]. The input texture set on this object is handed to the
 * inner program at each draw. Size changes recreate the framebuffer and are passed on to the inner
 * program.
 */
package engine.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.async.LogUtils;

public class VideoDrawer<P extends GlProgram> extends GlProgram {

  public int[] textureIds = new int[1];
  public int[] framebufferIds = new int[1];
  public P innerProgram;

  public VideoDrawer(Context context, P innerProgram) {
    super(context);
    this.innerProgram = innerProgram;
  }

  @Override
  public void draw() {
    // Skips drawing until a non-zero setSize has created the framebuffer and an input texture is
    // set.
    if (textureId == 0 || framebufferIds[0] == 0 || frameHeight == 0 || frameWidth == 0) {
      return;
    }

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glUseProgram(innerProgram.programId);
    innerProgram.textureId = textureId;
    innerProgram.draw();
    // Restores the default framebuffer so the next step does not draw into textureIds[0].
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  @Override
  public void setSize(int width, int height) {
    if (width == 0 || height == 0) {
      LogUtils.log(Log.WARN, "TextureProgram", "setYUVTexture: width: " + width + " height: " + height);
      return;
    }

    // Reallocates only when the size changes; zero sizes have already been rejected above with a
    // warning.
    if (width != frameWidth || height != frameHeight) {
      GlUtils.deleteFramebuffers(framebufferIds, textureIds, 1);
      GlUtils.createFramebuffers(width, height, framebufferIds, textureIds, 1);
      GlUtils.attachTexture(framebufferIds[0], textureIds[0]);
    }

    frameWidth = width;
    frameHeight = height;
    innerProgram.setSize(width, height);
  }

  @Override
  public void close() {
    GlUtils.deleteFramebuffers(framebufferIds, textureIds, 1);
    innerProgram.close();
  }
}
