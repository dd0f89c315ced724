/*
 * Base for the GL drawing steps: it holds a program id, an input texture id and a size, and
 * requires draw and close. One constructor builds no program, for steps made of other programs.
 * The other reads two raw resources as shader text, compiles them, and links them into a program.
 */
package engine.gl;

import android.content.Context;
import android.opengl.GLES20;

import java.io.Closeable;

public abstract class GlProgram implements Closeable {

    public int programId;

    /**
     * The size given by setSize: the framebuffer's for the offscreen programs, the drawn frame's
     * (the video, the image) for TextureProgram.
     */
    public int frameWidth;
    public int frameHeight;

    /**
     * Texture the next draw reads from; the subclasses that check it skip drawing while it is 0.
     */
    public int textureId;

    /**
     * Leaves programId at 0, for composites whose draw runs other programs.
     */
    public GlProgram(Context context) {
    }

    public void setSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public GlProgram(Context context, int vertexResId, int fragmentResId) {
        String vertexSource = GlUtils.readRawText(context, vertexResId);
        String fragmentSource = GlUtils.readRawText(context, fragmentResId);
        int vertexShaderId = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShaderId = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int programObjectId = GLES20.glCreateProgram();
        // programId ends as 0 when glCreateProgram or linking fails; a program that fails to link
        // is deleted first.
        if (programObjectId != 0) {
            GLES20.glAttachShader(programObjectId, vertexShaderId);
            GLES20.glAttachShader(programObjectId, fragmentShaderId);
            GLES20.glLinkProgram(programObjectId);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programObjectId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                GLES20.glDeleteProgram(programObjectId);
                programObjectId = 0;
            }
        }
        programId = programObjectId;
    }

    public abstract void draw();

    @Override public abstract void close();
}
