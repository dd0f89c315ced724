/*
 * Builds the object graph for full-screen ads. The constructor creates dozens of providers from
 * the given modules, from the core component's shared providers and from providers it has already
 * created. SetFactory builders merge the core component's listener providers with listeners built
 * here, and each merged set feeds a single downstream provider. The getters and the two bundle
 * builders only call get on fields the constructor assigned, so the whole graph has to be wired
 * before any of them runs. The rewarded and interstitial bundles receive the same nine objects in
 * the same order.
 */
package app.ads.core;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzc;

import java.util.Set;

import org.json.JSONObject;

public final class FullScreenAdsComponent extends AdsComponentBase {
    /**
     * Core component that supplies context, executors, shared configs and the core listener
     * collections; it is kept so the bundle builders can read its metadataHolderProvider.
     */
    public final CoreComponent dependencies;
    /**
     * Assigned at field initialization, before the constructor body runs, so adapterProvider,
     * clickListenerProvider and overlayProvider can use it.
     */
    public final ListenerModule listenerModule = new ListenerModule();
    public final AppModule appModule;
    public final AdsRequestModule adModule;
    /**
     * Created in the constructor and passed only to the factory behind clickHandlerProvider.
     */
    public final TagHolder tagHolder;
    /**
     * Created in the constructor and passed only to ResourceFactory.create for bannerProvider.
     */
    public final ResourceHolder resourceHolder;
    /**
     * A plain factory over appModule that is not wrapped in DoubleCheck; most providers below take
     * it as an input.
     */
    public Provider<AdRequest> adRequestProvider;
    public Provider contextSignalProvider;
    public Provider<ProvidedHolder<AdLifecycleObserver>> adapterProvider;
    public Provider<AdCache> cacheProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<RequestSignals> requestProvider;
    public Provider<AdLoader> loaderProvider;
    public Provider<AdPoster> postProvider;
    public Provider<AdResponse> responseProvider;
    /**
     * One of the collections merged into lifecycleObserverSetProvider; that merged set is the only
     * input of descriptorProvider.
     */
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> rendererSetProvider;
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> lifecycleObserverSetProvider;
    public Provider<AdDescriptor> descriptorProvider;
    public Provider<AdPair> pairProvider;
    public Provider<View> viewProvider;
    public Provider<AdFrame> frameProvider;
    /**
     * Joins the core reward listeners in timingSetProvider, which is the only input of
     * rewardProvider.
     */
    public Provider<ProvidedHolder<RewardListener>> timingProvider;
    public Provider<Set<ProvidedHolder<RewardListener>>> timingSetProvider;
    public Provider<RewardDispatcher> rewardProvider;
    public Provider<ProvidedHolder<AttributionListener>> attributionProvider;
    public Provider<Set<ProvidedHolder<AttributionListener>>> attributionSetProvider;
    public Provider<ScheduleTask> scheduleProvider;
    public Provider<AdToken> tokenProvider;
    public Provider<ProvidedHolder<AdEventListener>> eventProvider;
    public Provider<Set<ProvidedHolder<CookieListener>>> cookieListenerSetProvider;
    public Provider<CookieDispatcher> cookieProvider;
    public Provider<ProvidedHolder<AdEventListener>> listenerProvider;
    public Provider<ProvidedHolder<AdEventListener>> callbackProvider;
    public Provider<Set<ProvidedHolder<AdEventListener>>> callbackSetProvider;
    public Provider<Set<ProvidedHolder<AdEventListener>>> listenerSetProvider;
    public Provider<SignalProducer> signalProducerProvider;
    public Provider<CacheManager> cacheManagerProvider;
    public Provider<ProvidedHolder<ReportListener>> reporterProvider;
    public Provider<Set<ProvidedHolder<ReportListener>>> reporterSetProvider;
    public Provider<ReportDispatcher> dispatcherProvider;
    public Provider<ProvidedHolder<SessionHandler>> handlerProvider;
    public Provider<Set<ProvidedHolder<SessionHandler>>> handlerSetProvider;
    public Provider<SessionDescriptor> sessionProvider;
    /**
     * A single tracker from this provider is used both as a click listener through clickProvider
     * and as an impression listener through ratingSetProvider.
     */
    public Provider<ImpressionTracker> impressionProvider;
    public Provider<Set<ProvidedHolder<ClickEvent>>> clickProvider;
    public Provider<ProvidedHolder<ClickEvent>> clickListenerProvider;
    public Provider<ProvidedHolder<ClickEvent>> viewabilityProvider;
    public Provider<Set<ProvidedHolder<ClickEvent>>> clickSetProvider;
    public Provider<ViewabilityChecker> viewabilityCheckerProvider;
    public Provider<VideoState> videoStateProvider;
    public Provider<ProvidedHolder<zzo>> overlayProvider;
    public Provider<Set<ProvidedHolder<zzo>>> overlaySetProvider;
    public Provider<PlaybackTracker> playbackProvider;
    public Provider<Set<ProvidedHolder<VideoController.VideoLifecycleCallbacks>>> videoCallbackSetProvider;
    public Provider<MediaManager> mediaProvider;
    public Provider<ProvidedHolder<MetadataListener>> metadataProvider;
    public Provider<Set<ProvidedHolder<MetadataListener>>> metadataSetProvider;
    public Provider<MetadataDispatcher> metadataDispatcherProvider;
    public Provider<Set<ProvidedHolder<GestureListener>>> gestureListenerSetProvider;
    public Provider<GestureDispatcher> gestureProvider;
    public Provider<ProvidedHolder<ScanListener>> scanListenerProvider;
    public Provider<Set<ProvidedHolder<ScanListener>>> scanListenerSetProvider;
    public Provider<Scanner> scannerProvider;
    public Provider<Set<ProvidedHolder<ImpressionListener>>> ratingSetProvider;
    public Provider<Set<ProvidedHolder<ImpressionListener>>> notifierSetProvider;
    public Provider<Set<ProvidedHolder<ImpressionListener>>> impressionListenerSetProvider;
    public Provider<ImpressionDispatcher> impressionDispatcherProvider;
    public Provider<BannerResource> bannerProvider;
    public Provider<zzc> clickHandlerProvider;
    public Provider<Set<ProvidedHolder<ProcessorListener>>> processorListenerSetProvider;
    public Provider<Processor> processorProvider;
    public Provider<ControllerRoot> controllerRootProvider;

