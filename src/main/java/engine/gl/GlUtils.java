package engine.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import app.async.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shader sources, shaders and offscreen framebuffers; all but readRawText need a current GL
 * context on the calling thread.
 */
public final class GlUtils {

  private GlUtils() {
  }

  /** The text of a raw resource, such as a GLSL source. */
  public static String readRawText(Context context, int resId) {
    // try-with-resources closes the stream on both success and failure.
    try (InputStream in = context.getResources().openRawResource(resId)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      for (int n; (n = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
      }
      // Bytes are decoded only after all are read, so a multi-byte UTF-8 character split across
      // two 1024-byte reads stays whole.
      return out.toString("UTF-8");
    } catch (IOException e) {
      // The checked IOException becomes unchecked; the id is shown in hex, the way resource ids
      // are written.
      throw new RuntimeException("Cannot read resource " + Integer.toHexString(resId), e);
    }
  }

  /** Returns the shader's id, or 0 when it does not compile. */
  public static int compileShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    // A failed shader is logged and deleted so its id is not left behind. Callers must check for
    // 0.
    if (status[0] == 0) {
      LogUtils.log(Log.ERROR, "GlUtils", "compile shader: ", GLES20.glGetShaderInfoLog(shader));
      GLES20.glDeleteShader(shader);
      return 0;
    }
    return shader;
  }

  /** Deletes the first count framebuffers and their textures and zeroes the ids. */
  public static void deleteFramebuffers(int[] framebufferIds, int[] textureIds, int count) {
    // GL skips id 0 when deleting, so arrays already zeroed by an earlier call can be passed
    // again.
    GLES20.glDeleteFramebuffers(count, framebufferIds, 0);
    GLES20.glDeleteTextures(count, textureIds, 0);
    for (int i = 0; i < count; i++) {
      framebufferIds[i] = 0;
      textureIds[i] = 0;
    }
  }

  /** Creates count framebuffers and as many RGBA textures of width x height. */
  public static void createFramebuffers(int width, int height, int[] framebufferIds, int[] textureIds, int count) {
    // Both arrays need at least count slots.
    GLES20.glGenFramebuffers(count, framebufferIds, 0);
    GLES20.glGenTextures(count, textureIds, 0);
    for (int i = 0; i < count; i++) {
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
      // Null data allocates storage without uploading pixels, ready to be rendered into.
      GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
          GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
      // These parameters apply to the texture bound just above, so this call must follow the bind.
      setTextureParameters(GLES20.GL_TEXTURE_2D);
    }
    // Unbinding keeps later texture calls from changing the last texture made here.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
  }

  /** Makes the texture the framebuffer's colour attachment. */
  public static void attachTexture(int framebufferId, int textureId) {
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, textureId, 0);
    // Binding 0 restores the default framebuffer, so later drawing goes to the surface again.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  /** Linear filtering, clamped to the edges, for the texture bound to target. */
  public static void setTextureParameters(int target) {
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    // In GLES 2.0 a non-power-of-two texture needs clamped wrapping and a non-mipmap filter, or it
    // samples as black.
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
  }
}
