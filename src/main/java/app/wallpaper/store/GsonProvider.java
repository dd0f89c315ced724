/*
 * Factory for a Gson: each invoke builds a new Gson that handles ObjTransform through
 * ObjTransformTypeAdapter, and passing INSTANCE to LazyKt.lazy makes each lazy holder build it
 * only once.
 */
package app.wallpaper.store;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public Gson invoke() {
        // Builds a Gson instance with ObjTransformTypeAdapter registered for ObjTransform
        return new GsonBuilder().registerTypeAdapter(ObjTransform.class, new ObjTransformTypeAdapter()).create();
    }
}
