/*
 * Writes three boolean flags into a Bundle that is passed in as a plain Object.
 */
package app.ads.core;

import android.os.Bundle;

public final class BundleBooleanWriter implements SignalWriter {
    public final boolean debugFlag;
    public final boolean enabled;
    public final boolean testFlag;

    @Override
    public final void writeTo(Object obj) {
        // The argument must be a Bundle, otherwise this cast throws ClassCastException.
        Bundle bundle = (Bundle) obj;
        bundle.putBoolean("", this.debugFlag);
        bundle.putBoolean("", this.testFlag);
        bundle.putBoolean("", this.enabled);
    }

    /**
     * Only enabled can be set; debugFlag and testFlag are always false.
     */
    public BundleBooleanWriter(boolean enabled) {
        this.debugFlag = false;
        this.testFlag = false;
        this.enabled = enabled;
    }
}
