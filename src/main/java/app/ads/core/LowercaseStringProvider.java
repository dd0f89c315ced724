package app.ads.core;

import java.util.Locale;

import app.common.util.Logger;

/**
 * Provides a lowercase (ROOT locale) string derived from an input string.
 */
public final class LowercaseStringProvider implements Factory {
    public final TextSource source;

    public LowercaseStringProvider(TextSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // ROOT keeps the result the same whatever the device locale.
        String lowered = this.source.value.toLowerCase(Locale.ROOT);
        Logger.requireNonNull(lowered, "Cannot return null from a non-@Nullable @Provides method");
        return lowered;
    }
}
