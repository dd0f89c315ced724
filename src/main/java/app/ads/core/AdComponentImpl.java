/*
 * Builds, in its constructor, one graph of providers for a single ad from the parent
 * AppComponent's sources and the ad's AppModule and AdModule, then serves sessions, banner ads,
 * runners and ad views from that graph. Most listener kinds follow one pattern: a local listener
 * factory, a SetFactory that merges it with the parent's single and set sources, and an emitter or
 * tracker built over the merged set. Every provider must be assigned before it is passed to a
 * later factory, and the renderer cycle is closed through a delegate once the ad view factory
 * exists. createRequestRunner, createPingRunner and createAdView each call buildListeners, which
 * assembles the load listeners again by hand on every call.
 */
package app.ads.core;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzc;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzazz;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/**
 * Component that wires the providers of a single ad from the parent {@link AppComponent}
 * and the ad's modules.
 */
public final class AdComponentImpl extends BaseComponent {
   /**
    * Parent component; its context, core module and listener sources feed nearly every provider
    * built here, and buildListeners and createAdView read them again directly.
    */
   public final AppComponent appComponent;
   /**
    * One instance shared by the session listener, load-signal listener and overlay callback
    * factories, so all three work against the same holder for the life of this component.
    */
   public final SignalHolder signalHolder = new SignalHolder();
   /**
    * Passed only to the SignalListenerBridge that backs signalListenerProvider.
    */
   public final ListenerTracker listenerTracker = new ListenerTracker();
   public final AdModule adModule;
   public final AppModule appModule;
   /**
    * Handed only to the click handler factory.
    */
   public final TagHolder tagHolder;
   /**
    * Handed only to the resource tracker factory.
    */
   public final ResourceHolder resourceHolder;
   /**
    * Holds the ContextProvider built over appModule, used bare rather than through
    * ProviderWrapper.create; requests, hosts, storage, network, impressions, metadata and session
    * info all take it.
    */
   public Provider<Client> clientProvider;
   /**
    * Raw Provider type holding the wrapped SignalProvider; it feeds both the session listener
    * factory and the load-signal listener factory.
    */
   public Provider contextProvider;
   public Provider<TypedListener<SessionCallbacks>> adListenersProvider;
   public Provider<Token> tokenProvider;
   public Provider<JSONObject> jsonProvider;
   public Provider<Request> requestProvider;
   public Provider<Loader> loaderProvider;
   public Provider<Cache> cacheProvider;
   public Provider<Response> responseProvider;
   public Provider<Set<TypedListener<SessionCallbacks>>> setListenersProvider;
   public Provider<Settings> settingsProvider;
   public Provider<Signal> signalProvider;
   public Provider<TypedListener<SessionCallbacks>> signalListenerProvider;
   /**
    * Merged session listener set; sessionProvider is built over it.
    */
   public Provider<Set<TypedListener<SessionCallbacks>>> sessionListenersProvider;
   public Provider<Session> sessionProvider;
   public Provider<Viewability> viewabilityProvider;
   public Provider<View> viewProvider;
   public Provider<Host> hostProvider;
   public Provider<TypedListener<ViewCallbacks>> viewListenerProvider;
   public Provider<Set<TypedListener<ViewCallbacks>>> viewListenersProvider;
   public Provider<AdViewHost> adViewHostProvider;
   public Provider<TypedListener<StreamCallbacks>> streamListenerProvider;
   public Provider<Set<TypedListener<StreamCallbacks>>> streamListenersProvider;
   public Provider<Messenger> messengerProvider;
   public Provider<StorageMonitor> storageProvider;
   public Provider<TypedListener<BannerCallbacks>> overlayListenerProvider;
   public Provider<Network> networkProvider;
   public Provider<TypedListener<BannerCallbacks>> cookieListenerProvider;
   public Provider<Set<TypedListener<PingCallbacks>>> pingListenersProvider;
   public Provider<Meta> metaProvider;
   public Provider<TypedListener<BannerCallbacks>> bannerListenerProvider;
   public Provider<TypedListener<BannerCallbacks>> interstitialListenerProvider;
   public Provider<Set<TypedListener<BannerCallbacks>>> bannerListenersProvider;
   /**
    * Merged from nine sources; bannerProvider, and so getBannerAd and both runners, draw on it.
    */
   public Provider<Set<TypedListener<BannerCallbacks>>> allBannerListenersProvider;
   public Provider<BannerAd> bannerProvider;
   public Provider<ImpressionTracker> impressionTrackerProvider;
   public Provider<TypedListener<ImpressionCallbacks>> impressionListenerProvider;
   public Provider<Set<TypedListener<ImpressionCallbacks>>> impressionListenersProvider;
   public Provider<ImpressionEmitter> impressionEmitterProvider;
   public Provider<TypedListener<MetaCallbacks>> metaListenerProvider;
   public Provider<Set<TypedListener<MetaCallbacks>>> metaListenersProvider;
   public Provider<MetaEmitter> metaEmitterProvider;
   public Provider<AdMonitor> monitorProvider;
   public Provider<TypedListener<LoadCallbacks>> signalLoadListenerProvider;
   public Provider<ViewHostAdapter> viewHostAdapterProvider;
   public Provider<TypedListener<zzo>> overlayCallbackProvider;
   public Provider<Set<TypedListener<zzo>>> overlayCallbacksProvider;
   public Provider<SizeProvider> sizeProvider;
   public Provider<Set<TypedListener<VideoController.VideoLifecycleCallbacks>>> videoCallbacksProvider;
   public Provider<ViewabilityTracker> viewabilityTrackerProvider;
   public Provider<TypedListener<MetricsCallbacks>> metricsListenerProvider;
   public Provider<Set<TypedListener<MetricsCallbacks>>> metricsListenersProvider;
   public Provider<MetricsTracker> metricsTrackerProvider;
   public Provider<Set<TypedListener<TimeCallbacks>>> timeListenersProvider;
   public Provider<TimeSource> timeSourceProvider;
   public Provider<TypedListener<ClockCallbacks>> clockListenerProvider;
   public Provider<Set<TypedListener<ClockCallbacks>>> clockListenersProvider;
   public Provider<TimeProvider> timeProvider;
   public Provider<Set<TypedListener<LoadCallbacks>>> monitorLoadListenersProvider;
   public Provider<TypedListener<LoadCallbacks>> storageLoadListenerProvider;
   public Provider<TypedListener<LoadCallbacks>> overlayLoadListenerProvider;
   public Provider<TypedListener<LoadCallbacks>> hostLoadListenerProvider;
   public Provider<Set<TypedListener<LoadCallbacks>>> loadListenersProvider;
   /**
    * Built from adModule and the merged load listener set; buildListeners does not use it and
    * assembles its own ListenerSet.
    */
   public Provider<ListenerSet> listenerSetProvider;
   public Provider<String> adUnitIdProvider;
   public Provider<SessionInfo> sessionInfoProvider;
   public Provider<ViewInfo> viewInfoProvider;
   public Provider<AdListener> adListenerProvider;
   public Provider<Storage> adStorageProvider;
   public Provider<AdRenderer> rendererProvider;
   /**
    * Raw Provider type; holds the same AdViewFactory that adViewModuleFactory wraps into
    * adViewProvider.
    */
   public Provider adViewFactoryProvider;
   public Provider<AdView> adViewProvider;
   public Provider<Set<TypedListener<AppEventCallbacks>>> monitorAppEventListenersProvider;
   public Provider<ViewTracker> viewTrackerProvider;
   public Provider<ViewTrackerAdapter> viewTrackerAdapterProvider;
   public Provider<TypedListener<AppEventCallbacks>> appEventListenerProvider;
   public Provider<Set<TypedListener<AppEventCallbacks>>> responseAppEventListenersProvider;
   public Provider<Set<TypedListener<AppEventCallbacks>>> appEventListenersProvider;
   public Provider<AppEventEmitter> appEventEmitterProvider;
   public Provider<ResourceTracker> resourceTrackerProvider;
   public Provider<zzc> clickHandlerProvider;
   public Provider<TypedListener<AdapterCallbacks>> adapterListenerProvider;
   public Provider<Set<TypedListener<AdapterCallbacks>>> adapterListenersProvider;
   public Provider<AdapterEmitter> adapterEmitterProvider;
   /**
    * Built last, from thirteen providers spanning messaging, view hosting, sizing, app events,
    * responses, clicks, sessions, resources and adapters.
    */
   public Provider<AdController> adControllerProvider;

