/*
 * Forwards a loaded content ad to the app's OnContentAdLoadedListener, wrapping the
 * ContentAdHandle in a ContentAdWrapper before the listener receives it.
 */
package app.ads.core;

import com.google.android.gms.ads.formats.NativeContentAd;

public final class ContentAdLoadedRelay extends ContentAdListenerStub {
    public final NativeContentAd.OnContentAdLoadedListener listener;

    public ContentAdLoadedRelay(NativeContentAd.OnContentAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void notifyContentAdLoaded(ContentAdHandle content) {
        this.listener.onContentAdLoaded(new ContentAdWrapper(content));
    }
}
