package app.ads.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImpressionTracker implements ClickEvent, ImpressionListener {
    public final AdRequest adConfig;
    public final AtomicBoolean impressionRecorded = new AtomicBoolean();
    public final SignalProducer listener;
    public final AtomicBoolean clickRecorded = new AtomicBoolean();
    public final SessionDescriptor session;

    public ImpressionTracker(AdRequest adRequest, SignalProducer signalProducer, SessionDescriptor sessionDescriptor) {
        this.adConfig = adRequest;
        this.listener = signalProducer;
        this.session = sessionDescriptor;
    }

    @Override
    public final void onAdStatusChanged(VisibilityEvent visibilityEvent) {
        if (this.adConfig.format == 1 && visibilityEvent.visible && this.impressionRecorded.compareAndSet(false, true)) {
            this.listener.onAdImpression();
        }
        if (visibilityEvent.visible && this.clickRecorded.compareAndSet(false, true)) {
            SessionDescriptor descriptor = this.session;
            synchronized (descriptor) {
                descriptor.dispatch(SessionHandler::onAdVisible);
            }
        }
    }

    @Override
    public final synchronized void onAdLoaded() {
        if (this.adConfig.format != 1 && this.impressionRecorded.compareAndSet(false, true)) {
            this.listener.onAdImpression();
        }
    }
}
