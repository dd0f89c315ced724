/*
 * Holds a shared 4x4 identity matrix as a 16-float array, filled in by Android's
 * Matrix.setIdentityM.
 */
package app.gl.math;

import android.opengl.Matrix;

public final class IdentityMatrix {
    public static IdentityMatrix INSTANCE = new IdentityMatrix();

    public final float[] matrix;

    public IdentityMatrix() {
        matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
    }

}
