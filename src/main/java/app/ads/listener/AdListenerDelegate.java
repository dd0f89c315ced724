/*
 * Adapts the Google Mobile Ads AdListener to an AdEventListener by passing each callback straight
 * to the wrapped listener with the same arguments, except onAdImpression, which is swallowed.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

/** Forwards ad callbacks to an {@link AdEventListener}. */
public final class AdListenerDelegate extends AdListener {
    public final AdEventListener listener;

    public AdListenerDelegate(AdEventListener adListener) {
        Intrinsics.checkNotNullParameter(adListener, "adListener");
        this.listener = adListener;
    }

    @Override
    public void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        this.listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        this.listener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        this.listener.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        this.listener.onAdOpened();
    }

    /**
     * Impressions are not forwarded; this override does nothing, so the AdEventListener never
     * hears of them.
     */
    @Override
    public void onAdImpression() {}
}