   /**
    * Assigns providers in dependency order: each factory receives the field values current at its
    * construction, so moving a block above the one that assigns a field it reads would pass null
    * to that factory.
    */
   public AdComponentImpl(AppComponent appComponent, AppModule appModule, AdModule adModule, AdsModule adsModule) {
      this.appComponent = appComponent;
      this.adModule = adModule;
      this.appModule = appModule;
      this.tagHolder = new TagHolder();
      this.resourceHolder = new ResourceHolder();
      // The same ContextProvider object becomes clientProvider and is also passed directly to
      // SignalProvider, so both reach one instance.
      ContextProvider contextFactory = new ContextProvider(appModule);
      this.clientProvider = contextFactory;
      this.contextProvider = ProviderWrapper.create(new SignalProvider(appComponent.context, contextFactory, appComponent.coreModule.clockProvider));
      this.adListenersProvider = ProviderWrapper.create(new SignalListenerFactory(this.signalHolder, this.contextProvider));
      this.tokenProvider = ProviderWrapper.create(new TokenFactory(appComponent.coreModule.jsonParserProvider));
      this.jsonProvider = ProviderWrapper.create(new RequestFactory(this.clientProvider));
      // The request combines the client, the core version info, the JSON provider and
      // Serializers.NONE.
      this.requestProvider = ProviderWrapper.create(new RequestProvider(this.clientProvider, appComponent.coreModule.versionInfoProvider, this.jsonProvider, Serializers.NONE));
      this.loaderProvider = ProviderWrapper.create(new LoaderFactory(appComponent.appContext, this.requestProvider));
      this.cacheProvider = ProviderWrapper.create(new CacheFactory(this.requestProvider, this.tokenProvider, Converters.NONE));
      // The response provider joins token, loader, cache and both core executors; it later feeds
      // the session, banner and app-event set factories and the ad controller, so it must exist
      // before all of them.
      this.responseProvider = ProviderWrapper.create(ResponseFactory.create(this.tokenProvider, this.loaderProvider, appComponent.coreModule.executorProvider, this.cacheProvider, appComponent.coreModule.schedulerProvider));
      this.setListenersProvider = ProviderWrapper.create(new SetListenersFactory(this.responseProvider, ExecutorFactories.DEFAULT, this.jsonProvider));
      // Kept in a local because the same source is also passed to SignalRequestFactory below.
      SettingsSource settingsSource = new SettingsSource(adModule);
      this.settingsProvider = settingsSource;
      SignalRequestFactory signalRequestFactory = new SignalRequestFactory(settingsSource);
      this.signalProvider = signalRequestFactory;
      // Bare bridge over the listener tracker and the signal request factory, added below as a
      // single session listener.
      this.signalListenerProvider = new SignalListenerBridge(this.listenerTracker, signalRequestFactory);

      // The two builder arguments match the number of single and set providers added: here 2
      // singles (adListenersProvider, signalListenerProvider) and 3 sets (two parent sources and
      // setListenersProvider). Every block below keeps that match, for example builder(8, 4) for
      // load listeners.
      SetBuilder sessionListeners = SetFactory.builder(2, 3);
      sessionListeners.setProviders.add(appComponent.adListenersSource1);
      sessionListeners.setProviders.add(appComponent.adListenersSource2);
      sessionListeners.singleProviders.add(this.adListenersProvider);
      sessionListeners.setProviders.add(this.setListenersProvider);
      sessionListeners.singleProviders.add(this.signalListenerProvider);
      SetFactory sessionListenerSet = sessionListeners.build();
      this.sessionListenersProvider = sessionListenerSet;
      this.sessionProvider = ProviderWrapper.create(new EventFactory(sessionListenerSet));

      // Built bare from appModule; hosts, network and view info reuse it.
      this.viewabilityProvider = new ViewabilityFactory(appModule);
      // Stored as viewProvider and also passed to HostFactory, so both use this one holder over
      // adModule.
      ViewListenerHolder viewListenerHolder = new ViewListenerHolder(adModule);
      this.viewProvider = viewListenerHolder;
      // The host feeds the view, stream, interstitial and host load listener factories, and
      // buildListeners fetches it directly.
      this.hostProvider = ProviderWrapper.create(HostFactory.create(appComponent.appContext, this.viewabilityProvider, this.clientProvider, appComponent.deviceInfoProvider, viewListenerHolder, appComponent.coreModule.backgroundExecutorProvider));
      this.viewListenerProvider = new ViewListenerFactory(this.hostProvider, ExecutorFactories.DEFAULT);

      // 2 singles (a parent source and the local view listener) and 2 parent set sources.
      SetBuilder viewListeners = SetFactory.builder(2, 2);
      viewListeners.singleProviders.add(appComponent.viewListenerSource);
      viewListeners.setProviders.add(appComponent.viewListenersSource1);
      viewListeners.setProviders.add(appComponent.viewListenersSource2);
      viewListeners.singleProviders.add(this.viewListenerProvider);
      SetFactory viewListenerSet = viewListeners.build();
      this.viewListenersProvider = viewListenerSet;
      // adViewHostProvider is built over the merged view listener set and later feeds the view
      // host adapter, both runners and the ad controller.
      this.adViewHostProvider = ProviderWrapper.create(new StreamFactory(viewListenerSet));

      this.streamListenerProvider = new StreamListenerFactory(this.hostProvider, ExecutorFactories.DEFAULT);
      // 3 singles and 2 sets; the two parent singles come first and this component's stream
      // listener last.
      SetBuilder streamListeners = SetFactory.builder(3, 2);
      streamListeners.singleProviders.add(appComponent.streamListenerSource1);
      streamListeners.singleProviders.add(appComponent.streamListenerSource2);
      streamListeners.setProviders.add(appComponent.streamListenersSource1);
      streamListeners.setProviders.add(appComponent.streamListenersSource2);
      streamListeners.singleProviders.add(this.streamListenerProvider);
      SetFactory streamListenerSet = streamListeners.build();
      this.streamListenersProvider = streamListenerSet;
      // messengerProvider is built over the merged stream set and is passed to both runners and
      // the ad controller.
      this.messengerProvider = ProviderWrapper.create(new EventSourceFactory(streamListenerSet));

      // Storage needs settings, client and version info; the overlay listener, storage load
      // listener and buildListeners all reuse it.
      this.storageProvider = ProviderWrapper.create(new StorageFactory(appComponent.appContext, this.settingsProvider, this.clientProvider, appComponent.coreModule.versionInfoProvider));
      this.overlayListenerProvider = new OverlayListenerFactory(adModule, this.storageProvider);
      // Network is shared by the cookie, metrics and clock listener factories, so it must precede
      // all three.
      this.networkProvider = ProviderWrapper.create(NetworkFactory.create(appComponent.appContext, appComponent.coreModule.connectivityProvider, appComponent.coreModule.networkConfigProvider, this.viewabilityProvider, this.clientProvider));
      this.cookieListenerProvider = ProviderWrapper.create(new CookieListenerFactory(this.networkProvider, ExecutorFactories.DEFAULT));

      // No singles and one set: the ping set is just the parent's bannerSource.
      SetBuilder pingListeners = SetFactory.builder(0, 1);
      pingListeners.setProviders.add(appComponent.bannerSource);
      SetFactory pingListenerSet = pingListeners.build();
      this.pingListenersProvider = pingListenerSet;
      // Metadata is built from the ping set and the client; the banner and metadata listener
      // factories both take it.
      this.metaProvider = ProviderWrapper.create(new MetaFactory(pingListenerSet, this.clientProvider));
      this.bannerListenerProvider = new BannerListenerFactory(this.metaProvider, ExecutorFactories.DEFAULT);
      this.interstitialListenerProvider = new InterstitialListenerFactory(this.hostProvider, ExecutorFactories.DEFAULT);
      this.bannerListenersProvider = ProviderWrapper.create(new BannerListenersFactory(this.responseProvider, ExecutorFactories.DEFAULT, this.jsonProvider));

      // 6 singles (two parent sources, then overlay, cookie, banner and interstitial listeners)
      // and 3 sets (two parent sources and bannerListenersProvider).
      SetBuilder bannerListeners = SetFactory.builder(6, 3);
      bannerListeners.singleProviders.add(appComponent.bannerListenerSource1);
      bannerListeners.singleProviders.add(appComponent.bannerListenerSource2);
      bannerListeners.setProviders.add(appComponent.bannerListenersSource1);
      bannerListeners.setProviders.add(appComponent.bannerListenersSource2);
      bannerListeners.singleProviders.add(this.overlayListenerProvider);
      bannerListeners.singleProviders.add(this.cookieListenerProvider);
      bannerListeners.singleProviders.add(this.bannerListenerProvider);
      bannerListeners.singleProviders.add(this.interstitialListenerProvider);
      bannerListeners.setProviders.add(this.bannerListenersProvider);
      SetFactory bannerListenerSet = bannerListeners.build();
      this.allBannerListenersProvider = bannerListenerSet;
      this.bannerProvider = ProviderWrapper.create(new BannerAdFactory(bannerListenerSet));

      // Impression tracker from client and device info; its listener joins one parent set below.
      this.impressionTrackerProvider = ProviderWrapper.create(new ImpressionTrackerFactory(this.clientProvider, appComponent.deviceInfoProvider));
      this.impressionListenerProvider = new ImpressionListenerFactory(this.impressionTrackerProvider, ExecutorFactories.DEFAULT);
      SetBuilder impressionListeners = SetFactory.builder(1, 1);
      impressionListeners.setProviders.add(appComponent.impressionListenersSource);
      impressionListeners.singleProviders.add(this.impressionListenerProvider);
      SetFactory impressionListenerSet = impressionListeners.build();
      this.impressionListenersProvider = impressionListenerSet;
      // The impression emitter is later passed to AdViewFactory here and again in createAdView.
      this.impressionEmitterProvider = ProviderWrapper.create(new ImpressionEmitterFactory(impressionListenerSet));

      this.metaListenerProvider = new MetaListenerFactory(this.metaProvider, ExecutorFactories.DEFAULT);
      SetBuilder metaListeners = SetFactory.builder(1, 1);
      metaListeners.setProviders.add(appComponent.metaListenersSource);
      metaListeners.singleProviders.add(this.metaListenerProvider);
      SetFactory metaListenerSet = metaListeners.build();
      this.metaListenersProvider = metaListenerSet;
      // Must precede the monitor below, which takes this emitter.
      this.metaEmitterProvider = ProviderWrapper.create(new MetaEmitterFactory(metaListenerSet));

      // The monitor needs bannerProvider and metaEmitterProvider, so it comes after both blocks;
      // it then feeds the monitor load and app-event listener factories.
      this.monitorProvider = ProviderWrapper.create(new AdMonitorFactory(this.clientProvider, this.bannerProvider, this.metaEmitterProvider));
      // Shares signalHolder and contextProvider with adListenersProvider.
      this.signalLoadListenerProvider = ProviderWrapper.create(new SignalLoadListenerFactory(this.signalHolder, this.contextProvider));
      this.viewHostAdapterProvider = ProviderWrapper.create(new ViewHostAdapterFactory(this.adViewHostProvider));
      // Bare factory pairing the shared signalHolder with the view host adapter.
      this.overlayCallbackProvider = new OverlayCallbackFactory(this.signalHolder, this.viewHostAdapterProvider);

      SetBuilder overlayCallbacks = SetFactory.builder(1, 1);
      overlayCallbacks.setProviders.add(appComponent.overlayCallbacksSource);
      overlayCallbacks.singleProviders.add(this.overlayCallbackProvider);
      SetFactory overlayCallbackSet = overlayCallbacks.build();
      this.overlayCallbacksProvider = overlayCallbackSet;
      // The size provider is built over the merged overlay callbacks and goes to both runners and
      // the ad controller.
      this.sizeProvider = ProviderWrapper.create(new SizeProviderFactory(overlayCallbackSet));

      // No singles and one set: only the parent's video callbacks reach the viewability tracker.
      SetBuilder videoCallbacks = SetFactory.builder(0, 1);
      videoCallbacks.setProviders.add(appComponent.videoCallbacksSource);
      SetFactory videoCallbackSet = videoCallbacks.build();
      this.videoCallbacksProvider = videoCallbackSet;
      this.viewabilityTrackerProvider = ProviderWrapper.create(new ViewabilityTrackerFactory(videoCallbackSet));

      this.metricsListenerProvider = ProviderWrapper.create(new MetricsListenerFactory(this.networkProvider, ExecutorFactories.DEFAULT));
      // One single and no parent set: metrics listen through the local network-backed listener
      // only.
      SetBuilder metricsListeners = SetFactory.builder(1, 0);
      metricsListeners.singleProviders.add(this.metricsListenerProvider);
      SetFactory metricsListenerSet = metricsListeners.build();
      this.metricsListenersProvider = metricsListenerSet;
      this.metricsTrackerProvider = ProviderWrapper.create(new MetricsTrackerFactory(metricsListenerSet));

      SetBuilder timeListeners = SetFactory.builder(0, 1);
      timeListeners.setProviders.add(appComponent.timeListenersSource);
      SetFactory timeListenerSet = timeListeners.build();
      this.timeListenersProvider = timeListenerSet;
      // Bare, not wrapped; only timeProvider below takes it.
      this.timeSourceProvider = new TimeSourceFactory(timeListenerSet);

      this.clockListenerProvider = ProviderWrapper.create(new ClockListenerFactory(this.networkProvider, ExecutorFactories.DEFAULT));
      SetBuilder clockListeners = SetFactory.builder(1, 0);
      clockListeners.singleProviders.add(this.clockListenerProvider);
      SetFactory clockListenerSet = clockListeners.build();
      this.clockListenersProvider = clockListenerSet;
      // Combines the time source, the clock set and the default executor factory.
      this.timeProvider = ProviderWrapper.create(new TimeProviderFactory(this.timeSourceProvider, clockListenerSet, ExecutorFactories.DEFAULT));

      // These four load listener factories become this component's singles and set in the block
      // below.
      this.monitorLoadListenersProvider = new MonitorLoadListenersFactory(adModule, this.monitorProvider);
      this.storageLoadListenerProvider = new StorageLoadListenerFactory(adModule, this.storageProvider);
      this.overlayLoadListenerProvider = new OverlayLoadListenerFactory(adModule, appComponent.context, appComponent.coreModule.versionInfoProvider, this.clientProvider, appComponent.clientInfoProvider);
      this.hostLoadListenerProvider = new HostLoadListenerFactory(this.hostProvider, ExecutorFactories.DEFAULT);

      // 8 singles and 4 sets, in the order parent sources 1 to 3, parent set sources 1 to 3,
      // parent source 4, then this component's monitor set and storage, overlay, signal and host
      // listeners; buildListeners repeats this order by hand.
      SetBuilder loadListeners = SetFactory.builder(8, 4);
      loadListeners.singleProviders.add(appComponent.loadListenerSource1);
      loadListeners.singleProviders.add(appComponent.loadListenerSource2);
      loadListeners.singleProviders.add(appComponent.loadListenerSource3);
      loadListeners.setProviders.add(appComponent.loadListenersSource1);
      loadListeners.setProviders.add(appComponent.loadListenersSource2);
      loadListeners.setProviders.add(appComponent.loadListenersSource3);
      loadListeners.singleProviders.add(appComponent.loadListenerSource4);
      loadListeners.setProviders.add(this.monitorLoadListenersProvider);
      loadListeners.singleProviders.add(this.storageLoadListenerProvider);
      loadListeners.singleProviders.add(this.overlayLoadListenerProvider);
      loadListeners.singleProviders.add(this.signalLoadListenerProvider);
      loadListeners.singleProviders.add(this.hostLoadListenerProvider);
      SetFactory loadListenerSet = loadListeners.build();
      this.loadListenersProvider = loadListenerSet;
      this.listenerSetProvider = new ListenerSetFactory(adModule, loadListenerSet);

      AdUnitIdFactory adUnitIdFactory = new AdUnitIdFactory(appModule);
      this.adUnitIdProvider = adUnitIdFactory;
      // Takes the local adUnitIdFactory and is also passed to ViewInfoFactory below.
      SessionInfoFactory sessionInfoFactory = new SessionInfoFactory(this.clientProvider, adUnitIdFactory);
      this.sessionInfoProvider = sessionInfoFactory;
      // createAdView builds its ViewInfo directly from the same kinds of parts instead of calling
      // this provider.
      this.viewInfoProvider = ViewInfoFactory.create(this.viewabilityProvider, this.clientProvider, this.sessionProvider, this.listenerSetProvider, appComponent.requestInfoProvider, sessionInfoFactory);
      this.adListenerProvider = new AdListenerFactory(adModule);
      this.adStorageProvider = new AdStorageFactory(adModule);

      // The renderer depends on the ad view, so it is bound through a delegate that is filled in below.
      DelegateFactory rendererDelegate = new DelegateFactory<>();
      // Assigned before AdViewFactory is built so the factory receives the delegate, not null.
      this.rendererProvider = rendererDelegate;
      AdViewFactory adViewFactory = new AdViewFactory(this.viewInfoProvider, appComponent.context, this.adListenerProvider, this.viewProvider, this.settingsProvider, this.adStorageProvider, appComponent.preloadManagerProvider, this.impressionEmitterProvider, rendererDelegate, appComponent.coreModule.executorProvider);
      this.adViewFactoryProvider = adViewFactory;
      AdViewModuleFactory adViewModuleFactory = new AdViewModuleFactory(adModule, adViewFactory);
      this.adViewProvider = adViewModuleFactory;
      // Closes the cycle: the delegate now forwards to an AdRendererFactory built on
      // adViewModuleFactory. Any get on rendererProvider must happen after this line.
      DelegateFactory.setDelegate(this.rendererProvider, new AdRendererFactory(appComponent.context, appComponent.remoteConfigProvider, appComponent.clientInfoProvider, adViewModuleFactory));

      // The monitor-backed app-event set joins the parent source and the response-derived set
      // below.
      this.monitorAppEventListenersProvider = new MonitorAppEventListenersFactory(adModule, this.monitorProvider);
      ViewTrackerFactory viewTrackerFactory = new ViewTrackerFactory(adModule, appComponent.appContext, appComponent.clientInfoProvider);
      this.viewTrackerProvider = viewTrackerFactory;
      // The wrapped tracker adapter feeds the single app-event listener.
      this.viewTrackerAdapterProvider = ProviderWrapper.create(new ViewTrackerAdapterFactory(viewTrackerFactory));
      this.appEventListenerProvider = new AppEventListenerFactory(adModule, this.viewTrackerAdapterProvider, ExecutorFactories.DEFAULT);
      this.responseAppEventListenersProvider = ProviderWrapper.create(new ResponseAppEventListenersFactory(this.responseProvider, ExecutorFactories.DEFAULT, this.jsonProvider));

      // 1 single (appEventListenerProvider) and 3 sets (parent source, monitor set, response set).
      SetBuilder appEventListeners = SetFactory.builder(1, 3);
      appEventListeners.setProviders.add(appComponent.appEventListenersSource);
      appEventListeners.setProviders.add(this.monitorAppEventListenersProvider);
      appEventListeners.singleProviders.add(this.appEventListenerProvider);
      appEventListeners.setProviders.add(this.responseAppEventListenersProvider);
      SetFactory appEventListenerSet = appEventListeners.build();
      this.appEventListenersProvider = appEventListenerSet;
      this.appEventEmitterProvider = ProviderWrapper.create(new AppEventEmitterFactory(appComponent.context, appEventListenerSet, this.clientProvider));

      // The resource tracker feeds the click handler and the ad controller, so it is built before
      // both.
      this.resourceTrackerProvider = ProviderWrapper.create(ResourceTrackerFactory.create(this.resourceHolder, appComponent.context, appComponent.coreModule.versionInfoProvider, this.clientProvider, appComponent.coreModule.resourceConfigProvider));
      this.clickHandlerProvider = ProviderWrapper.create(new ClickHandlerFactory(this.tagHolder, appComponent.context, this.resourceTrackerProvider));
      // Bare factory over adModule and the parent's adapter source.
      this.adapterListenerProvider = new AdapterListenerFactory(adModule, appComponent.adapterSourceProvider);

      SetBuilder adapterListeners = SetFactory.builder(1, 1);
      adapterListeners.setProviders.add(appComponent.adapterListenersSource);
      adapterListeners.singleProviders.add(this.adapterListenerProvider);
      SetFactory adapterListenerSet = adapterListeners.build();
      this.adapterListenersProvider = adapterListenerSet;
      this.adapterEmitterProvider = ProviderWrapper.create(new AdapterEmitterFactory(adapterListenerSet));

      // Built last because it takes providers from nearly every block above.
      this.adControllerProvider = ProviderWrapper.create(AdControllerFactory.create(this.messengerProvider, this.adViewHostProvider, appComponent.listenerRegistryProvider, this.sizeProvider, appComponent.eventSourceProvider, appComponent.coreModule.executorProvider, this.appEventEmitterProvider, this.responseProvider, this.clickHandlerProvider, this.sessionProvider, this.resourceTrackerProvider, appComponent.coreModule.backgroundExecutorProvider, this.adapterEmitterProvider));
   }

