/*
 * Wires the providers for one native ad: the constructor builds factories over the parent
 * component's providers and the given modules, and the get methods read values from them. Most
 * groups follow one pattern. A local holder is merged with the parent's holders and sets into a
 * set provider, which then feeds a hub, emitter or dispatcher. Each provider is passed as a field
 * reference at construction. A field must therefore be assigned before any line that passes it, or
 * the factory receives null. The video controller closes a cycle with its handlers through a
 * delegating provider whose target is set last.
 */
package app.ads.core;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;

public final class NativeAdsComponent extends BaseAdsComponent {
    public Provider<ProvidedHolder<AdLifecycleObserver>> lifecycleObserver;
    public final AdsComponent parent;
    public Provider<View> viewProvider;
    public Provider<TokenService> tokenService;
    public Provider<VisitorSource> visitorSource;
    /**
     * Created at field initialization, before the constructor runs; the lifecycle observer,
     * context click and overlay listener holders all take this same module.
     */
    public final ListenerModule listenerModule = new ListenerModule();
    public Provider context;
    public Provider<AdRequestInfo> adRequestInfo;
    public Provider<Dispatcher> dispatcherProvider;
    public Provider<EventTriggerDispatcher> eventTriggerDispatcher;
    public Provider<ReportEmitter> reportEmitter;
    public Provider<ClickEventHub> clickEventHub;
    public Provider<WindowManager2> windowManager;
    public Provider<OverlayEventHub> overlayEventHub;
    public Provider<AdViewConfig> adViewConfig;
    public Provider<AssetLoader> assetLoader;
    public Provider<MediaConfig> mediaConfig;
    public Provider<RequestTracker> requestTracker;
    public Provider<VideoSource> videoSource;
    public Provider<VideoEventHub> videoEventHub;
    public Provider<ViewBinder> viewBinder;
    public Provider<PinManager> pinManager;
    public Provider<MediaAdapter> mediaAdapter;
    public Provider<MediaCoordinator> mediaCoordinator;
    public Provider<MediaSurface> mediaSurface;
    public Provider<MediaSettings> mediaSettings;
    public Provider<MediaEngine> mediaEngine;
    public Provider<AdVideoController> adVideoController;
    public Provider<String> stringProvider;
    public Provider<NativeAdHandler> nativeAdHandler;
    public Provider<NativeAdReporter> nativeAdReporter;
    public Provider<NativeAdLogger> nativeAdLogger;
    public Provider<NativeAdStateObserver> nativeAdStateObserver;
    public Provider<NativeAdContextHandler> nativeAdContextHandler;
    public Provider<NativeAdCanvas> nativeAdCanvas;
    public Provider<AssetCache> assetCache;
    public Provider<AssetRenderer> assetRenderer;
    public Provider<ScannerService> scannerService;
    public Provider<ProvidedHolder<GestureEvent>> gestureEventHolder;
    public Provider<ProvidedHolder<ClickEvent>> contextClickEventHolder;
    public Provider<ProvidedHolder<ClickEvent>> frameClickEventHolder;
    public Provider<ProvidedHolder<EventTrigger>> tokenEventTriggerHolder;
    public Provider<ProvidedHolder<EventTrigger>> cookieEventTriggerHolder;
    public Provider<ProvidedHolder<EventTrigger>> frameEventTriggerHolder;
    public Provider<AdSignals> adSignals;
    public Provider<CookieJar> cookieJar;
    public Provider<ScheduleTask> scheduleTask;
    public Provider<AdDescriptor> adDescriptor;
    public Provider<AdFrame> adFrame;
    public Provider<ProvidedHolder<AttributionEvent>> attributionEventHolder;
    public Provider<TimingEventEmitter> timingEventEmitter;
    public Provider<ProvidedHolder<MetadataHolder>> metadataHolder;
    public Provider<ProvidedHolder<ReportEvent>> reportEventHolder;
    public Provider<Set<ProvidedHolder<zzo>>> overlayListeners;
    public Provider<ProvidedHolder<zzo>> overlayListenerHolder;
    public Provider<Set<ProvidedHolder<VisitorTracker>>> visitorTrackers;
    public Provider<ProvidedHolder<VisitorTracker>> visitorTrackerHolder;
    public Provider<Set<ProvidedHolder<ClickEvent>>> clickEvents;
    public Provider<PinList> pinList;
    public Provider<ProvidedHolder<VideoController.VideoLifecycleCallbacks>> videoLifecycleCallbacksHolder;
    public Provider<Set<ProvidedHolder<VideoController.VideoLifecycleCallbacks>>> videoLifecycleCallbacks;
    public Provider<Set<ProvidedHolder<EventTrigger>>> eventTriggers;
    public Provider<Set<ProvidedHolder<MetadataHolder>>> metadataSet;
    public Provider<Set<ProvidedHolder<RatingListener>>> ratingListeners;
    public Provider<Set<ProvidedHolder<ReportEvent>>> reportEvents;
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> lifecycleObservers;
    public Provider<Set<ProvidedHolder<TimingEvent>>> timingEvents;
    public Provider<ProvidedHolder<TimingEvent>> timingEventHolder;
    public Provider<ServiceBundle> serviceBundle;
    public Provider<Set<ProvidedHolder<AttributionEvent>>> attributionEvents;
    public Provider<Set<ProvidedHolder<GestureEvent>>> gestureEvents;

