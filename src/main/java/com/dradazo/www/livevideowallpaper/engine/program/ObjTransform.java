package com.dradazo.www.livevideowallpaper.engine.program;

import android.opengl.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频图形的变换／位移矩阵
 */
public class ObjTransform implements Cloneable, Parcelable {
    /**
     * Column-major 4x4 matrix as used by android.opengl.Matrix; it is not part of equals, hashCode
     * or the parcel.
     */
    public float[] matrix = new float[16];
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    /**
     * Set by every setter that changes a value and by reset; nothing here clears it, so the
     * consumer must.
     */
    public boolean dirty;

    public ObjTransform() {
        reset();
    }

    public void setPivot(float pivotX, float pivotY) {
        // Setters compare before writing, so setting the same values again leaves dirty unchanged.
        if (pivotX != this.pivotX || pivotY != this.pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            dirty = true;
        }
    }


    public void reset() {
        translationX = translationY = 0;
        scaleX = scaleY = 1.0f;
        pivotX = pivotY = 0;

        // Only reset rebuilds the matrix; the setters only change the fields.
        Matrix.setIdentityM(matrix, 0);
        dirty = true;
    }

    /**
     * Takes the six values of that (the matrix is rebuilt from them, so it is not copied).
     */
    public void copyFrom(ObjTransform that) {
        setPivot(that.pivotX, that.pivotY);
        setScale(that.scaleX, that.scaleY);
        setTranslation(that.translationX, that.translationY);
    }

    @Override
    public Object clone() {
        try {
            ObjTransform that = (ObjTransform) super.clone();
            // super.clone copies the array reference, so the matrix is cloned to keep the copy
            // from sharing it.
            that.matrix = matrix.clone();
            return that;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public void setScale(float scaleX, float scaleY) {
        if (scaleX != this.scaleX || scaleY != this.scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            dirty = true;
        }
    }

    public void setTranslation(float translationX, float translationY) {
        if (translationX != this.translationX || translationY != this.translationY) {
            this.translationX = translationX;
            this.translationY = translationY;
            dirty = true;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a subclass instance is never equal to an ObjTransform.
        if (o == null || ObjTransform.class != o.getClass()) {
            return false;
        }

        ObjTransform that = (ObjTransform) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(that.scaleX, scaleX) != 0) {
            return false;
        }
        if (Float.compare(that.scaleY, scaleY) != 0) {
            return false;
        }
        if (Float.compare(that.translationX, translationX) != 0) {
            return false;
        }
        if (Float.compare(that.translationY, translationY) != 0) {
            return false;
        }
        if (Float.compare(that.pivotX, pivotX) != 0) {
            return false;
        }
        return Float.compare(that.pivotY, pivotY) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // +0.0 maps to 0, and -0.0 == +0.0 is true, so both signed zeros hash as 0 even though
        // equals separates them; that is allowed, since only equal objects need equal hashes.
        result = 31 * result + (scaleX != +0.0f ? Float.floatToIntBits(scaleX) : 0);
        result = 31 * result + (scaleY != +0.0f ? Float.floatToIntBits(scaleY) : 0);
        result = 31 * result + (translationX != +0.0f ? Float.floatToIntBits(translationX) : 0);
        result = 31 * result + (translationY != +0.0f ? Float.floatToIntBits(translationY) : 0);
        result = 31 * result + (pivotX != +0.0f ? Float.floatToIntBits(pivotX) : 0);
        result = 31 * result + (pivotY != +0.0f ? Float.floatToIntBits(pivotY) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjTransform{" +
                "translationX=" + translationX +
                ", translationY=" + translationY +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                '}';
    }

    //////////////////////////////////////////////////////////////////////////////
    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the parcel constructor exactly, because Parcel reads by
        // position.
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeFloat(translationX);
        dest.writeFloat(translationY);
        dest.writeFloat(pivotX);
        dest.writeFloat(pivotY);
    }

    /**
     * Restores the six floats only; matrix is left all zeros, not identity, and dirty stays false.
     */
    public ObjTransform(Parcel src) {
        scaleX = src.readFloat();
        scaleY = src.readFloat();
        translationX = src.readFloat();
        translationY = src.readFloat();
        pivotX = src.readFloat();
        pivotY = src.readFloat();
    }

    public static final Parcelable.Creator<ObjTransform> CREATOR
            = new Parcelable.Creator<ObjTransform>() {
        public ObjTransform createFromParcel(Parcel in) {
            return new ObjTransform(in);
        }

        public ObjTransform[] newArray(int size) {
            return new ObjTransform[size];
        }
    };

    // end: Parcelable
    //////////////////////////////////////////////////////////////////////////////
}
