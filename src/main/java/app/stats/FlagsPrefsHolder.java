/*
 * Holds a lazy handle to the "flags_model" SharedPreferences, opened on first access.
 */
package app.stats;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FlagsPrefsHolder {
    public final Lazy<SharedPreferences> flagsPrefs = LazyKt.lazy(FlagsPrefsFactory.INSTANCE);
}