    public NativeAdsComponent(AdsComponent parentComponent, AppModule appModule, AdViewModule adViewModule, MediaModule mediaModule, AdsModule nativeModule) {
        // Stored first, since nearly every following line reads the parent's providers.
        this.parent = parentComponent;
        adRequestInfo = new ContextProvider(appModule);
        // Built from adRequestInfo just above, so the two lines cannot swap.
        context = ProviderWrapper.wrap(new AdContextFactory(parent.applicationContext, adRequestInfo, parent.coreComponent.deviceInfo));
        lifecycleObserver = ProviderWrapper.wrap(new LifecycleObserverHolderFactory(listenerModule, context));
        // In every builder call here, the first argument equals the number of individual providers
        // added and the second the number of collection providers: here one holder and two parent
        // sets. Keep them in step when adding a source.
        SetBuilder lifecycleObserversBuilder = SetProviderFactory.builder(1, 2);
        lifecycleObserversBuilder.collectionProviders.add(parent.baseLifecycleObservers);
        lifecycleObserversBuilder.collectionProviders.add(parent.sharedLifecycleObservers);
        lifecycleObserversBuilder.individualProviders.add(lifecycleObserver);
        lifecycleObservers = lifecycleObserversBuilder.build();
        // The descriptor sees the parent's base and shared observers plus this component's own
        // holder; getAdRequestProvider returns it.
        adDescriptor = ProviderWrapper.wrap(new AdDescriptorFactory(lifecycleObservers));
        viewBinder = new ViewBinderProvider(appModule);
        viewProvider = new ViewProvider(adViewModule);
        // adFrame needs viewBinder and viewProvider from the two lines above, and then feeds the
        // timing, attribution, frame trigger and frame click holders.
        adFrame = ProviderWrapper.wrap(AdFrameFactory.create(parent.context, viewBinder, adRequestInfo, parent.requestConfig, viewProvider, parent.coreComponent.timeSource));
        // Each holder pairs its source with the shared default provider; the same shape repeats
        // for most holders below.
        timingEventHolder = new TimingEventHolderFactory(adFrame, (Provider) DefaultProviders.shared);
        // Two individual holders (the parent's base holder and this one) and two parent sets.
        // timingEventEmitter is the only consumer, and windowManager later builds on it.
        SetBuilder timingEventsBuilder = SetProviderFactory.builder(2, 2);
        timingEventsBuilder.individualProviders.add(parent.baseTimingEventHolder);
        timingEventsBuilder.collectionProviders.add(parent.baseTimingEvents);
        timingEventsBuilder.collectionProviders.add(parent.sharedTimingEvents);
        timingEventsBuilder.individualProviders.add(timingEventHolder);
        timingEvents = timingEventsBuilder.build();
        timingEventEmitter = ProviderWrapper.wrap(new TimingEventEmitterFactory(timingEvents));


        attributionEventHolder = new AttributionEventHolderFactory(adFrame, (Provider) DefaultProviders.shared);

        // Five sources, builder(3, 2): three holders, including this component's own, and the
        // parent's base and shared sets. scheduleTask is built from the result.
        SetBuilder attributionEventsBuilder = SetProviderFactory.builder(3, 2);
        attributionEventsBuilder.individualProviders.add(parent.baseAttributionEventHolder);
        attributionEventsBuilder.individualProviders.add(parent.sharedAttributionEventHolder);
        attributionEventsBuilder.collectionProviders.add(parent.baseAttributionEvents);
        attributionEventsBuilder.collectionProviders.add(parent.sharedAttributionEvents);
        attributionEventsBuilder.individualProviders.add(attributionEventHolder);
        attributionEvents = attributionEventsBuilder.build();

        scheduleTask = ProviderWrapper.wrap(new ScheduleTaskFactory(attributionEvents));
        // tokenService backs three holders: the token event trigger, metadata and gesture event
        // holders.
        tokenService = ProviderWrapper.wrap(TokenServiceFactory.create(parent.context, parent.coreComponent.tokenStore, parent.coreComponent.tokenConfig, viewBinder, adRequestInfo));

        tokenEventTriggerHolder = ProviderWrapper.wrap(new TokenEventTriggerHolderFactory(tokenService, (Provider) DefaultProviders.shared));
        visitorSource = ProviderWrapper.wrap(VisitorSourceFactory.instance);
        visitorTrackerHolder = new VisitorTrackerHolderFactory(visitorSource, (Provider) DefaultProviders.shared);
        // The visitor chain runs source, holder, set, cookie jar, cookie trigger holder; the set
        // adds only the parent's base trackers.
        SetBuilder visitorTrackersBuilder = SetProviderFactory.builder(1, 1);
        visitorTrackersBuilder.collectionProviders.add(parent.baseVisitorTrackers);
        visitorTrackersBuilder.individualProviders.add(visitorTrackerHolder);
        visitorTrackers = visitorTrackersBuilder.build();
        cookieJar = ProviderWrapper.wrap(new CookieJarFactory(visitorTrackers, adRequestInfo));
        cookieEventTriggerHolder = new CookieEventTriggerHolderFactory(cookieJar, (Provider) DefaultProviders.shared);
        frameEventTriggerHolder = new FrameEventTriggerHolderFactory(adFrame, (Provider) DefaultProviders.shared);

        // The widest trigger set. builder(5, 2) counts five holders: the parent's base and shared
        // holders plus the token, cookie and frame holders. The parent's two sets follow, seven
        // sources in all.
        SetBuilder eventTriggersBuilder = SetProviderFactory.builder(5, 2);
        eventTriggersBuilder.individualProviders.add(parent.baseEventTriggerHolder);
        eventTriggersBuilder.individualProviders.add(parent.sharedEventTriggerHolder);
        eventTriggersBuilder.collectionProviders.add(parent.baseEventTriggers);
        eventTriggersBuilder.collectionProviders.add(parent.sharedEventTriggers);
        eventTriggersBuilder.individualProviders.add(tokenEventTriggerHolder);
        eventTriggersBuilder.individualProviders.add(cookieEventTriggerHolder);
        eventTriggersBuilder.individualProviders.add(frameEventTriggerHolder);
        eventTriggers = eventTriggersBuilder.build();

        // Also passed to mediaCoordinator below, so it must exist before that line.
        eventTriggerDispatcher = ProviderWrapper.wrap(new EventTriggerDispatcherFactory(eventTriggers));

        // reportEmitter depends only on adRequestInfo and the parent's request config.
        reportEmitter = ProviderWrapper.wrap(new ReportEmitterFactory(adRequestInfo, parent.requestConfig));
        reportEventHolder = new ReportEventHolderFactory(reportEmitter, (Provider) DefaultProviders.shared);
        // Report events merge the parent's base set with this component's report holder before
        // reaching the dispatcher.
        SetBuilder reportEventsBuilder = SetProviderFactory.builder(1, 1);
        reportEventsBuilder.collectionProviders.add(parent.baseReportEvents);
        reportEventsBuilder.individualProviders.add(reportEventHolder);
        reportEvents = reportEventsBuilder.build();
        dispatcherProvider = ProviderWrapper.wrap(new DispatcherFactory(reportEvents));

        // Uses listenerModule and context, like the lifecycle observer holder.
        contextClickEventHolder = ProviderWrapper.wrap(new ContextClickEventHolderFactory(listenerModule, context));
        frameClickEventHolder = new FrameClickEventHolderFactory(adFrame, (Provider) DefaultProviders.shared);
        // builder(6, 3): six holders (base, shared, global, default, context, frame) and three
        // parent sets. clickEventHub, and through it serviceBundle, see all nine.
        SetBuilder clickEventsBuilder = SetProviderFactory.builder(6, 3);
        clickEventsBuilder.individualProviders.add(parent.baseClickEventHolder);
        clickEventsBuilder.individualProviders.add(parent.sharedClickEventHolder);
        clickEventsBuilder.individualProviders.add(parent.globalClickEventHolder);
        clickEventsBuilder.collectionProviders.add(parent.baseClickEvents);
        clickEventsBuilder.collectionProviders.add(parent.sharedClickEvents);
        clickEventsBuilder.collectionProviders.add(parent.globalClickEvents);
        clickEventsBuilder.individualProviders.add(parent.defaultClickEventHolder);
        clickEventsBuilder.individualProviders.add(contextClickEventHolder);
        clickEventsBuilder.individualProviders.add(frameClickEventHolder);
        clickEvents = clickEventsBuilder.build();

        clickEventHub = ProviderWrapper.wrap(new ClickEventHubFactory(clickEvents));

        // windowManager is built from timingEventEmitter, so the timing-event set must already exist.
        this.windowManager = ProviderWrapper.wrap(new WindowManager2Factory(timingEventEmitter));

        // Depends on windowManager, so it follows that line; the set adds only the parent's base
        // overlay listeners.
        overlayListenerHolder = new OverlayListenerHolderFactory(listenerModule, windowManager);
        SetBuilder overlayListenersBuilder = SetProviderFactory.builder(1, 1);
        overlayListenersBuilder.collectionProviders.add(parent.baseOverlayListeners);
        overlayListenersBuilder.individualProviders.add(overlayListenerHolder);
        overlayListeners = overlayListenersBuilder.build();
        overlayEventHub = ProviderWrapper.wrap(new OverlayEventHubFactory(overlayListeners));

        // adViewConfig also feeds assetLoader and the native handler factories below.
        adViewConfig = new AdViewConfigFactory(adViewModule);
        videoSource = new VideoSourceFactory(adViewConfig);
        // Built from the media module over videoSource and given the core component's executor;
        // adViewConfig must precede videoSource.
        videoLifecycleCallbacksHolder = new VideoLifecycleCallbacksHolderFactory(mediaModule, videoSource, parent.coreComponent.executor);
        SetBuilder videoLifecycleCallbacksBuilder = SetProviderFactory.builder(1, 1);
        videoLifecycleCallbacksBuilder.collectionProviders.add(parent.baseVideoLifecycleCallbacks);
        videoLifecycleCallbacksBuilder.individualProviders.add(videoLifecycleCallbacksHolder);
        videoLifecycleCallbacks = videoLifecycleCallbacksBuilder.build();
        videoEventHub = ProviderWrapper.wrap(new VideoEventHubFactory(videoLifecycleCallbacks));

        metadataHolder = ProviderWrapper.wrap(new MetadataHolderFactory(tokenService, (Provider) DefaultProviders.shared));
        // builder(1, 0): metadataSet holds only this component's holder, with no parent set.
        SetBuilder metadataSetBuilder = SetProviderFactory.builder(1, 0);
        metadataSetBuilder.individualProviders.add(metadataHolder);
        metadataSet = metadataSetBuilder.build();
        pinManager = ProviderWrapper.wrap(new PinManagerFactory(metadataSet));

        // builder(0, 1): rating listeners come only from the parent's base set.
        SetBuilder ratingListenersBuilder = SetProviderFactory.builder(0, 1);
        ratingListenersBuilder.collectionProviders.add(parent.baseRatingListeners);
        ratingListeners = ratingListenersBuilder.build();
        pinList = new PinListFactory(ratingListeners);

        gestureEventHolder = ProviderWrapper.wrap(new GestureEventHolderFactory(tokenService, (Provider) DefaultProviders.shared));
        // Gesture events hold only the token-backed holder; scannerService combines them with
        // pinList and the shared default provider.
        SetBuilder gestureEventsBuilder = SetProviderFactory.builder(1, 0);
        gestureEventsBuilder.individualProviders.add(gestureEventHolder);
        gestureEvents = gestureEventsBuilder.build();
        scannerService = ProviderWrapper.wrap(new ScannerServiceFactory(pinList, gestureEvents, (Provider) DefaultProviders.shared));

        // stringProvider goes to adSignals and to three of the handler factories.
        stringProvider = new AppStringFactory(appModule);
        adSignals = new SignalHolder(adRequestInfo, stringProvider);
        // serviceBundle takes adDescriptor and clickEventHub, so it has to follow both groups
        // above.
        serviceBundle = ServiceBundleFactory.create(viewBinder, adRequestInfo, adDescriptor, clickEventHub, parent.serviceConfig, adSignals);
        mediaEngine = new MediaEngineFactory(mediaModule);
        mediaSurface = new MediaSurfaceFactory(mediaModule);
        mediaSettings = new MediaSettingsFactory(mediaModule);
        // The coordinator uses eventTriggerDispatcher and scheduleTask built earlier, plus the
        // three media providers just above.
        mediaCoordinator = ProviderWrapper.wrap(new MediaCoordinatorFactory(mediaEngine, mediaSurface, mediaSettings, eventTriggerDispatcher, scheduleTask, parent.applicationContext, adRequestInfo, parent.coreComponent.sdkVersion, parent.adEnvironment));
        mediaAdapter = new MediaAdapterFactory(mediaModule, mediaCoordinator);
        // requestTracker reads only adRequestInfo; it is shared by assetRenderer and the video
        // controller.
        requestTracker = ProviderWrapper.wrap(new RequestTrackerFactory(adRequestInfo));
        mediaConfig = new MediaConfigFactory(mediaModule);
        assetLoader = new AssetLoaderFactory(adViewConfig);
        assetCache = ProviderWrapper.wrap(new AssetCacheFactory(assetLoader));
        // Needs requestTracker, mediaConfig and assetCache from the lines just above;
        // assetRenderer then goes to the context handler and to the video controller.
        assetRenderer = AssetRendererFactory.create(parent.rendererSettings, parent.adEnvironment, requestTracker, adViewConfig, mediaConfig, parent.coreComponent.executor, (Provider) DefaultProviders.shared, assetCache);

        // The handlers below need the controller, which in turn needs them, so it is wired through a delegate.
        adVideoController = new DelegatingProvider<>();
        // These factories hold adVideoController as a reference; its target is filled in at the
        // end of the constructor.
        nativeAdHandler = ProviderWrapper.wrap(new NativeAdHandlerFactory(stringProvider, adVideoController, adViewConfig));
        nativeAdReporter = ProviderWrapper.wrap(new NativeAdReporterFactory(stringProvider, adVideoController, adViewConfig));
        nativeAdLogger = ProviderWrapper.wrap(new NativeAdLoggerFactory(stringProvider, adVideoController, adViewConfig));
        nativeAdStateObserver = ProviderWrapper.wrap(new NativeAdStateObserverFactory(adVideoController, adViewConfig));
        nativeAdContextHandler = ProviderWrapper.wrap(new NativeAdContextHandlerFactory(parent.context, adViewConfig, assetRenderer, adVideoController));
        // nativeAdCanvas does not take the controller, so it sits outside the cycle.
        nativeAdCanvas = new NativeAdCanvasFactory(adViewModule, parent.context, parent.adEnvironment);
        // The delegate is set only after every provider that takes adVideoController exists. The
        // controller factory is given those same five providers plus nativeAdCanvas.
        DelegatingProvider.setDelegate(adVideoController, ProviderWrapper.wrap(AdVideoControllerFactory.create(serviceBundle, parent.coreComponent.executor, adViewConfig, mediaAdapter, assetRenderer, requestTracker, parent.nativeAdSettings, nativeAdHandler, nativeAdReporter, nativeAdLogger, nativeAdStateObserver, nativeAdContextHandler, nativeAdCanvas, parent.coreComponent.timeSource, parent.coreComponent.sdkVersion, parent.context, assetCache, visitorSource)));
    }

