/*
 * Draws its texture over the whole target as one four-vertex strip. It passes stMatrix to the
 * shader as a 4x4 uniform, alongside fixed full-rectangle positions and texture coordinates. The
 * constructor compiles the shader resources and looks up the attribute and uniform locations. draw
 * needs a texture id, a non-zero size and stMatrix to be set first.
 */
package engine.gl;

import android.content.Context;
import android.opengl.GLES20;

import com.dradazo.www.livevideowallpaper.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VideoEffect extends GlProgram {

  public int positionAttrib;
  public int texCoordAttrib;
  public int stMatrixUniform;

  /**
   * After the initializing put, the buffer position sits at the end, which is why draw rewinds
   * both buffers to 0 before passing them to GL.
   */
  public final FloatBuffer vertexBuffer = ByteBuffer
      .allocateDirect(48)
      .order(ByteOrder.nativeOrder()).asFloatBuffer()
      .put(new float[]{-1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f});
  public final FloatBuffer texCoordBuffer = ByteBuffer
      .allocateDirect(32)
      .order(ByteOrder.nativeOrder()).asFloatBuffer()
      .put(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f});

  /**
   * Column-major 4x4 matrix sent as u_STMatrix; nothing in this class creates it, so it must be
   * assigned before the first draw.
   */
  public float[] stMatrix;

  public VideoEffect(Context context) {
    super(context, R.raw.video_vertex, R.raw.video_fragment);

    GLES20.glUseProgram(programId);

    positionAttrib = GLES20.glGetAttribLocation(programId, "a_Position");
    texCoordAttrib = GLES20.glGetAttribLocation(programId, "a_TexCoord");
    stMatrixUniform = GLES20.glGetUniformLocation(programId, "u_STMatrix");
  }

  @Override
  public void draw() {
    // frameWidth and frameHeight are set only through setSize, so nothing draws before a non-zero
    // setSize.
    if (textureId == 0 || frameWidth == 0 || frameHeight == 0) {
      return;
    }

    GLES20.glUseProgram(programId);
    GLES20.glEnableVertexAttribArray(positionAttrib);
    GLES20.glEnableVertexAttribArray(texCoordAttrib);

    GLES20.glUniformMatrix4fv(stMatrixUniform, 1, false, stMatrix, 0);

    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT,
        false, 0, vertexBuffer);

    texCoordBuffer.position(0);
    GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT,
        false, 0, texCoordBuffer);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionAttrib);
    GLES20.glDisableVertexAttribArray(texCoordAttrib);
  }

  /**
   * Deletes the program and resets both buffer positions; the buffers remain as final fields.
   */
  @Override public void close() {
    GLES20.glDeleteProgram(programId);
    vertexBuffer.clear();
    texCoordBuffer.clear();
  }
}
