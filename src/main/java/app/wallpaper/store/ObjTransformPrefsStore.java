package app.wallpaper.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.google.gson.Gson;
import app.prefs.multiprocess.MultiProcessPrefs;
import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the wallpaper parameters in "videoLiveWallpaperParam" through the multi-process
 * preferences, so other processes can read them.
 */
public final class ObjTransformPrefsStore {
    public final SharedPreferences prefs;
    public final Lazy<Gson> gson;

    public ObjTransformPrefsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        prefs = MultiProcessPrefs.getMultiProcessSharedPreferences(context, "videoLiveWallpaperParam");
        // Gson is built lazily, when the transform is first saved or read.
        gson = LazyKt.lazy(GsonProvider.INSTANCE);
    }

    public final void saveImageUri(Uri value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("background_value_image_uri", value.toString());
        editor.apply();
    }

    public final void saveBackgroundType(BackgroundMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        String type;
        // This switches on the ordinal, so these strings depend on the declaration order of
        // BackgroundMode. Reordering the enum changes what gets stored.
        switch (value.ordinal()) {
            case 0:
                type = "none";
                break;
            case 1:
                type = "color";
                break;
            case 2:
                type = "blur";
                break;
            case 3:
                type = "image";
                break;
            // Any ordinal above 3 throws, so a new BackgroundMode constant needs a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        editor.putString("background_type", type);
        editor.apply();
    }

    public final void saveObjTransform(ObjTransform transform) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // A null transform deletes the stored key instead of writing "null".
        if (transform != null) {
            editor.putString("obj_transform", gson.getValue().toJson(transform));
        } else {
            editor.remove("obj_transform");
        }
        editor.apply();
    }

    public final void saveScaleMode(ScaleMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // This stores the enum name, so renaming a ScaleMode constant makes older saved values
        // unreadable.
        editor.putString("scale_mode", value.name());
        editor.apply();
    }

    public final void saveUri(Uri value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("uri", value.toString());
        editor.apply();
    }

}