    @Override
    public final AdDescriptor getAdRequestProvider() {
        // Reads the descriptor built over the merged lifecycle observer set.
        return adDescriptor.get();
    }

    @Override
    public final EventTriggerDispatcher getAdConfigProvider() {
        // Returns the dispatcher over the seven-source event trigger set.
        return eventTriggerDispatcher.get();
    }

    @Override
    public final AdInfoBundle createAdInfo() {
        // Calls get on nine providers each time. createAdInfoSecondary passes the same nine in the
        // same order, so keep the two lists in step.
        return new AdInfoBundle(
            scheduleTask.get(),
            eventTriggerDispatcher.get(),
            timingEventEmitter.get(),
            clickEventHub.get(),
            parent.sharedEventSource.get(),
            overlayEventHub.get(),
            videoEventHub.get(),
            pinManager.get(),
            scannerService.get()
        );
    }

    @Override
    public final SecondaryAdInfoBundle createAdInfoSecondary() {
        return new SecondaryAdInfoBundle(
            scheduleTask.get(),
            eventTriggerDispatcher.get(),
            timingEventEmitter.get(),
            clickEventHub.get(),
            parent.sharedEventSource.get(),
            overlayEventHub.get(),
            videoEventHub.get(),
            pinManager.get(),
            scannerService.get()
        );
    }

    @Override
    public final AdVideoController getAdVideoController() {
        // Reads through the delegating provider, whose target was set at the end of the
        // constructor.
        return adVideoController.get();
    }
}
