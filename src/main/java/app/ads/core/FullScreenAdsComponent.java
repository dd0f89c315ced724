package app.ads.core;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzc;

import java.util.Set;

import org.json.JSONObject;

public final class FullScreenAdsComponent extends AdsComponentBase {
    public final CoreComponent dependencies;
    public final ListenerModule listenerModule = new ListenerModule();
    public final AppModule appModule;
    public final AdsRequestModule adModule;
    public final TagHolder tagHolder;
    public final ResourceHolder resourceHolder;
    public Provider<AdRequest> adRequestProvider;
    public Provider contextSignalProvider;
    public Provider<ProvidedHolder<AdLifecycleObserver>> adapterProvider;
    public Provider<AdCache> cacheProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<RequestSignals> requestProvider;
    public Provider<AdLoader> loaderProvider;
    public Provider<AdPoster> postProvider;
    public Provider<AdResponse> responseProvider;
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> rendererSetProvider;
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> adSetFactory;
    public Provider<AdDescriptor> descriptorProvider;
    public Provider<AdPair> pairProvider;
    public Provider<View> viewProvider;
    public Provider<AdFrame> frameworkProvider;
    public Provider<ProvidedHolder<RewardListener>> timingProvider;
    public Provider<Set<ProvidedHolder<RewardListener>>> timingSetProvider;
    public Provider<RewardDispatcher> rewardProvider;
    public Provider<ProvidedHolder<AttributionListener>> attributionProvider;
    public Provider<Set<ProvidedHolder<AttributionListener>>> attributionSetProvider;
    public Provider<ScheduleTask> scheduleProvider;
    public Provider<AdToken> tokenProvider;
    public Provider<ProvidedHolder<AdEventListener>> eventProvider;
    public Provider<Set<ProvidedHolder<CookieListener>>> trackerSetProvider;
    public Provider<CookieDispatcher> cookieProvider;
    public Provider<ProvidedHolder<AdEventListener>> listenerProvider;
    public Provider<ProvidedHolder<AdEventListener>> callbackProvider;
    public Provider<Set<ProvidedHolder<AdEventListener>>> callbackSetProvider;
    public Provider<Set<ProvidedHolder<AdEventListener>>> listenerSetProvider;
    public Provider<SignalProducer> controllerProvider;
    public Provider<CacheManager> schedulerProvider;
    public Provider<ProvidedHolder<ReportListener>> reporterProvider;
    public Provider<Set<ProvidedHolder<ReportListener>>> reporterSetProvider;
    public Provider<ReportDispatcher> dispatcherProvider;
    public Provider<ProvidedHolder<SessionHandler>> handlerProvider;
    public Provider<Set<ProvidedHolder<SessionHandler>>> handlerSetProvider;
    public Provider<SessionDescriptor> sessionProvider;
    public Provider<ImpressionTracker> impressionProvider;
    public Provider<Set<ProvidedHolder<ClickEvent>>> clickProvider;
    public Provider<ProvidedHolder<ClickEvent>> clickListenerProvider;
    public Provider<ProvidedHolder<ClickEvent>> viewabilityProvider;
    public Provider<Set<ProvidedHolder<ClickEvent>>> clickSetProvider;
    public Provider<ViewabilityChecker> videoProvider;
    public Provider<VideoState> videoSetProvider;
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
    public Provider<ProvidedHolder<ScanListener>> gestureSetProvider;
    public Provider<Set<ProvidedHolder<ScanListener>>> scanListenerSetProvider;
    public Provider<Scanner> scannerProvider;
    public Provider<Set<ProvidedHolder<ImpressionListener>>> ratingSetProvider;
    public Provider<Set<ProvidedHolder<ImpressionListener>>> notifierSetProvider;
    public Provider<Set<ProvidedHolder<ImpressionListener>>> extraSetProvider;
    public Provider<ImpressionDispatcher> parserProvider;
    public Provider<BannerResource> bannerProvider;
    public Provider<zzc> clickHandlerProvider;
    public Provider<Set<ProvidedHolder<ProcessorListener>>> processorListenerSetProvider;
    public Provider<Processor> processorProvider;
    public Provider<ControllerRoot> controllerRootProvider;

