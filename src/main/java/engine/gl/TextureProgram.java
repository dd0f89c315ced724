/*
 * Draws a texture as a quad into a view, placed according to a ScaleMode. The frame size (setSize)
 * and the view size (setViewSize) both feed updateVertices. It writes the quad's vertices, resets
 * the projection and MVP matrices, and calls updateMatrix to upload the MVP uniform. draw then
 * only binds the texture and the buffers. In MATRIX mode the vertices are in frame units, an
 * orthographic projection maps the view to clip space, and an optional ObjTransform adds a scale
 * about a pivot plus a translation.
 */
package engine.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import app.gl.math.IdentityMatrix;
import engine.scale.ScaleMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureProgram extends GlProgram {

  /** The size of the view it draws into; frameWidth and frameHeight hold the drawn frame's. */
  public float viewWidth;
  public float viewHeight;

  public ScaleMode scaleType;
  public boolean flipped;
  public ObjTransform transform;

  public FloatBuffer vertexBuffer;
  public FloatBuffer texCoordBuffer;

  public int positionAttrib;
  public int texCoordAttrib;
  public int matrixUniform;
  public float projectionMatrix[];
  public float mvpMatrix[];

  public TextureProgram(Context context, ScaleMode scaleType) {
    super(context, R.raw.texture_vertex, R.raw.texture_fragment);

    GLES20.glUseProgram(programId);
    positionAttrib = GLES20.glGetAttribLocation(programId, "a_Position");
    texCoordAttrib = GLES20.glGetAttribLocation(programId, "a_TexCoord");
    matrixUniform = GLES20.glGetUniformLocation(programId, "u_Matrix");

    // 12 floats: x, y, z for each of the four strip corners.
    vertexBuffer = ByteBuffer
        .allocateDirect(48)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
    // 8 floats: a u, v pair for each of the four vertices.
    texCoordBuffer = ByteBuffer
        .allocateDirect(32)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();

    // Fills the texture coordinates before the first draw; unflipped, the vertex order
    // bottom-left, top-left, bottom-right, top-right maps to (0,0), (0,1), (1,0), (1,1).
    setFlipped(false);

    this.scaleType = scaleType;
    projectionMatrix = new float[16];
    mvpMatrix = new float[16];
  }

  /**
   * Neither uploads the matrix nor rewinds buffers; it relies on updateMatrix having set the
   * uniform, and on updateVertices and setFlipped leaving both buffers at position 0.
   */
  @Override public void draw() {
    if (textureId == 0) {
      return;
    }

    GLES20.glUseProgram(programId);
    GLES20.glEnableVertexAttribArray(positionAttrib);
    GLES20.glEnableVertexAttribArray(texCoordAttrib);

    // Select the texture to be used by the shader.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT,
        false, 0, vertexBuffer);
    GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT,
        false, 0, texCoordBuffer);
    // Draw the texture to View.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionAttrib);
    GLES20.glDisableVertexAttribArray(texCoordAttrib);
  }

  @Override public void close() {
    GLES20.glDeleteProgram(programId);
  }

  public void setViewSize(float viewWidth, float viewHeight) {
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    updateVertices();
  }

  @Override public void setSize(int width, int height) {
    frameWidth = width;
    frameHeight = height;
    updateVertices();
  }

  /**
   * Only MATRIX mode rebuilds mvpMatrix here; other modes upload the identity left by
   * updateVertices. It switches to this program before setting the uniform, because glUniform
   * applies to the current program.
   */
  public final void updateMatrix() {
    if (scaleType == ScaleMode.MATRIX) {
      if (transform == null) {
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, IdentityMatrix.INSTANCE.matrix, 0);
      } else {
        // Rebuild the transform matrix (scale around the pivot, then translate) when it changed.
        if (transform.dirty) {
          float negPivotX = -transform.pivotX;
          float negPivotY = -transform.pivotY;
          float[] transformMatrix = transform.matrix;
          float scaleX = transformMatrix[0] = transform.scaleX;
          float scaleY = transformMatrix[5] = transform.scaleY;
          // Gives x' = scaleX*x + pivotX - scaleX*pivotX + translationX, so the pivot stays fixed:
          // pivotX 100, scale 2 and no translation give -100 here, and 2*100 - 100 = 100.
          transformMatrix[12] = scaleX * negPivotX - negPivotX + transform.translationX;
          transformMatrix[13] = scaleY * negPivotY - negPivotY + transform.translationY;
          transform.dirty = false;
        }
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, transform.matrix, 0);
      }
    }
    GLES20.glUseProgram(programId);
    GLES20.glUniformMatrix4fv(matrixUniform, 1, false, mvpMatrix, 0);
  }

  public final void setFlipped(boolean flipped) {
    // Flipping swaps v between 0 and 1 at every vertex, mirroring the image vertically.
    if (flipped) {
      float buf[] = {
          0.0f, 1.0f,
          0.0f, 0.0f,
          1.0f, 1.0f,
          1.0f, 0.0f,
      };
      texCoordBuffer.put(buf);
    } else {
      float buf[] = {
          0.0f, 0.0f,
          0.0f, 1.0f,
          1.0f, 0.0f,
          1.0f, 1.0f,
      };
      texCoordBuffer.put(buf);
    }
    texCoordBuffer.position(0);
    this.flipped = flipped;
  }

  public final void updateVertices() {
    vertexBuffer.clear();
    // Re-compute the vertex.
    if (frameHeight == 0 || frameWidth == 0 || viewHeight == 0 || viewWidth == 0) {
      // While any size is zero nothing is recomputed: the matrices keep their previous values and
      // only the buffer's position is reset.
      return;
    }

    switch (scaleType) {
      case FIT_Y_CENTER: {
        // 保持高度铺满，宽度方向居中，等比缩放视频
        float s = (float) frameWidth * viewHeight / frameHeight / viewWidth;
        // s is the quad's half-width in clip units: a 1000x1000 frame in a 500x1000 view gives s =
        // 1000*1000/1000/500 = 2, so x spans -2 to 2 and half the quad lies outside the view.
        float buf[] = {
          -s, -1f, 0.0f,
          -s, 1f, 0.0f,
          s, -1f, 0.0f,
          s, 1f, 0.0f
        };
        vertexBuffer.put(buf);
      }
      break;
      case FIT_XY: {
        // 宽高铺满，无需调整。
        float buf[] = {
          -1f, -1f, 0.0f,
          -1f, 1f, 0.0f,
          1f, -1f, 0.0f,
          1f, 1f, 0.0f
        };
        vertexBuffer.put(buf);
      }
      break;
      case CENTER_CROP: {
        // 视频宽高适配屏幕宽高（保证短边充满的情况下拉伸视频）。
        float s = Math.max(viewWidth / frameWidth, viewHeight / frameHeight);
        // The larger scale makes one side exactly 1 and the other at least 1: a 1920x1080 frame in
        // a 1080x1920 view gives s = 1.778, hs = 3.16 and vs = 1, so the height fills the view and
        // the sides are cut off.
        float hs = frameWidth * s / viewWidth;
        float vs = frameHeight * s / viewHeight;
        float buf[] = {
          -hs, -vs, 0.0f,
          -hs, vs, 0.0f,
          hs, -vs, 0.0f,
          hs, vs, 0.0f
        };
        vertexBuffer.put(buf);
      }
      break;
      case FIT_X_CENTER: {
        // 保持宽度铺满，高度方向居中，等比缩放视频
        float s = (float) frameHeight * viewWidth / frameWidth / viewHeight;
        // Half-height for a full-width fit; a 1920x1080 frame in a 1080x1920 view gives s = 0.316.
        float buf[] = {
          -1f, -s, 0.0f,
          -1f, s, 0.0f,
          1, -s, 0.0f,
          1, s, 0.0f
        };
        vertexBuffer.put(buf);
      }
      break;
      case FIT_X_TOP: {
        // 保持宽度铺满，高度方向顶部直接填充不铺满，等比缩放视频
        float s = (float) frameHeight * 2 * viewWidth / frameWidth / viewHeight;
        // Here s is the full height in clip units, where the view is 2 tall, so the quad runs from
        // the top edge down to 1 - s; with the same sizes s = 0.633 and the bottom edge is at
        // 0.367.
        float buf[] = {
          -1f, 1 - s, 0.0f,
          -1f, 1, 0.0f,
          1, 1 - s, 0.0f,
          1, 1, 0.0f
        };
        vertexBuffer.put(buf);
      }
      break;
      case FIT_X_BOTTOM: {
        // 保持宽度铺满，高度方向底部直接填充不铺满，等比缩放视频
        float s = (float) frameHeight * 2 * viewWidth / frameWidth / viewHeight;
        // Same s as FIT_X_TOP, measured up from the bottom edge at -1.
        float buf[] = {
          -1f, -1f, 0.0f,
          -1f, -1 + s, 0.0f,
          1, -1f, 0.0f,
          1, -1 + s, 0.0f
        };
        vertexBuffer.put(buf);
      }
      break;
      case MATRIX: {
        // 以视图像素坐标表示顶点。
        float buf[] = {
            0f, frameHeight, 0.0f,
            0f, 0f, 0.0f,
            frameWidth, frameHeight, 0.0f,
            frameWidth, 0f, 0.0f
        };
        // Listed bottom-left, top-left, bottom-right, top-right as seen after the top-down
        // projection, the same order as the clip-space cases, so the texture coordinates line up
        // the same way.
        vertexBuffer.put(buf);
      }
      break;
      default:
        // Any mode without a case here, such as H_2_STYLE, reaches this throw.
        throw new RuntimeException("Unsupported scale type. " + scaleType);
    }

    vertexBuffer.position(0);

    // Both matrices are reset on every recompute, so non-MATRIX modes draw with the identity.
    Matrix.setIdentityM(projectionMatrix, 0);
    Matrix.setIdentityM(mvpMatrix, 0);
    if (scaleType == ScaleMode.MATRIX && viewHeight != 0 && viewWidth != 0) {
      // Maps x 0..viewWidth and y 0..viewHeight, with y = 0 at the top, to clip space.
      Matrix.orthoM(projectionMatrix, 0, 0f, viewWidth, viewHeight, 0f, 1f, -1f);
    }
    updateMatrix();
  }
}
