package app.stats;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the "flags_model" preferences from the application-wide instance.
 */
public final class FlagsPrefsFactory extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final FlagsPrefsFactory INSTANCE = new FlagsPrefsFactory();

    public FlagsPrefsFactory() {
        super(0);
    }

    @Override
    public SharedPreferences invoke() {
        Application app = com.dradazo.www.livevideowallpaper.Application.app;
        // When the static application reference is not set yet, Intrinsics reports "app" as
        // uninitialized and this throws, instead of returning null.
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        return app.getSharedPreferences("flags_model", Context.MODE_PRIVATE);
    }
}
