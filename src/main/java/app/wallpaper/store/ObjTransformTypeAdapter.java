package app.wallpaper.store;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Writes ObjTransform as a JSON object with six numeric fields.
 */
public final class ObjTransformTypeAdapter extends TypeAdapter<ObjTransform> {
    @Override
    public void write(final JsonWriter out, final ObjTransform value) {
        // A null value or writer emits nothing, not a JSON null.
        if (value != null && out != null) {
            out.c();
            out.g("translationX").p(value.translationX);
            out.g("translationY").p(value.translationY);
            out.g("scaleX").p(value.scaleX);
            out.g("scaleY").p(value.scaleY);
            out.g("pivotX").p(value.pivotX);
            out.g("pivotY").p(value.pivotY);
            out.f();
        }
    }

    @Override
    public ObjTransform read(final JsonReader in) {
        final ObjTransform trans = new ObjTransform();

        // The reader skips each name and reads the values by position, so they must be in the same
        // order as write() produces them. Keys that are reordered or missing will be misread.
        if (in != null && in.i()) {
            in.b();
            in.p();
            float translateX = (float) in.m();
            in.p();
            float translateY = (float) in.m();
            trans.setTranslation(translateX, translateY);
            in.p();
            float scaleX = (float) in.m();
            in.p();
            float scaleY = (float) in.m();
            trans.setScale(scaleX, scaleY);
            in.p();
            float pivotX = (float) in.m();
            in.p();
            float pivotY = (float) in.m();
            trans.setPivot(pivotX, pivotY);
            in.f();
        }

        // When there is no input, this returns a new default ObjTransform.
        return trans;
    }
}
