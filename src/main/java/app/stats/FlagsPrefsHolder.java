package app.stats;

import android.content.SharedPreferences;

import com.base.core.util.lazy.LazyFactory;

import kotlin.Lazy;

public final class FlagsPrefsHolder {
    /**
     * The flags preferences are opened only on first access, through FlagsPrefsFactory.
     */
    public final Lazy<SharedPreferences> flagsPrefs = LazyFactory.lazyOf(FlagsPrefsFactory.INSTANCE);
}
