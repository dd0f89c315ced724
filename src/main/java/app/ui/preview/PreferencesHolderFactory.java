/*
 * A Function0 that creates a new FlagsPrefsHolder on each invoke; PreviewViewModel hands the
 * shared INSTANCE to its lazy preferences holder.
 */
package app.ui.preview;

import app.stats.FlagsPrefsHolder;

public final class PreferencesHolderFactory extends kotlin.jvm.internal.Lambda<FlagsPrefsHolder> implements kotlin.jvm.functions.Function0<FlagsPrefsHolder> {

    @Override
    public FlagsPrefsHolder invoke() {
        return new FlagsPrefsHolder();
    }

    public PreferencesHolderFactory() {
        super(0);
    }
    public final static PreferencesHolderFactory INSTANCE = new PreferencesHolderFactory();
}
