package app.ads.core;

import android.content.Context;

/**
 * Lifecycle callbacks for ad components.
 */
public interface AdLifecycleObserver {
    /**
     * Each callback is given the context for that event.
     */
    void onPause(Context context);

    void onResume(Context context);

    void onDestroy(Context context);
}
