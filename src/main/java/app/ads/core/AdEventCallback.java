/*
 * Declares a one-method callback interface that is handed one AdEvent per call.
 */
package app.ads.core;

public interface AdEventCallback {
    void onEvent(AdEvent event);
}