   @Override
   public final Session getSession() {
      // Returns whatever sessionProvider yields; the session is backed by the session listener set
      // wired in the constructor.
      return this.sessionProvider.get();
   }

   @Override
   public final BannerAd getBannerAd() {
      // Each call asks bannerProvider, which is built over the merged banner listener set.
      return this.bannerProvider.get();
   }

   @Override
   public final RequestRunner createRequestRunner() {
      // Each call runs buildListeners again, so every runner gets a freshly built ListenerSet,
      // while the other eight arguments come from this component's providers and the parent's
      // event source.
      return new RequestRunner(this.messengerProvider.get(), this.bannerProvider.get(), this.adViewHostProvider.get(), this.buildListeners(), this.appComponent.eventSourceProvider.get(), this.sizeProvider.get(), this.viewabilityTrackerProvider.get(), this.metricsTrackerProvider.get(), this.timeProvider.get());
   }

   @Override
   public final PingRunner createPingRunner() {
      // Takes the same arguments in the same order as createRequestRunner; only the runner type
      // differs.
      return new PingRunner(this.messengerProvider.get(), this.bannerProvider.get(), this.adViewHostProvider.get(), this.buildListeners(), this.appComponent.eventSourceProvider.get(), this.sizeProvider.get(), this.viewabilityTrackerProvider.get(), this.metricsTrackerProvider.get(), this.timeProvider.get());
   }

