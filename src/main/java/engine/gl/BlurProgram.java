/*
 * Blurs a texture at reduced resolution by running a horizontal and a vertical blur pass back and
 * forth through two offscreen framebuffers. setSize picks the reduced size and the pass count,
 * sizes the framebuffers through GlResource, and loads each pass's texel-offset uniforms. draw
 * then runs GlResource's pass loop at that size. BlurPass is the shader program used for both
 * passes; it draws a full-rectangle strip from the bound texture.
 */
package engine.gl;

import android.content.Context;
import android.opengl.GLES20;

import com.dradazo.www.livevideowallpaper.R;

import filter.Vertices;
import filter.texture.TextureCoords;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BlurProgram extends GlResource<BlurProgram.BlurPass, BlurProgram.BlurPass> {

  /**
   * Full size from the last setSize, restored as the viewport after drawing.
   */
  public int viewWidth, viewHeight;

  public BlurProgram(Context context) {
    super(context, new BlurPass(context), new BlurPass(context));
  }

  @Override
  public void draw() {
    // frameWidth and frameHeight hold the reduced size; the full size in viewWidth and viewHeight
    // is restored afterwards.
    GLES20.glViewport(0, 0, frameWidth, frameHeight);
    super.draw();
    GLES20.glViewport(0, 0, viewWidth, viewHeight);
  }

  @Override
  public void setSize(int width, int height) {
    float factor = 1;
    float ratio = (float) width / height;
    // Scales so that the frame becomes 180 wide (for shapes at least as wide as 9:16) or 320 tall:
    // 1080x1920 has ratio 0.5625, so factor = 1080/180 = 6 and the frame becomes 180x320.
    if (ratio >= 9f / 16) {
      factor = (float) width / 180;
    } else if (ratio < 9f / 16) {
      factor = (float) height / 320;
    }
    // 如果算出的 scale < 1 则意味着宽小于 180 或高小于 320，此时不缩小尺寸，
    // 并按短边计算 passCount。
    if (factor < 1) {
      factor = 1;
      // For 150x200, factor 150/180 is below 1, so the size stays 150x200 and passCount =
      // round(149/4/2) = round(18.625) = 19.
      passCount = Math.round(((float) Math.min(width, height) - 1) / 4 / 2);
    } else {
      passCount = 23;
    }
    super.setSize(Math.round(width / factor), Math.round(height / factor));

    // Each uniform is set while its own program is current; the horizontal pass steps one
    // reduced-size texel in x and the vertical pass one in y, e.g. 1/180 and 1/320 for a 180x320
    // frame.
    BlurPass horizontalBlurProgram = firstProgram;
    GLES20.glUseProgram(horizontalBlurProgram.programId);
    GLES20.glUniform1f(horizontalBlurProgram.texelWidthLocation, 1f / frameWidth);
    GLES20.glUniform1f(horizontalBlurProgram.texelHeightLocation, 0f);

    BlurPass verticalBlurProgram = secondProgram;
    GLES20.glUseProgram(verticalBlurProgram.programId);
    GLES20.glUniform1f(verticalBlurProgram.texelWidthLocation, 0f);
    GLES20.glUniform1f(verticalBlurProgram.texelHeightLocation, 1f / frameHeight);

    viewHeight = height;
    viewWidth = width;
  }

  /**
   * Shader program for one blur direction; the direction comes only from the texel offsets that
   * BlurProgram.setSize loads.
   */
  public static class BlurPass extends GlProgram {

    public int positionAttrib;
    public int texCoordAttrib;
    public int texelWidthLocation;
    public int texelHeightLocation;

    /**
     * Sized at four bytes per float; native byte order is used because the buffers are passed
     * directly to GL.
     */
    public FloatBuffer vertexBuffer = ByteBuffer
      .allocateDirect(Vertices.FULL_RECTANGLE_COORDS.length * 4)
      .order(ByteOrder.nativeOrder()).asFloatBuffer();
    public FloatBuffer texCoordBuffer = ByteBuffer
      .allocateDirect(TextureCoords.FULL_RECTANGLE_TEX_COORDS.length * 4)
      .order(ByteOrder.nativeOrder()).asFloatBuffer();

    public BlurPass(Context context) {
      super(context, R.raw.blur_vertex, R.raw.blur_fragment);
      positionAttrib = GLES20.glGetAttribLocation(programId, "position");
      texCoordAttrib = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
      int textureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
      texelWidthLocation = GLES20.glGetUniformLocation(programId, "texelWidthOffset");
      texelHeightLocation = GLES20.glGetUniformLocation(programId, "texelHeightOffset");

      vertexBuffer.put(Vertices.FULL_RECTANGLE_COORDS).position(0);
      // Texture coordinates with the y values flipped.
      float[] textureCoords = TextureCoords.FULL_RECTANGLE_TEX_COORDS;
      texCoordBuffer.put(new float[]{
        textureCoords[0], TextureCoords.flip(textureCoords[1]),
        textureCoords[2], TextureCoords.flip(textureCoords[3]),
        textureCoords[4], TextureCoords.flip(textureCoords[5]),
        textureCoords[6], TextureCoords.flip(textureCoords[7]),
      }).position(0);
    }

    @Override
    public void draw() {
      // Expects the caller to have made this program current, as GlResource.draw does; draw itself
      // never calls glUseProgram.
      GLES20.glEnableVertexAttribArray(positionAttrib);
      GLES20.glEnableVertexAttribArray(texCoordAttrib);

      int textureTarget = GLES20.GL_TEXTURE_2D;
      int texture = textureId;

      vertexBuffer.position(0);
      texCoordBuffer.position(0);
      GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
      GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

      // A textureId of -1 draws with whatever texture is already bound; the binding is reset to 0
      // afterwards in both cases.
      if (texture != -1) {
        GLES20.glBindTexture(textureTarget, texture);
      }
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
      GLES20.glBindTexture(textureTarget, 0);

      GLES20.glDisableVertexAttribArray(positionAttrib);
      GLES20.glDisableVertexAttribArray(texCoordAttrib);
    }

    @Override public void close() {
      GLES20.glDeleteProgram(programId);
    }
  }

}
