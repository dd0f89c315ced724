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
 * Stores the wallpaper parameters in "videoLiveWallpaper Param" through the multi-process
 * preferences, so other processes can read them.
 */
public final class ObjTransformPrefsStore {
    public final SharedPreferences prefs;
    public final Lazy<Gson> gson;

    public ObjTransformPrefsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        prefs = MultiProcessPrefs.getMultiProcessSharedPreferences(context, "videoLiveWallpaperParam");
        // Gson is built lazily, on the first saveObjTransform.
        gson = LazyKt.lazy(GsonProvider.INSTANCE);
    }

    public final void saveImageUri(Uri value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor tmpEditor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(tmpEditor, "editor");
        tmpEditor.putString("background_value_image_uri", value.toString());
        tmpEditor.apply();
    }

    public final void saveBackgroundType(BackgroundMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor tmpEditor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(tmpEditor, "editor");
        String tmpValue;
        // This switches on the ordinal, so these strings depend on the declaration order of
        // BackgroundMode. Reordering the enum changes what gets stored.
        switch (value.ordinal()) {
            case 0:
                tmpValue = "none";
                break;
            case 1:
                tmpValue = "color";
                break;
            case 2:
                tmpValue = "blur";
                break;
            case 3:
                tmpValue = "image";
                break;
            // Any ordinal above 3 throws, so a new BackgroundMode constant needs a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        tmpEditor.putString("background_type", tmpValue);
        tmpEditor.apply();
    }

    public final void saveObjTransform(ObjTransform trans) {
        SharedPreferences.Editor tmpEditor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(tmpEditor, "editor");
        // A null transform deletes the stored key instead of writing "null".
        if (trans != null) {
            tmpEditor.putString("obj_transform", gson.getValue().toJson(trans));
        } else {
            tmpEditor.remove("obj_transform");
        }
        tmpEditor.apply();
    }

    public final void saveScaleMode(ScaleMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor tmpEditor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(tmpEditor, "editor");
        // This stores the enum name, so renaming a ScaleMode constant makes older saved values
        // unreadable.
        tmpEditor.putString("scale_mode", value.name());
        tmpEditor.apply();
    }

    public final void saveUri(Uri value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor tmpEditor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(tmpEditor, "editor");
        tmpEditor.putString("uri", value.toString());
        tmpEditor.apply();
    }

}