    public FullScreenAdsComponent(CoreComponent coreComponent, AppModule appModule, AdsRequestModule adModule, ComponentModule componentModule) {
        this.dependencies = coreComponent;
        this.appModule = appModule;
        this.adModule = adModule;
        this.tagHolder = new TagHolder();
        this.resourceHolder = new ResourceHolder();
        // The local adRequestFactory feeds contextSignalProvider; later factories read the same
        // object through adRequestProvider.
        AdRequestFactory adRequestFactory = new AdRequestFactory(appModule);
        this.adRequestProvider = adRequestFactory;
        // Combines the app context, the ad request and the shared signal config. The factory is
        // wrapped with DoubleCheck.provider, while adRequestProvider, pairProvider and
        // viewProvider stay plain factories.
        this.contextSignalProvider = DoubleCheck.provider(new SignalFactory(coreComponent.appContextProvider, adRequestFactory, coreComponent.sharedComponent.signalConfigProvider));
        // adapterProvider and clickListenerProvider both pair listenerModule with
        // contextSignalProvider; the first becomes a lifecycle observer and the second a click
        // listener.
        this.adapterProvider = DoubleCheck.provider(new AdapterFactory(this.listenerModule, this.contextSignalProvider));
        this.cacheProvider = DoubleCheck.provider(new CacheFactory(this.dependencies.sharedComponent.cacheConfigProvider));
        this.jsonProvider = DoubleCheck.provider(new JsonFactory(adRequestProvider));
        // The request signals take the ad request, version info, the JSON from jsonProvider and
        // the shared time source, so jsonProvider must be built first.
        this.requestProvider = DoubleCheck.provider(new RequestFactory(adRequestProvider, this.dependencies.sharedComponent.versionInfoProvider, jsonProvider, TimeSourceFactoryHolder.INSTANCE));
        this.loaderProvider = DoubleCheck.provider(new LoaderFactory(dependencies.contextProvider, requestProvider));
        // PostFactory's third input is NullProviderHolder.INSTANCE, cast to a raw Provider so it
        // fits the parameter type.
        this.postProvider = DoubleCheck.provider(new PostFactory(requestProvider, cacheProvider, (Provider) NullProviderHolder.INSTANCE));
        // The response combines the cache, loader and poster with the shared time and handler
        // providers. rendererSetProvider, callbackSetProvider, notifierSetProvider and
        // controllerRootProvider all read it, so it must exist before any of them.
        this.responseProvider = DoubleCheck.provider(ResponseFactory.create(cacheProvider, loaderProvider, coreComponent.sharedComponent.timeProvider, postProvider, coreComponent.sharedComponent.handlerProvider));
        // ExecutorFactoryHolder.INSTANCE is cast to a raw Provider here and in every listener
        // factory below that takes an executor provider.
        this.rendererSetProvider = DoubleCheck.provider(new RendererFactory(responseProvider, (Provider) ExecutorFactoryHolder.INSTANCE, jsonProvider));
        // The two builder arguments are the counts of individual and collection providers added
        // next: 1 (adapterProvider) and 3 (two core sets plus rendererSetProvider).
        SetBuilder lifecycleObserverBuilder = SetFactory.builder(1, 3);
        lifecycleObserverBuilder.collectionProviders.add(dependencies.lifecycleObserverSetProvider);
        lifecycleObserverBuilder.collectionProviders.add(dependencies.secondaryLifecycleObserverSetProvider);
        lifecycleObserverBuilder.individualProviders.add(adapterProvider);
        lifecycleObserverBuilder.collectionProviders.add(rendererSetProvider);
        SetFactory lifecycleObserverSet = lifecycleObserverBuilder.build();
        this.lifecycleObserverSetProvider = lifecycleObserverSet;
        // getDescriptor returns the value built from this merged lifecycle observer set.
        this.descriptorProvider = DoubleCheck.provider(new DescriptorFactory(lifecycleObserverSet));
        this.pairProvider = new AdPairFactory(appModule);
        ViewFactory viewFactory = new ViewFactory(adModule);
        this.viewProvider = viewFactory;
        // The frame combines the context, pairProvider, the ad request, viewFactory and both the
        // background and UI executors. Later factories take this frame provider.
        this.frameProvider = DoubleCheck.provider(FrameFactory.create(dependencies.contextProvider, pairProvider, adRequestProvider, dependencies.backgroundExecutorProvider, viewFactory, dependencies.sharedComponent.uiExecutorProvider));
        // timingProvider, attributionProvider, callbackProvider and viewabilityProvider all wrap
        // frameProvider with the executor holder, so the frame provider reaches the reward,
        // attribution, event and click listener sets.
        this.timingProvider = new TimingProvider(frameProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        // 2 individual providers (the core reward listener and timingProvider) and 2 core
        // collections.
        SetBuilder timingBuilder = SetFactory.builder(2, 2);
        timingBuilder.individualProviders.add(coreComponent.rewardListenerProvider);
        timingBuilder.collectionProviders.add(coreComponent.rewardListenerSetProvider);
        timingBuilder.collectionProviders.add(coreComponent.secondaryRewardListenerSetProvider);
        timingBuilder.individualProviders.add(timingProvider);
        SetFactory timingSet = timingBuilder.build();
        this.timingSetProvider = timingSet;
        // rewardProvider is read by videoStateProvider, controllerRootProvider and both bundle
        // builders.
        this.rewardProvider = DoubleCheck.provider(new RewardFactory(timingSet));
        this.attributionProvider = new AttributionProvider(frameProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        // 3 individual providers (two core attribution listeners and attributionProvider) and 2
        // core collections; the merged set feeds scheduleProvider.
        SetBuilder attributionBuilder = SetFactory.builder(3, 2);
        attributionBuilder.individualProviders.add(coreComponent.attributionListenerProvider);
        attributionBuilder.individualProviders.add(coreComponent.secondaryAttributionListenerProvider);
        attributionBuilder.collectionProviders.add(coreComponent.attributionListenerSetProvider);
        attributionBuilder.collectionProviders.add(coreComponent.secondaryAttributionListenerSetProvider);
        attributionBuilder.individualProviders.add(attributionProvider);
        SetFactory attributionSet = attributionBuilder.build();
        this.attributionSetProvider = attributionSet;
        this.scheduleProvider = DoubleCheck.provider(new ScheduleFactory(attributionSet));
        // The token combines the context, the shared token config and store, pairProvider and the
        // ad request. It backs three separate listener providers: eventProvider, metadataProvider
        // and scanListenerProvider.
        this.tokenProvider = DoubleCheck.provider(TokenFactory.create(coreComponent.contextProvider, coreComponent.sharedComponent.tokenConfigProvider, coreComponent.sharedComponent.tokenStoreProvider, pairProvider, adRequestProvider));
        this.eventProvider = DoubleCheck.provider(new EventProvider(tokenProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
        // builder(0, 1) holds a single core collection, so this set only passes the core cookie
        // listeners on to CookieFactory. The video callback, gesture and processor sets below
        // follow the same pattern.
        SetBuilder cookieListenerBuilder = SetFactory.builder(0, 1);
        cookieListenerBuilder.collectionProviders.add(coreComponent.cookieListenerSetProvider);
        SetFactory cookieListenerSet = cookieListenerBuilder.build();
        this.cookieListenerSetProvider = cookieListenerSet;
        // cookieProvider feeds two adapters: listenerProvider for the event listener set and
        // handlerProvider for the session handler set.
        this.cookieProvider = DoubleCheck.provider(new CookieFactory(cookieListenerSet, adRequestProvider));
        this.listenerProvider = new CookieProvider(cookieProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        this.callbackProvider = new CallbackProvider(frameProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        // Unlike callbackProvider, which returns one holder, this factory returns a whole set
        // built from the response and the JSON, so it is added as a collection.
        this.callbackSetProvider = DoubleCheck.provider(new CallbackSetFactory(responseProvider, (Provider) ExecutorFactoryHolder.INSTANCE, jsonProvider));
        // 5 individual providers (two core event listeners, eventProvider, listenerProvider and
        // callbackProvider) and 3 collections (two core sets and callbackSetProvider).
        SetBuilder listenerBuilder = SetFactory.builder(5, 3);
        listenerBuilder.individualProviders.add(coreComponent.eventListenerProvider);
        listenerBuilder.individualProviders.add(coreComponent.secondaryEventListenerProvider);
        listenerBuilder.collectionProviders.add(coreComponent.eventListenerSetProvider);
        listenerBuilder.collectionProviders.add(coreComponent.secondaryEventListenerSetProvider);
        listenerBuilder.individualProviders.add(eventProvider);
        listenerBuilder.individualProviders.add(listenerProvider);
        listenerBuilder.individualProviders.add(callbackProvider);
        listenerBuilder.collectionProviders.add(callbackSetProvider);
        SetFactory listenerSet = listenerBuilder.build();
        this.listenerSetProvider = listenerSet;
        // signalProducerProvider is returned by getController, goes into both bundles and reports
        // impressions through impressionProvider.
        this.signalProducerProvider = DoubleCheck.provider(new SignalProducerFactory(listenerSet));
        // The cache manager runs on the core background executor; reporterProvider adapts it into
        // a report listener for dispatcherProvider's set.
        this.cacheManagerProvider = DoubleCheck.provider(new CacheManagerFactory(adRequestProvider, coreComponent.backgroundExecutorProvider));
        this.reporterProvider = new ReportProvider(cacheManagerProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        SetBuilder reporterBuilder = SetFactory.builder(1, 1);
        reporterBuilder.collectionProviders.add(coreComponent.reportListenerSetProvider);
        reporterBuilder.individualProviders.add(reporterProvider);
        SetFactory reporterSet = reporterBuilder.build();
        this.reporterSetProvider = reporterSet;
        this.dispatcherProvider = DoubleCheck.provider(new DispatcherFactory(reporterSet));
        this.handlerProvider = new SessionProvider(cookieProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        // 1 core session handler collection plus handlerProvider. The set backs sessionProvider,
        // which ImpressionTracker uses to dispatch onAdVisible.
        SetBuilder handlerBuilder = SetFactory.builder(1, 1);
        handlerBuilder.collectionProviders.add(coreComponent.sessionHandlerSetProvider);
        handlerBuilder.individualProviders.add(handlerProvider);
        SetFactory handlerSet = handlerBuilder.build();
        this.handlerSetProvider = handlerSet;
        this.sessionProvider = DoubleCheck.provider(new SessionFactory(handlerSet));
        // The tracker needs the ad request, the signal producer and the session, so all three must
        // be wired before it.
        this.impressionProvider = DoubleCheck.provider(new ImpressionFactory(this.adRequestProvider, this.signalProducerProvider, this.sessionProvider));
        this.clickProvider = new ClickFactory(adModule, impressionProvider);
        this.clickListenerProvider = DoubleCheck.provider(new ClickListenerFactory(this.listenerModule, this.contextSignalProvider));
        this.viewabilityProvider = new ViewabilityProvider(frameProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        // 6 individual providers (four core click providers, clickListenerProvider and
        // viewabilityProvider) and 4 collections (three core sets and clickProvider).
        SetBuilder clickBuilder = SetFactory.builder(6, 4);
        clickBuilder.individualProviders.add(coreComponent.clickEventProvider);
        clickBuilder.individualProviders.add(coreComponent.secondaryClickEventProvider);
        clickBuilder.individualProviders.add(coreComponent.tertiaryClickEventProvider);
        clickBuilder.collectionProviders.add(coreComponent.clickEventSetProvider);
        clickBuilder.collectionProviders.add(coreComponent.secondaryClickEventSetProvider);
        clickBuilder.collectionProviders.add(coreComponent.tertiaryClickEventSetProvider);
        clickBuilder.individualProviders.add(coreComponent.extraClickEventProvider);
        clickBuilder.collectionProviders.add(clickProvider);
        clickBuilder.individualProviders.add(clickListenerProvider);
        clickBuilder.individualProviders.add(viewabilityProvider);
        SetFactory clickSet = clickBuilder.build();
        this.clickSetProvider = clickSet;
        // The merged click set is the only input of viewabilityCheckerProvider, which goes into
        // both bundles.
        this.viewabilityCheckerProvider = DoubleCheck.provider(new VideoFactory(clickSet));
        // The video state depends only on rewardProvider. overlayProvider pairs it with
        // listenerModule, and the resulting overlay set feeds playbackProvider.
        this.videoStateProvider = DoubleCheck.provider(new VideoSetFactory(rewardProvider));
        this.overlayProvider = new OverlayFactory(listenerModule, videoStateProvider);
        SetBuilder overlayBuilder = SetFactory.builder(1, 1);
        overlayBuilder.collectionProviders.add(coreComponent.overlayListenerSetProvider);
        overlayBuilder.individualProviders.add(overlayProvider);
        SetFactory overlaySet = overlayBuilder.build();
        this.overlaySetProvider = overlaySet;
        this.playbackProvider = DoubleCheck.provider(new PlaybackFactory(overlaySet));
        SetBuilder videoCallbackBuilder = SetFactory.builder(0, 1);
        videoCallbackBuilder.collectionProviders.add(coreComponent.videoCallbackSetProvider);
        SetFactory videoCallbackSet = videoCallbackBuilder.build();
        this.videoCallbackSetProvider = videoCallbackSet;
        this.mediaProvider = DoubleCheck.provider(new MediaFactory(videoCallbackSet));
        this.metadataProvider = DoubleCheck.provider(new MetadataFactory(tokenProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
        // builder(1, 0): this set holds only metadataProvider and takes nothing from the core
        // component; the scan listener set below is built the same way.
        SetBuilder metadataBuilder = SetFactory.builder(1, 0);
        metadataBuilder.individualProviders.add(metadataProvider);
        SetFactory metadataSet = metadataBuilder.build();
        this.metadataSetProvider = metadataSet;
        this.metadataDispatcherProvider = DoubleCheck.provider(new MetadataDispatcherFactory(metadataSet));
        SetBuilder gestureListenerBuilder = SetFactory.builder(0, 1);
        gestureListenerBuilder.collectionProviders.add(coreComponent.gestureListenerSetProvider);
        SetFactory gestureListenerSet = gestureListenerBuilder.build();
        this.gestureListenerSetProvider = gestureListenerSet;
        // A plain provider over the core gesture listeners. scannerProvider combines it with the
        // scan listener set and the executor holder.
        this.gestureProvider = new GestureProvider(gestureListenerSet);
        this.scanListenerProvider = DoubleCheck.provider(new GestureSetFactory(tokenProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
        SetBuilder scanListenerBuilder = SetFactory.builder(1, 0);
        scanListenerBuilder.individualProviders.add(scanListenerProvider);
        SetFactory scanListenerSet = scanListenerBuilder.build();
        this.scanListenerSetProvider = scanListenerSet;
        this.scannerProvider = DoubleCheck.provider(new ScannerFactory(gestureProvider, scanListenerSet, (Provider) ExecutorFactoryHolder.INSTANCE));
        // ratingSetProvider and notifierSetProvider join the core impression listeners in a set
        // with 0 individual and 3 collection providers, which impressionDispatcherProvider
        // consumes together with the app context and the ad request.
        this.ratingSetProvider = new RatingSetProvider(adModule, impressionProvider);
        this.notifierSetProvider = DoubleCheck.provider(new NotifierFactory(responseProvider, (Provider) ExecutorFactoryHolder.INSTANCE, jsonProvider));
        SetBuilder impressionListenerBuilder = SetFactory.builder(0, 3);
        impressionListenerBuilder.collectionProviders.add(coreComponent.impressionListenerSetProvider);
        impressionListenerBuilder.collectionProviders.add(ratingSetProvider);
        impressionListenerBuilder.collectionProviders.add(notifierSetProvider);
        SetFactory impressionListenerSet = impressionListenerBuilder.build();
        this.impressionListenerSetProvider = impressionListenerSet;
        this.impressionDispatcherProvider = DoubleCheck.provider(new ParserFactory(coreComponent.appContextProvider, impressionListenerSet, adRequestProvider));
        // The banner resource needs resourceHolder, the app context, version info, the ad request
        // and the shared resource config. clickHandlerProvider comes after it because it takes
        // bannerProvider.
        this.bannerProvider = DoubleCheck.provider(ResourceFactory.create(resourceHolder, coreComponent.appContextProvider, coreComponent.sharedComponent.versionInfoProvider, adRequestProvider, coreComponent.sharedComponent.resourceConfigProvider));
        this.clickHandlerProvider = DoubleCheck.provider(new BannerFactory(tagHolder, coreComponent.appContextProvider, bannerProvider));
        SetBuilder processorListenerBuilder = SetFactory.builder(0, 1);
        processorListenerBuilder.collectionProviders.add(coreComponent.processorListenerSetProvider);
        SetFactory processorListenerSet = processorListenerBuilder.build();
        this.processorListenerSetProvider = processorListenerSet;
        this.processorProvider = DoubleCheck.provider(new ProcessorFactory(processorListenerSet));
        // Built last because it takes thirteen providers from across the graph, among them
        // scheduleProvider, rewardProvider, responseProvider, clickHandlerProvider, bannerProvider
        // and processorProvider.
        this.controllerRootProvider = DoubleCheck.provider(ControllerRootFactory.create(scheduleProvider, rewardProvider, coreComponent.listenerRegistryProvider, playbackProvider, coreComponent.metadataHolderProvider, coreComponent.sharedComponent.timeProvider, impressionDispatcherProvider, responseProvider, clickHandlerProvider, descriptorProvider, bannerProvider, coreComponent.sharedComponent.uiExecutorProvider, processorProvider));
    }

    @Override
    public final AdDescriptor getDescriptor() {
        return descriptorProvider.get();
    }

    @Override
    public final SignalProducer getController() {
        // Returns the signal producer that the bundle builders also pass as their second argument.
        return signalProducerProvider.get();
    }

    @Override
    public final RewardedAdBundle buildRewardBundle() {
        // Collects nine objects from the graph, including the core component's metadata holder.
        // buildInterstitialBundle passes the same nine in the same order.
        return new RewardedAdBundle(scheduleProvider.get(), signalProducerProvider.get(), rewardProvider.get(), viewabilityCheckerProvider.get(), dependencies.metadataHolderProvider.get(), playbackProvider.get(), mediaProvider.get(), metadataDispatcherProvider.get(), scannerProvider.get());
    }

    @Override
    public final InterstitialAdBundle buildInterstitialBundle() {
        return new InterstitialAdBundle(scheduleProvider.get(), signalProducerProvider.get(), rewardProvider.get(), viewabilityCheckerProvider.get(), dependencies.metadataHolderProvider.get(), playbackProvider.get(), mediaProvider.get(), metadataDispatcherProvider.get(), scannerProvider.get());
    }
}
