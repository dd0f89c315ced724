/*
 * Registers one content URI pattern per PrefsOperation with a shared UriMatcher, and hands out
 * SharedPreferences backed by MultiProcessSharedPreference for a given name.
 */
package app.prefs.multiprocess;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;

import com.dradazo.www.livevideowallpaper.model.base.MultiProcessSharedPreference;
import app.util.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class MultiProcessPrefs {
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (PrefsOperation operation : PrefsOperation.values()) {
            uriMatcher.addURI("com.dradazo.www.livevideowallpaper.provider.multiprocesssharepreference", Strings.newBuilderOf("*/").append(operation.name()).toString(), operation.ordinal());
        }
    }

    public static SharedPreferences getMultiProcessSharedPreferences(final Context context, final String name) {
        Intrinsics.checkNotNullParameter(context, "$this$getMultiProcessSharedPreferences");
        Intrinsics.checkNotNullParameter(name, "name");
        return new MultiProcessSharedPreference(context, name);
    }
}