   @Override
   public final AdView createAdView() {
      // Builds ViewInfo without viewInfoProvider: viewability, client and session info come
      // straight from appModule, listeners from a fresh buildListeners call, and request info from
      // the parent's listener config.
      ViewInfo viewInfo = new ViewInfo(ViewabilityFactory.provide(this.appModule), ContextProvider.provide(this.appModule), this.sessionProvider.get(), this.buildListeners(), this.appComponent.listenerConfig.requestInfo, new SessionInfo(ContextProvider.provide(this.appModule), AdUnitIdFactory.provide(this.appModule)));
      Context context = this.appComponent.context.get();
      AdListener listener = this.adModule.listener;
      // Preconditions.checkNotNull throws NullPointerException with this message when the value is
      // null, so the listener, view and storage must be set on adModule; settings is passed
      // without such a check.
      Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
      View view = this.adModule.view;
      Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
      AdModule module = this.adModule;
      Settings settings = module.settings;
      Storage storage = module.storage;
      Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
      // The renderer is passed through ProviderWrapper.lazy over the delegate rather than fetched
      // here, and the id comes from the parent's idModule.
      DefaultAdView adView = AdViewFactory.create(viewInfo, context, listener, view, settings, storage, Ids.provide(this.appComponent.idModule), this.impressionEmitterProvider.get(), ProviderWrapper.lazy(this.rendererProvider), this.appComponent.coreModule.executorProvider.get());
      Preconditions.checkNotNull(adView, "Cannot return null from a non-@Nullable @Provides method");
      return adView;
   }

