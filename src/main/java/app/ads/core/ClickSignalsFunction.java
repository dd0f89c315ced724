/*
 * Turns a Uri into a future: it takes the host's engine for the custom-rendered click signals name
 * and chains a ClickSignalsRequest for that Uri on the host's executor.
 */
package app.ads.core;

import android.net.Uri;

public final class ClickSignalsFunction implements AsyncTransform {
    public final NativeAdEngine host;

    public ClickSignalsFunction(NativeAdEngine host) {
        this.host = host;
    }

    @Override
    public final AsyncResult apply(Object obj) {
        final NativeAdEngine engine = host;
        final Uri uri = (Uri) obj;
        return FutureUtils.transformAsync(
                engine.engineFor("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"),
                new ClickSignalsRequest(engine, uri),
                engine.executor
        );
    }
}
