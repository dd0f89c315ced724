/*
 * Reports an ad impression at most once per tracker and a session visibility event at most once.
 * For format 1 the impression fires on the first visible status change; for any other format it
 * fires in onAdLoaded. The two AtomicBoolean flags keep each report to one even when callbacks
 * race.
 */
package app.ads.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionTracker implements ClickEvent, ImpressionListener {
    public final AdRequest adRequest;
    public final AtomicBoolean impressionRecorded = new AtomicBoolean();
    public final SignalProducer listener;
    public final AtomicBoolean visibleReported = new AtomicBoolean();
    public final SessionDescriptor session;

    public ImpressionTracker(AdRequest adRequest, SignalProducer signalProducer, SessionDescriptor sessionDescriptor) {
        this.adRequest = adRequest;
        this.listener = signalProducer;
        this.session = sessionDescriptor;
    }

    @Override
    public final void onAdStatusChanged(VisibilityEvent visibilityEvent) {
        if (this.adRequest.format == 1 && visibilityEvent.visible && this.impressionRecorded.compareAndSet(false, true)) {
            this.listener.onAdImpression();
        }
        // Runs for every format: session handlers receive onAdVisible once, dispatched while
        // holding the session's lock.
        if (visibilityEvent.visible && this.visibleReported.compareAndSet(false, true)) {
            SessionDescriptor descriptor = this.session;
            synchronized (descriptor) {
                descriptor.dispatch(SessionHandler::onAdVisible);
            }
        }
    }

    @Override
    public final synchronized void onAdLoaded() {
        if (this.adRequest.format != 1 && this.impressionRecorded.compareAndSet(false, true)) {
            this.listener.onAdImpression();
        }
    }
}