   /**
    * Builds the load listener set by hand on each call, in the order of the constructor's
    * builder(8, 4) block, then lets adModule produce the final ListenerSet. Eight listeners are
    * added one by one and one more through a singleton set; the other three sets decide the final
    * size.
    */
   public final ListenerSet buildListeners() {
      AdModule module = this.adModule;
      ListenerSetBuilder builder = ListenerSets.builderWithExpectedSize(12);
      builder.add(this.appComponent.loadListenerSource1.get());
      builder.add(this.appComponent.loadListenerSource2.get());
      builder.add(this.appComponent.loadListenerSource3.get());
      // Wraps the parent's listener source together with the default executor into a set, filling
      // the first set-source position.
      Set sourceListeners = SetProvider.create((ListenerSource) this.appComponent.listenerSourceProvider.get(), ExecutorFactory.executor());
      Preconditions.checkNotNull(sourceListeners, "Cannot return null from a non-@Nullable @Provides method");
      builder.addAll(sourceListeners);
      // The parent's configured load listeners fill the second set-source position.
      Set<TypedListener<LoadCallbacks>> configListeners = this.appComponent.listenerConfig.loadListeners;
      Preconditions.checkNotNull(configListeners, "Cannot return null from a non-@Nullable @Provides method");
      builder.addAll(configListeners);
      // The empty set fills the third set-source position and adds nothing.
      Set emptyListeners = Collections.emptySet();
      Preconditions.checkNotNull(emptyListeners, "Cannot return null from a non-@Nullable @Provides method");
      builder.addAll(emptyListeners);
      builder.add(this.appComponent.loadListenerSource4.get());
      AdMonitor monitor = this.monitorProvider.get();
      // The monitor is added through a one-element set keyed to Keys.BACKGROUND, matching its
      // place as a set provider in the constructor.
      Set monitorListeners = Collections.singleton(new TypedListener<>(monitor, Keys.BACKGROUND));
      Preconditions.checkNotNull(monitorListeners, "Cannot return null from a non-@Nullable @Provides method");
      builder.addAll(monitorListeners);
      StorageMonitor storageMonitor = this.storageProvider.get();
      // Storage listens on Keys.MAIN, unlike the monitor and overlay listeners, which use
      // Keys.BACKGROUND.
      TypedListener storageListener = new TypedListener<>(storageMonitor, Keys.MAIN);
      Preconditions.checkNotNull(storageListener, "Cannot return null from a non-@Nullable @Provides method");
      builder.add(storageListener);
      Context context = this.appComponent.context.get();
      zzazz versionInfo = Config.versionInfo(this.appComponent.coreModule.versionInfoModule);
      Client client = ContextProvider.provide(this.appModule);
      ClientInfo clientInfo = OverlayFactory.provide(this.appComponent.clientInfoModule);
      // A new OverlayHolder is built on every call from context, version info, client and client
      // info.
      TypedListener overlayListener = new TypedListener<>(new OverlayHolder(context, versionInfo, client, clientInfo), Keys.BACKGROUND);
      Preconditions.checkNotNull(overlayListener, "Cannot return null from a non-@Nullable @Provides method");
      builder.add(overlayListener);
      builder.add(this.signalLoadListenerProvider.get());
      Host host = this.hostProvider.get();
      ListeningExecutor executor = ExecutorFactory.executor();
      // The host is paired with an executor instead of a key.
      TypedListener hostListener = new TypedListener<>(host, executor);
      Preconditions.checkNotNull(hostListener, "Cannot return null from a non-@Nullable @Provides method");
      builder.add(hostListener);
      // adModule decides the returned set; a null result fails the check below.
      ListenerSet listenerSet = module.provideListenerSet(builder.build());
      Preconditions.checkNotNull(listenerSet, "Cannot return null from a non-@Nullable @Provides method");
      return listenerSet;
   }
}
