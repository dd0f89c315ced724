/*
 * Runs two programs in alternation through a pair of offscreen framebuffers, passCount times.
 * setSize recreates the two framebuffer textures when the size changes and passes the size to both
 * programs. draw feeds the input texture to the first program and its output to the second. On
 * later passes the second program's output goes back to the first, so the last pass leaves the
 * result in textureIds[1].
 */
package engine.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.async.LogUtils;

public class GlResource<P1 extends GlProgram, P2 extends GlProgram> extends GlProgram {

  public P1 firstProgram;
  public P2 secondProgram;
  public int passCount;
  public int[] textureIds = new int[2];
  /**
   * Framebuffer i renders into textureIds[i]; the arrays start as zeros, which draw treats as not
   * yet created.
   */
  public int[] framebufferIds = new int[2];

  public GlResource(Context context, P1 firstProgram, P2 secondProgram) {
    super(context);
    this.firstProgram = firstProgram;
    this.secondProgram = secondProgram;
    passCount = 1;
  }

  @Override
  public void draw() {
    if (textureId == 0 || framebufferIds[0] == 0 || framebufferIds[1] == 0) {
      return;
    }

    for (int i = 0; i < passCount; i++) {
      GLES20.glUseProgram(firstProgram.programId);
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      // Pass 0 reads the input; each later pass reads the previous pass's result. With passCount 2
      // the data goes input → tex0 → tex1 → tex0 → tex1.
      firstProgram.textureId = i == 0 ? textureId : textureIds[1];
      firstProgram.draw();

      GLES20.glUseProgram(secondProgram.programId);
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[1]);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      secondProgram.textureId = textureIds[0];
      secondProgram.draw();
    }
    // Rebinds the default framebuffer so that later draws are not written into textureIds[1].
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  @Override
  public void setSize(int width, int height) {
    // Zero sizes are logged and ignored, keeping the previous size and framebuffers.
    if (width == 0 || height == 0) {
      LogUtils.log(Log.WARN, "TwoTextureProgram", "setYUVTexture: width: " + width + " height: " + height);
      return;
    }

    // Framebuffers are rebuilt only when the size changes, so repeated calls with the same size
    // keep the existing textures.
    if (width != frameWidth || height != frameHeight) {
      GlUtils.deleteFramebuffers(framebufferIds, textureIds, 2);
      GlUtils.createFramebuffers(width, height, framebufferIds, textureIds, 2);
      GlUtils.attachTexture(framebufferIds[0], textureIds[0]);
      GlUtils.attachTexture(framebufferIds[1], textureIds[1]);
    }

    frameWidth = width;
    frameHeight = height;
    firstProgram.setSize(width, height);
    secondProgram.setSize(width, height);
  }

  @Override
  public void close() {
    firstProgram.close();
    secondProgram.close();
    GlUtils.deleteFramebuffers(framebufferIds, textureIds, 2);
  }
}
