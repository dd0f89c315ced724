/*
 * Writes an ObjTransform as a flat JSON object of six numbers and reads it back by position. read
 * ignores the field names and expects the order write produces: translation, scale, pivot, each as
 * an X then Y pair.
 */
package app.wallpaper.store;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ObjTransformTypeAdapter extends TypeAdapter<ObjTransform> {
    @Override
    public void write(final JsonWriter out, final ObjTransform value) throws IOException {
        // A null value or writer writes nothing, not even a JSON null.
        if (value != null && out != null) {
            out.beginObject();
            out.name("translationX").value(value.translationX);
            out.name("translationY").value(value.translationY);
            out.name("scaleX").value(value.scaleX);
            out.name("scaleY").value(value.scaleY);
            out.name("pivotX").value(value.pivotX);
            out.name("pivotY").value(value.pivotY);
            out.endObject();
        }
    }

    @Override
    public ObjTransform read(final JsonReader in) throws IOException {
        // This default transform is returned unchanged when the reader is null or has no next
        // token.
        final ObjTransform transform = new ObjTransform();

        if (in != null && in.hasNext()) {
            in.beginObject();
            // Names are read and discarded and values taken by position, so JSON in another field
            // order would put the values into the wrong properties.
            in.nextName();
            float translateX = (float) in.nextDouble();
            in.nextName();
            float translateY = (float) in.nextDouble();
            transform.setTranslation(translateX, translateY);
            in.nextName();
            float scaleX = (float) in.nextDouble();
            in.nextName();
            float scaleY = (float) in.nextDouble();
            transform.setScale(scaleX, scaleY);
            in.nextName();
            float pivotX = (float) in.nextDouble();
            in.nextName();
            float pivotY = (float) in.nextDouble();
            transform.setPivot(pivotX, pivotY);
            // endObject throws if the object holds more than these six members.
            in.endObject();
        }

        return transform;
    }
}
