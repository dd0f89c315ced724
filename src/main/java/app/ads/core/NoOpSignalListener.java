/*
 * Implements SignalListener by ignoring every state change; it is shared through one static
 * INSTANCE.
 */
package app.ads.core;

import android.content.Context;

public final class NoOpSignalListener
implements SignalListener {
    public static final SignalListener INSTANCE = new NoOpSignalListener();

    @Override
    public final void onStateChanged(boolean state, Context context) {
    }
}