    public FullScreenAdsComponent(CoreComponent coreComponent, AppModule appModule, AdsRequestModule adModule, ComponentModule componentModule) {
        super();
        this.dependencies = coreComponent;
        this.appModule = appModule;
        this.adModule = adModule;
        this.tagHolder = new TagHolder();
        this.resourceHolder = new ResourceHolder();
        AdRequestFactory adRequestFactory = new AdRequestFactory(appModule);
        this.adRequestProvider = adRequestFactory;
        this.contextSignalProvider = DoubleCheck.provider(new SignalFactory(coreComponent.appContextProvider, adRequestFactory, coreComponent.sharedComponent.signalConfigProvider));
        this.adapterProvider = DoubleCheck.provider(new AdapterFactory(this.listenerModule, this.contextSignalProvider));
        this.cacheProvider = DoubleCheck.provider(new CacheFactory(this.dependencies.sharedComponent.cacheConfigProvider));
        this.jsonProvider = DoubleCheck.provider(new JsonFactory(adRequestProvider));
        this.requestProvider = DoubleCheck.provider(new RequestFactory(adRequestProvider, this.dependencies.sharedComponent.versionInfoProvider, jsonProvider, TimeSourceFactoryHolder.INSTANCE));
        this.loaderProvider = DoubleCheck.provider(new LoaderFactory(dependencies.contextProvider, requestProvider));
        this.postProvider = DoubleCheck.provider(new PostFactory(requestProvider, cacheProvider, (Provider) NullProviderHolder.INSTANCE));
        this.responseProvider = DoubleCheck.provider(ResponseFactory.create(cacheProvider, loaderProvider, coreComponent.sharedComponent.timeProvider, postProvider, coreComponent.sharedComponent.handlerProvider));
        this.rendererSetProvider = DoubleCheck.provider(new RendererFactory(responseProvider, (Provider) ExecutorFactoryHolder.INSTANCE, jsonProvider));
        SetBuilder setBuilder = SetFactory.builder(1, 3);
        setBuilder.collectionProviders.add(dependencies.lifecycleObserverSetProvider);
        setBuilder.collectionProviders.add(dependencies.secondaryLifecycleObserverSetProvider);
        setBuilder.individualProviders.add(adapterProvider);
        setBuilder.collectionProviders.add(rendererSetProvider);
        SetFactory adSet = setBuilder.build();
        this.adSetFactory = adSet;
        this.descriptorProvider = DoubleCheck.provider(new DescriptorFactory(adSet));
        this.pairProvider = new AdPairFactory(appModule);
        ViewFactory viewFactory = new ViewFactory(adModule);
        this.viewProvider = viewFactory;
        this.frameworkProvider = DoubleCheck.provider(FrameFactory.create(dependencies.contextProvider, pairProvider, adRequestProvider, dependencies.backgroundExecutorProvider, viewFactory, dependencies.sharedComponent.uiExecutorProvider));
        this.timingProvider = new TimingProvider(frameworkProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        SetBuilder setBuilder2 = SetFactory.builder(2, 2);
        setBuilder2.individualProviders.add(coreComponent.rewardListenerProvider);
        setBuilder2.collectionProviders.add(coreComponent.rewardListenerSetProvider);
        setBuilder2.collectionProviders.add(coreComponent.secondaryRewardListenerSetProvider);
        setBuilder2.individualProviders.add(timingProvider);
        SetFactory timingSet = setBuilder2.build();
        this.timingSetProvider = timingSet;
        this.rewardProvider = DoubleCheck.provider(new RewardFactory(timingSet));
        this.attributionProvider = new AttributionProvider(frameworkProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        SetBuilder setBuilder3 = SetFactory.builder(3, 2);
        setBuilder3.individualProviders.add(coreComponent.attributionListenerProvider);
        setBuilder3.individualProviders.add(coreComponent.secondaryAttributionListenerProvider);
        setBuilder3.collectionProviders.add(coreComponent.attributionListenerSetProvider);
        setBuilder3.collectionProviders.add(coreComponent.secondaryAttributionListenerSetProvider);
        setBuilder3.individualProviders.add(attributionProvider);
        SetFactory attributionSet = setBuilder3.build();
        this.attributionSetProvider = attributionSet;
        this.scheduleProvider = DoubleCheck.provider(new ScheduleFactory(attributionSet));
        this.tokenProvider = DoubleCheck.provider(TokenFactory.create(coreComponent.contextProvider, coreComponent.sharedComponent.tokenConfigProvider, coreComponent.sharedComponent.tokenStoreProvider, pairProvider, adRequestProvider));
        this.eventProvider = DoubleCheck.provider(new EventProvider(tokenProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
        SetBuilder setBuilder4 = SetFactory.builder(0, 1);
        setBuilder4.collectionProviders.add(coreComponent.cookieListenerSetProvider);
        SetFactory trackerSet = setBuilder4.build();
        this.trackerSetProvider = trackerSet;
        this.cookieProvider = DoubleCheck.provider(new CookieFactory(trackerSet, adRequestProvider));
        this.listenerProvider = new CookieProvider(cookieProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        this.callbackProvider = new CallbackProvider(frameworkProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        this.callbackSetProvider = DoubleCheck.provider(new CallbackSetFactory(responseProvider, (Provider) ExecutorFactoryHolder.INSTANCE, jsonProvider));
        SetBuilder setBuilder5 = SetFactory.builder(5, 3);
        setBuilder5.individualProviders.add(coreComponent.eventListenerProvider);
        setBuilder5.individualProviders.add(coreComponent.secondaryEventListenerProvider);
        setBuilder5.collectionProviders.add(coreComponent.eventListenerSetProvider);
        setBuilder5.collectionProviders.add(coreComponent.secondaryEventListenerSetProvider);
        setBuilder5.individualProviders.add(eventProvider);
        setBuilder5.individualProviders.add(listenerProvider);
        setBuilder5.individualProviders.add(callbackProvider);
        setBuilder5.collectionProviders.add(callbackSetProvider);
        SetFactory listenerSet = setBuilder5.build();
        this.listenerSetProvider = listenerSet;
        this.controllerProvider = DoubleCheck.provider(new SignalProducerFactory(listenerSet));
        this.schedulerProvider = DoubleCheck.provider(new CacheManagerFactory(adRequestProvider, coreComponent.backgroundExecutorProvider));
        this.reporterProvider = new ReportProvider(schedulerProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        SetBuilder setBuilder6 = SetFactory.builder(1, 1);
        setBuilder6.collectionProviders.add(coreComponent.reportListenerSetProvider);
        setBuilder6.individualProviders.add(reporterProvider);
        SetFactory reporterSet = setBuilder6.build();
        this.reporterSetProvider = reporterSet;
        this.dispatcherProvider = DoubleCheck.provider(new DispatcherFactory(reporterSet));
        this.handlerProvider = new SessionProvider(cookieProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        SetBuilder setBuilder7 = SetFactory.builder(1, 1);
        setBuilder7.collectionProviders.add(coreComponent.sessionHandlerSetProvider);
        setBuilder7.individualProviders.add(handlerProvider);
        SetFactory handlerSet = setBuilder7.build();
        this.handlerSetProvider = handlerSet;
        this.sessionProvider = DoubleCheck.provider(new SessionFactory(handlerSet));
        this.impressionProvider = DoubleCheck.provider(new ImpressionFactory(this.adRequestProvider, this.controllerProvider, this.sessionProvider));
        this.clickProvider = new ClickFactory(adModule, impressionProvider);
        this.clickListenerProvider = DoubleCheck.provider(new ClickListenerFactory(this.listenerModule, this.contextSignalProvider));
        this.viewabilityProvider = new ViewabilityProvider(frameworkProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
        SetBuilder setBuilder8 = SetFactory.builder(6, 4);
        setBuilder8.individualProviders.add(coreComponent.clickEventProvider);
        setBuilder8.individualProviders.add(coreComponent.secondaryClickEventProvider);
        setBuilder8.individualProviders.add(coreComponent.tertiaryClickEventProvider);
        setBuilder8.collectionProviders.add(coreComponent.clickEventSetProvider);
        setBuilder8.collectionProviders.add(coreComponent.secondaryClickEventSetProvider);
        setBuilder8.collectionProviders.add(coreComponent.tertiaryClickEventSetProvider);
        setBuilder8.individualProviders.add(coreComponent.extraClickEventProvider);
        setBuilder8.collectionProviders.add(clickProvider);
        setBuilder8.individualProviders.add(clickListenerProvider);
        setBuilder8.individualProviders.add(viewabilityProvider);
        SetFactory clickSet = setBuilder8.build();
        this.clickSetProvider = clickSet;
        this.videoProvider = DoubleCheck.provider(new VideoFactory(clickSet));
        this.videoSetProvider = DoubleCheck.provider(new VideoSetFactory(rewardProvider));
        this.overlayProvider = new OverlayFactory(listenerModule, videoSetProvider);
        SetBuilder setBuilder9 = SetFactory.builder(1, 1);
        setBuilder9.collectionProviders.add(coreComponent.overlayListenerSetProvider);
        setBuilder9.individualProviders.add(overlayProvider);
        SetFactory overlaySet = setBuilder9.build();
        this.overlaySetProvider = overlaySet;
        this.playbackProvider = DoubleCheck.provider(new PlaybackFactory(overlaySet));
        SetBuilder setBuilder10 = SetFactory.builder(0, 1);
        setBuilder10.collectionProviders.add(coreComponent.videoCallbackSetProvider);
        SetFactory videoCallbackSet = setBuilder10.build();
        this.videoCallbackSetProvider = videoCallbackSet;
        this.mediaProvider = DoubleCheck.provider(new MediaFactory(videoCallbackSet));
        this.metadataProvider = DoubleCheck.provider(new MetadataFactory(tokenProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
        SetBuilder setBuilder11 = SetFactory.builder(1, 0);
        setBuilder11.individualProviders.add(metadataProvider);
        SetFactory metadataSet = setBuilder11.build();
        this.metadataSetProvider = metadataSet;
        this.metadataDispatcherProvider = DoubleCheck.provider(new MetadataDispatcherFactory(metadataSet));
        SetBuilder setBuilder12 = SetFactory.builder(0, 1);
        setBuilder12.collectionProviders.add(coreComponent.gestureListenerSetProvider);
        SetFactory gestureListenerSet = setBuilder12.build();
        this.gestureListenerSetProvider = gestureListenerSet;
        this.gestureProvider = new GestureProvider(gestureListenerSet);
        this.gestureSetProvider = DoubleCheck.provider(new GestureSetFactory(tokenProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
        SetBuilder setBuilder13 = SetFactory.builder(1, 0);
        setBuilder13.individualProviders.add(gestureSetProvider);
        SetFactory scanListenerSet = setBuilder13.build();
        this.scanListenerSetProvider = scanListenerSet;
        this.scannerProvider = DoubleCheck.provider(new ScannerFactory(gestureProvider, scanListenerSet, (Provider) ExecutorFactoryHolder.INSTANCE));
        this.ratingSetProvider = new RatingSetProvider(adModule, impressionProvider);
        this.notifierSetProvider = DoubleCheck.provider(new NotifierFactory(responseProvider, (Provider) ExecutorFactoryHolder.INSTANCE, jsonProvider));
        SetBuilder setBuilder14 = SetFactory.builder(0, 3);
        setBuilder14.collectionProviders.add(coreComponent.impressionListenerSetProvider);
        setBuilder14.collectionProviders.add(ratingSetProvider);
        setBuilder14.collectionProviders.add(notifierSetProvider);
        SetFactory extraSet = setBuilder14.build();
        this.extraSetProvider = extraSet;
        this.parserProvider = DoubleCheck.provider(new ParserFactory(coreComponent.appContextProvider, extraSet, adRequestProvider));
        this.bannerProvider = DoubleCheck.provider(ResourceFactory.create(resourceHolder, coreComponent.appContextProvider, coreComponent.sharedComponent.versionInfoProvider, adRequestProvider, coreComponent.sharedComponent.resourceConfigProvider));
        this.clickHandlerProvider = DoubleCheck.provider(new BannerFactory(tagHolder, coreComponent.appContextProvider, bannerProvider));
        SetBuilder setBuilder15 = SetFactory.builder(0, 1);
        setBuilder15.collectionProviders.add(coreComponent.processorListenerSetProvider);
        SetFactory processorListenerSet = setBuilder15.build();
        this.processorListenerSetProvider = processorListenerSet;
        this.processorProvider = DoubleCheck.provider(new ProcessorFactory(processorListenerSet));
        this.controllerRootProvider = DoubleCheck.provider(ControllerRootFactory.create(scheduleProvider, rewardProvider, coreComponent.listenerRegistryProvider, playbackProvider, coreComponent.metadataHolderProvider, coreComponent.sharedComponent.timeProvider, parserProvider, responseProvider, clickHandlerProvider, descriptorProvider, bannerProvider, coreComponent.sharedComponent.uiExecutorProvider, processorProvider));
    }

    @Override
    public final AdDescriptor getDescriptor() {
        return descriptorProvider.get();
    }

    @Override
    public final SignalProducer getController() {
        return controllerProvider.get();
    }

    @Override
    public final RewardedAdBundle buildRewardBundle() {
        return new RewardedAdBundle(scheduleProvider.get(), controllerProvider.get(), rewardProvider.get(), videoProvider.get(), dependencies.metadataHolderProvider.get(), playbackProvider.get(), mediaProvider.get(), metadataDispatcherProvider.get(), scannerProvider.get());
    }

    @Override
    public final InterstitialAdBundle buildInterstitialBundle() {
        return new InterstitialAdBundle(scheduleProvider.get(), controllerProvider.get(), rewardProvider.get(), videoProvider.get(), dependencies.metadataHolderProvider.get(), playbackProvider.get(), mediaProvider.get(), metadataDispatcherProvider.get(), scannerProvider.get());
    }
}
