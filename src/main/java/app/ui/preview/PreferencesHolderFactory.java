package app.ui.preview;

import app.stats.FlagsPrefsHolder;

public final class PreferencesHolderFactory extends g.l.c.i implements g.l.b.a_2<FlagsPrefsHolder> {

    @Override
    public Object a() {
        return new FlagsPrefsHolder();
    }

    public PreferencesHolderFactory() {
        super(0);
    }
    /**
     * One shared factory; each lazy value still builds its own FlagsPrefsHolder.
     */
    public final static PreferencesHolderFactory INSTANCE = new PreferencesHolderFactory();
}
