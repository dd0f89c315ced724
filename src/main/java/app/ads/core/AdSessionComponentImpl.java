/*
 * Wires the object graph for one ad session. The constructor builds each provider in dependency
 * order, and each new provider takes the ones already assigned above it. SetFactory builders merge
 * the parent app component's contributions with this component's own into sets, and those sets
 * feed the trackers. The accessor methods then read those providers to return single objects, to
 * build WebTracker and PingTracker from the same nine values, and to assemble an AdSession. Each
 * component creates its own request holder, listener tracker, resource holder and dispatcher,
 * while app-wide bindings come from app and its rootComponent.
 */
package app.ads.core;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzc;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

import org.json.JSONObject;

public final class AdSessionComponentImpl
extends BaseComponent {
    /**
     * Parent component whose provider fields, and those of its rootComponent, are read while the
     * constructor runs, so they must already be assigned when this component is created.
     */
    public final ComponentImpl app;
    /**
     * One holder shared by the request loader, tag and overlay listener providers, so all three
     * see the same request state for this session.
     */
    public final RequestHolder requestHolder = new RequestHolder();
    /**
     * Read only by the ListenerStore built in the constructor, which adds this tracker to the
     * lifecycle set.
     */
    public final ListenerTracker listenerTracker = new ListenerTracker();
    public final AppModule appModule;
    public final ServiceModule serviceModule;
    public final ResourceHolder resourceHolder;
    public final EventDispatcher dispatcher;
    /**
     * Each provider field is assigned once in the constructor. The fields are not final, so
     * reassigning one later would not reach providers already built around the old reference.
     */
    public Provider<AdRequest> adRequestProvider;
    public Provider contextProvider;
    public Provider<ProvidedHolder<AdLifecycleObserver>> adRequestLoaderProvider;
    public Provider<SettingsStore> settingsStoreProvider;
    public Provider<JSONObject> adJsonProvider;
    public Provider<AdRenderer> adRendererProvider;
    public Provider<Reporter> reporterProvider;
    public Provider<AdRequestStore> adRequestStoreProvider;
    public Provider<AdResponseProvider> adResponseProvider;
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> adRequestSetProvider;
    public Provider<ActionMenu> actionMenuProvider;
    public Provider<ClickEventDispatcher> attributionProvider;
    public Provider<ProvidedHolder<AdLifecycleObserver>> listenerStoreProvider;
    public Provider<Set<ProvidedHolder<AdLifecycleObserver>>> lifecycleSetProvider;
    public Provider<AdConfig> adConfigProvider;
    public Provider<ScannerService> scannerServiceProvider;
    public Provider<View> adViewProvider;
    public Provider<AdFrame> adFrameProvider;
    public Provider<ProvidedHolder<TimingEvent>> timingEventProvider;
    public Provider<ViewableChecker> viewableCheckerProvider;
    public Provider<ProvidedHolder<EventTrigger>> timerProvider;
    public Provider<Set<ProvidedHolder<AttributionEvent>>> attributionSetProvider;
    public Provider<AttributionTracker> attributionTrackerProvider;
    public Provider<ProvidedHolder<EventTrigger>> eventTriggerProvider;
    public Provider<ProvidedHolder<EventTrigger>> bannerProvider;
    public Provider<Set<ProvidedHolder<EventTrigger>>> formatTriggerSetProvider;
    public Provider<Set<ProvidedHolder<EventTrigger>>> eventTriggerSetProvider;
    public Provider<DisplayInfo> displayInfoProvider;
    public Provider<DisplayScanner> displayScannerProvider;
    public Provider<Set<ProvidedHolder<TimingEvent>>> interceptorProvider;
    public Provider<OverlayController> overlayProvider;
    public Provider<View> clickHolderProvider;
    public Provider<SessionTracker> sessionProvider;
    public Provider<ProvidedHolder<TimingEvent>> sessionListenerProvider;
    public Provider<Set<ProvidedHolder<TimingEvent>>> timingEventSetProvider;
    public Provider<ViewabilityTracker> viewabilityProvider;
    public Provider<ProvidedHolder<RewardItem>> rewardItemProvider;
    public Provider<Set<ProvidedHolder<RewardItem>>> rewardItemSetProvider;
    public Provider<RewardTracker> rewardTrackerProvider;
    public Provider<SignalCollector> signalCollectorProvider;
    public Provider<ProvidedHolder<MetadataEvent>> metadataProvider;
    public Provider<Set<ProvidedHolder<MetadataEvent>>> metadataSetProvider;
    public Provider<MetadataTracker> metadataTrackerProvider;
    public Provider<ProvidedHolder<ClickEvent>> tagProvider;
    public Provider<ProvidedHolder<ClickEvent>> frameClickProvider;
    public Provider<ClickHandler> clickHandlerProvider;
    public Provider<ProvidedHolder<ClickEvent>> clickHandlerListenerProvider;
    public Provider<ProvidedHolder<ClickEvent>> serviceClickProvider;
    public Provider<Set<ProvidedHolder<ClickEvent>>> clickEventSetProvider;
    public Provider<PinList> pinListProvider;
    public Provider<CacheSettings> cacheSettingsProvider;
    public Provider<ProvidedHolder<zzo>> overlayListenerProvider;
    public Provider<Set<ProvidedHolder<zzo>>> responseOverlaySetProvider;
    public Provider<ProvidedHolder<zzo>> handlerOverlayProvider;
    public Provider<Set<ProvidedHolder<zzo>>> overlaySetProvider;
    public Provider<OverlayTracker> overlayTrackerProvider;
    public Provider<Set<ProvidedHolder<VideoController.VideoLifecycleCallbacks>>> videoCallbackSetProvider;
    public Provider<VideoMonitor> videoMonitorProvider;
    public Provider<ProvidedHolder<ViewableEvent>> viewableListenerProvider;
    public Provider<Set<ProvidedHolder<ViewableEvent>>> viewableEventSetProvider;
    public Provider<ViewableTracker> viewableTrackerProvider;
    public Provider<Set<ProvidedHolder<AdDescriptor>>> descriptorSetProvider;
    public Provider<DescriptorTracker> descriptorTrackerProvider;
    public Provider<ProvidedHolder<SlotEvent>> slotListenerProvider;
    public Provider<Set<ProvidedHolder<SlotEvent>>> slotEventSetProvider;
    public Provider<SlotTracker> slotTrackerProvider;
    public Provider<ConfigObserver> configObserverProvider;
    public Provider<Set<ProvidedHolder<StateEvent>>> configObserverSetProvider;
    public Provider<Set<ProvidedHolder<StateEvent>>> stateEventSetProvider;
    public Provider<StateTracker> stateTrackerProvider;
    public Provider<OverlayState> overlayStateProvider;
    public Provider<Set<ProvidedHolder<ResponseEvent>>> responseEventSetProvider;
    public Provider<Set<ProvidedHolder<ResponseEvent>>> allResponseEventSetProvider;
    public Provider<ResponseTracker> responseTrackerProvider;
    public Provider<WebClient> webClientProvider;
    public Provider<zzc> adClickHandlerProvider;
    public Provider<ProvidedHolder<LoadEvent>> executorListenerProvider;
    public Provider<Set<ProvidedHolder<LoadEvent>>> loadEventSetProvider;
    public Provider<LoadTracker> loadTrackerProvider;
    public Provider<AdViewManager> adViewManagerProvider;

    /**
     * Statement order matters: a field passed to a provider before its own assignment would still
     * be null and be captured as null. For example, adRequestProvider is set before adJsonProvider
     * reads it.
     */
    public AdSessionComponentImpl(ComponentImpl component, AppModule appModule, ServiceModule serviceModule, CoreModule coreModule) {
        this.app = component;
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        this.resourceHolder = new ResourceHolder();
        this.dispatcher = new EventDispatcher();
        // This one instance is both adRequestProvider and the request source fed into
        // HandlerProvider, so both see the same request binding.
        ContextProvider adRequestFactory = new ContextProvider(appModule);
        this.adRequestProvider = adRequestFactory;
        // Combines the application context, the shared request factory and the root handler
        // settings. The request loader and tag providers both build on this provider.
        this.contextProvider = ProviderWrapper.of(new HandlerProvider(this.app.applicationContextProvider, adRequestFactory, this.app.rootComponent.handlerSettingsProvider));
        // Pairs the shared requestHolder with contextProvider. It is one of the two single
        // contributors to the lifecycle set built below.
        this.adRequestLoaderProvider = ProviderWrapper.of(new RequestProvider(this.requestHolder, this.contextProvider));
        this.settingsStoreProvider = ProviderWrapper.of(new SettingsStoreProvider(this.app.rootComponent.settingsSourceProvider));
        this.adJsonProvider = ProviderWrapper.of(new SessionProvider(this.adRequestProvider));
        // The renderer depends on the request, the SDK info, the request-derived JSON and the
        // fixed clock binding. The reporter and the request store are both built on top of it.
        this.adRendererProvider = ProviderWrapper.of(new RendererProvider(this.adRequestProvider, this.app.rootComponent.sdkInfoProvider, this.adJsonProvider, ClockBindings.CLOCK));
        this.reporterProvider = ProviderWrapper.of(new ReportProvider(this.app.contextProvider, this.adRendererProvider));
        this.adRequestStoreProvider = ProviderWrapper.of(new ResponseProvider(this.adRendererProvider, this.settingsStoreProvider, (Provider) ScheduledBindings.SCHEDULER));
        // Combines settings, reporter, root executor, request store and response settings. The
        // result then feeds four set providers here (the request, format trigger, response overlay
        // and response event sets) and the view manager.
        this.adResponseProvider = ProviderWrapper.of(ResponseStrategy.create(this.settingsStoreProvider, this.reporterProvider, this.app.rootComponent.executorProvider, this.adRequestStoreProvider, this.app.rootComponent.responseSettingsProvider));
        // Builds a set contributor from the response provider, the shared executor and the request
        // JSON. The lifecycle builder adds it as a collection rather than as a single element.
        this.adRequestSetProvider = ProviderWrapper.of(new JsonProvider(this.adResponseProvider, (Provider) ExecutorBindings.EXECUTOR, this.adJsonProvider));
        // The same holder backs actionMenuProvider and feeds the listener binder. Click handling and
        // attribution therefore share one action menu source.
        ProviderHolder actionMenuFactory = new ProviderHolder(serviceModule);
        this.actionMenuProvider = actionMenuFactory;
        ListenerBinder listenerBinder = new ListenerBinder(actionMenuFactory);
        this.attributionProvider = listenerBinder;
        // Not passed through ProviderWrapper.of, unlike most providers here. It joins the listener
        // tracker with the attribution binder.
        this.listenerStoreProvider = new ListenerStore(this.listenerTracker, listenerBinder);
        // The arguments match the contributors added below: 2 single providers (request loader,
        // listener store) and 3 set providers. Keep them in step when adding or removing a
        // contributor.
        SetBuilder lifecycleBuilder = SetFactory.builder(2, 3);
        lifecycleBuilder.collectionProviders.add(this.app.baseLifecycleSetProvider);
        lifecycleBuilder.collectionProviders.add(this.app.extraLifecycleSetProvider);
        lifecycleBuilder.providers.add(this.adRequestLoaderProvider);
        lifecycleBuilder.collectionProviders.add(this.adRequestSetProvider);
        lifecycleBuilder.providers.add(this.listenerStoreProvider);
        SetFactory lifecycleSet = lifecycleBuilder.build();
        this.lifecycleSetProvider = lifecycleSet;
        // Derived from the lifecycle set. It later backs the config observer, the view manager,
        // getConfig and buildSession.
        this.adConfigProvider = ProviderWrapper.of(new ConfigProvider(lifecycleSet));
        // Built from appModule. buildSession reads the same module through the static
        // provideScannerService call instead of this field.
        this.scannerServiceProvider = new ClockModuleProvider(appModule);
        ClockSourceHelper adViewFactory = new ClockSourceHelper(serviceModule);
        this.adViewProvider = adViewFactory;
        // Combines context, scanner service, request, signals, the ad view and the time source.
        // Four listener providers below each pair this frame provider with the shared executor,
        // for timing, banner, reward and frame click events.
        this.adFrameProvider = ProviderWrapper.of(FrameTriggerFactory.create(this.app.contextProvider, this.scannerServiceProvider, this.adRequestProvider, this.app.signalSourceProvider, adViewFactory, this.app.rootComponent.timeSourceProvider));
        this.timingEventProvider = new EventTriggerProvider(this.adFrameProvider, (Provider) ExecutorBindings.EXECUTOR);
        // The viewable checker is shared by three providers built later: the timer trigger, the
        // viewable listener and the slot listener. Each pairs it with the shared executor.
        this.viewableCheckerProvider = ProviderWrapper.of(ViewableCheckerFactory.create(this.app.contextProvider, this.app.rootComponent.viewableSettingsProvider, this.app.rootComponent.viewableFlagsProvider, this.scannerServiceProvider, this.adRequestProvider));
        this.timerProvider = ProviderWrapper.of(new NullProviderBinder(this.viewableCheckerProvider, (Provider) ExecutorBindings.EXECUTOR));
        // Zero singles and one set: the attribution set holds only what the app's attribution
        // event set supplies.
        SetBuilder attributionBuilder = SetFactory.builder(0, 1);
        attributionBuilder.collectionProviders.add(this.app.attributionEventSetProvider);
        SetFactory attributionSet = attributionBuilder.build();
        this.attributionSetProvider = attributionSet;
        this.attributionTrackerProvider = ProviderWrapper.of(new AttributionProvider(attributionSet, this.adRequestProvider));
        this.eventTriggerProvider = new EventTriggerBinder(this.attributionTrackerProvider, (Provider) ExecutorBindings.EXECUTOR);
        this.bannerProvider = new ClickEventProvider(this.adFrameProvider, (Provider) ExecutorBindings.EXECUTOR);
        this.formatTriggerSetProvider = ProviderWrapper.of(new AdFormatProvider(this.adResponseProvider, (Provider) ExecutorBindings.EXECUTOR, this.adJsonProvider));
        // Five singles (two app triggers, timer, event trigger, banner) and three sets (two from
        // the app, the format trigger set). Changing the adds below means changing these counts
        // too.
        SetBuilder triggerBuilder = SetFactory.builder(5, 3);
        triggerBuilder.providers.add(this.app.baseTriggerProvider);
        triggerBuilder.providers.add(this.app.extraTriggerProvider);
        triggerBuilder.collectionProviders.add(this.app.baseTriggerSetProvider);
        triggerBuilder.collectionProviders.add(this.app.extraTriggerSetProvider);
        triggerBuilder.providers.add(this.timerProvider);
        triggerBuilder.providers.add(this.eventTriggerProvider);
        triggerBuilder.providers.add(this.bannerProvider);
        triggerBuilder.collectionProviders.add(this.formatTriggerSetProvider);
        SetFactory triggerSet = triggerBuilder.build();
        this.eventTriggerSetProvider = triggerSet;
        // Built from the whole trigger set. Display info then feeds the display scanner,
        // getDisplayInfo and both tracker factory methods.
        this.displayInfoProvider = ProviderWrapper.of(new DescriptorProvider(triggerSet));
        this.displayScannerProvider = ProviderWrapper.of(new ScannerProvider(this.displayInfoProvider, this.adRequestProvider));
        // Added to the timing builder as a collection contributor, not as a single element.
        this.interceptorProvider = new DispatcherProvider(serviceModule, this.displayScannerProvider);
        this.overlayProvider = new ClockSourceBinder(serviceModule, this.app.contextProvider, this.app.deviceSettingsProvider);
        ClickEventHolder clickHolder = new ClickEventHolder(serviceModule);
        this.clickHolderProvider = clickHolder;
        // Combines the overlay controller, context, device info, the click holder and the time
        // binding. buildSession also reads this tracker directly to make the session listener.
        this.sessionProvider = ProviderWrapper.of(new ScannerBinder(this.overlayProvider, this.app.contextProvider, this.app.rootComponent.deviceInfoProvider, clickHolder, TimeBindings.TIME));
        this.sessionListenerProvider = new ScannerStore(serviceModule, this.sessionProvider, (Provider) ExecutorBindings.EXECUTOR);
        // Four singles (two app timing providers, the frame timing provider, the session listener)
        // and three sets (two from the app, the interceptor set).
        SetBuilder timingBuilder = SetFactory.builder(4, 3);
        timingBuilder.providers.add(this.app.baseTimingProvider);
        timingBuilder.collectionProviders.add(this.app.baseTimingSetProvider);
        timingBuilder.collectionProviders.add(this.app.extraTimingSetProvider);
        timingBuilder.providers.add(this.app.extraTimingProvider);
        timingBuilder.providers.add(this.timingEventProvider);
        timingBuilder.collectionProviders.add(this.interceptorProvider);
        timingBuilder.providers.add(this.sessionListenerProvider);
        SetFactory timingSet = timingBuilder.build();
        this.timingEventSetProvider = timingSet;
        // Built from the timing set. It then feeds the cache settings provider, both tracker
        // methods and the view manager.
        this.viewabilityProvider = ProviderWrapper.of(new ViewabilityProvider(timingSet));
        this.rewardItemProvider = new ScannerModuleProvider(this.adFrameProvider, (Provider) ExecutorBindings.EXECUTOR);
        // 3 singles (two from the app, reward item) and 2 sets from the app.
        SetBuilder rewardBuilder = SetFactory.builder(3, 2);
        rewardBuilder.providers.add(this.app.baseRewardProvider);
        rewardBuilder.providers.add(this.app.extraRewardProvider);
        rewardBuilder.collectionProviders.add(this.app.baseRewardSetProvider);
        rewardBuilder.collectionProviders.add(this.app.extraRewardSetProvider);
        rewardBuilder.providers.add(this.rewardItemProvider);
        SetFactory rewardSet = rewardBuilder.build();
        this.rewardItemSetProvider = rewardSet;
        // Built from the reward set, whose counts are explained in the comment above that builder.
        // The reward tracker is the first argument to both tracker methods and to the view
        // manager.
        this.rewardTrackerProvider = ProviderWrapper.of(new RewardProvider(rewardSet));
        this.signalCollectorProvider = ProviderWrapper.of(new SignalsProvider(this.adRequestProvider, this.app.signalSourceProvider));
        this.metadataProvider = new RewardBinder(this.signalCollectorProvider, (Provider) ExecutorBindings.EXECUTOR);
        // One single (metadata from the signal collector) and one set (the app's metadata events).
        SetBuilder metadataBuilder = SetFactory.builder(1, 1);
        metadataBuilder.collectionProviders.add(this.app.metadataEventSetProvider);
        metadataBuilder.providers.add(this.metadataProvider);
        SetFactory metadataSet = metadataBuilder.build();
        this.metadataSetProvider = metadataSet;
        this.metadataTrackerProvider = ProviderWrapper.of(new RewardSetProvider(metadataSet));
        // Uses the same requestHolder and contextProvider as the request loader, but it
        // contributes a click event rather than a lifecycle observer.
        this.tagProvider = ProviderWrapper.of(new TagProvider(this.requestHolder, this.contextProvider));
        this.frameClickProvider = new RewardSetBinder(this.adFrameProvider, (Provider) ExecutorBindings.EXECUTOR);
        // The click handler is built on the shared actionMenuProvider. It feeds both the click
        // set, through the listener at the next line, and the overlay set, through
        // handlerOverlayProvider.
        this.clickHandlerProvider = ProviderWrapper.of(new ContextBinder(this.app.contextProvider, this.actionMenuProvider, this.adRequestProvider, this.app.rootComponent.sdkInfoProvider, TimeBindings.TIME));
        this.clickHandlerListenerProvider = new ClickEventBinder(serviceModule, this.clickHandlerProvider);
        this.serviceClickProvider = new ClickEventSetBinder(serviceModule, this.app.applicationContextProvider, this.app.rootComponent.sdkInfoProvider, this.adRequestProvider, this.app.deviceSettingsProvider);
        // Eight singles (four from the app, then tag, frame click, click handler listener, service
        // click) and three sets (all from the app).
        SetBuilder clickBuilder = SetFactory.builder(8, 3);
        clickBuilder.providers.add(this.app.baseClickProvider);
        clickBuilder.providers.add(this.app.extraClickProvider);
        clickBuilder.providers.add(this.app.defaultClickProvider);
        clickBuilder.collectionProviders.add(this.app.baseClickSetProvider);
        clickBuilder.collectionProviders.add(this.app.extraClickSetProvider);
        clickBuilder.collectionProviders.add(this.app.defaultClickSetProvider);
        clickBuilder.providers.add(this.app.fallbackClickProvider);
        clickBuilder.providers.add(this.tagProvider);
        clickBuilder.providers.add(this.frameClickProvider);
        clickBuilder.providers.add(this.clickHandlerListenerProvider);
        clickBuilder.providers.add(this.serviceClickProvider);
        SetFactory clickSet = clickBuilder.build();
        this.clickEventSetProvider = clickSet;
        // Derived from the full click set. It is passed into both tracker methods and into the
        // AdEvent in buildSession.
        this.pinListProvider = ProviderWrapper.of(new DescriptorSetProvider(clickSet));
        // Cache settings come from the viewability tracker. The overlay listener pairs them with
        // the shared requestHolder, and buildSession passes them to the session.
        this.cacheSettingsProvider = ProviderWrapper.of(new NameProvider(this.viewabilityProvider));
        this.overlayListenerProvider = new ProviderFactory(this.requestHolder, this.cacheSettingsProvider);
        this.responseOverlaySetProvider = ProviderWrapper.of(new ResponseListProvider(this.adResponseProvider, (Provider) ExecutorBindings.EXECUTOR, this.adJsonProvider));
        this.handlerOverlayProvider = new ScannerModuleBinder(serviceModule, this.clickHandlerProvider);
        // Two singles (overlay listener, handler overlay) and two sets (the app's overlay
        // listeners, the response overlay set).
        SetBuilder overlayBuilder = SetFactory.builder(2, 2);
        overlayBuilder.collectionProviders.add(this.app.overlayListenerSetProvider);
        overlayBuilder.providers.add(this.overlayListenerProvider);
        overlayBuilder.collectionProviders.add(this.responseOverlaySetProvider);
        overlayBuilder.providers.add(this.handlerOverlayProvider);
        SetFactory overlaySet = overlayBuilder.build();
        this.overlaySetProvider = overlaySet;
        this.overlayTrackerProvider = ProviderWrapper.of(new OverlayProvider(overlaySet));
        // The video set gets only the app's video callback set: zero singles, one set.
        SetBuilder videoBuilder = SetFactory.builder(0, 1);
        videoBuilder.collectionProviders.add(this.app.videoCallbackSetProvider);
        SetFactory videoCallbackSet = videoBuilder.build();
        this.videoCallbackSetProvider = videoCallbackSet;
        this.videoMonitorProvider = ProviderWrapper.of(new SignalProvider(videoCallbackSet));
        this.viewableListenerProvider = ProviderWrapper.of(new MetadataProvider(this.viewableCheckerProvider, (Provider) ExecutorBindings.EXECUTOR));
        // One single and no sets: the viewable set holds only the listener built from the viewable
        // checker.
        SetBuilder viewableBuilder = SetFactory.builder(1, 0);
        viewableBuilder.providers.add(this.viewableListenerProvider);
        SetFactory viewableSet = viewableBuilder.build();
        this.viewableEventSetProvider = viewableSet;
        this.viewableTrackerProvider = ProviderWrapper.of(new MetadataSetProvider(viewableSet));
        SetBuilder descriptorBuilder = SetFactory.builder(0, 1);
        descriptorBuilder.collectionProviders.add(this.app.adDescriptorSetProvider);
        SetFactory descriptorSet = descriptorBuilder.build();
        this.descriptorSetProvider = descriptorSet;
        // Not passed through ProviderWrapper.of. It wraps the app-only descriptor set and is fed
        // to the slot tracker.
        this.descriptorTrackerProvider = new DescriptorBinder(descriptorSet);
        this.slotListenerProvider = ProviderWrapper.of(new TagBinder(this.viewableCheckerProvider, (Provider) ExecutorBindings.EXECUTOR));
        SetBuilder slotBuilder = SetFactory.builder(1, 0);
        slotBuilder.providers.add(this.slotListenerProvider);
        SetFactory slotSet = slotBuilder.build();
        this.slotEventSetProvider = slotSet;
        // The slot tracker combines the descriptor tracker with the one-element slot set and the
        // shared executor.
        this.slotTrackerProvider = ProviderWrapper.of(new DescriptorListBinder(this.descriptorTrackerProvider, slotSet, (Provider) ExecutorBindings.EXECUTOR));
        // Config reaches the state set in three steps: adConfig, then the config observer, then
        // ProviderBinder, which turns it into the state builder's only collection contributor.
        this.configObserverProvider = ProviderWrapper.of(new SettingsProviderHolder(this.adConfigProvider));
        this.configObserverSetProvider = new ProviderBinder(this.configObserverProvider);
        SetBuilder stateBuilder = SetFactory.builder(0, 1);
        stateBuilder.collectionProviders.add(this.configObserverSetProvider);
        SetFactory stateSet = stateBuilder.build();
        this.stateEventSetProvider = stateSet;
        this.stateTrackerProvider = ProviderWrapper.of(new NamedProvider(stateSet));
        // Joins the overlay tracker and the state tracker.
        this.overlayStateProvider = ProviderWrapper.of(new ServiceBinder(this.overlayTrackerProvider, this.stateTrackerProvider));
        this.responseEventSetProvider = ProviderWrapper.of(new ResponseSetProviderBinder(this.adResponseProvider, (Provider) ExecutorBindings.EXECUTOR, this.adJsonProvider));
        // No singles and two sets: the app's response events followed by this component's own.
        SetBuilder responseBuilder = SetFactory.builder(0, 2);
        responseBuilder.collectionProviders.add(this.app.responseEventSetProvider);
        responseBuilder.collectionProviders.add(this.responseEventSetProvider);
        SetFactory responseSet = responseBuilder.build();
        this.allResponseEventSetProvider = responseSet;
        // The response tracker uses the application context, the merged response set and the
        // request.
        this.responseTrackerProvider = ProviderWrapper.of(new SetBinder(this.app.applicationContextProvider, responseSet, this.adRequestProvider));
        // The web client uses this component's own dispatcher. The click handler below uses its
        // own resourceHolder.
        this.webClientProvider = ProviderWrapper.of(WebClientFactory.create(this.dispatcher, this.app.applicationContextProvider, this.app.rootComponent.sdkInfoProvider, this.adRequestProvider, this.app.rootComponent.webSettingsProvider));
        this.adClickHandlerProvider = ProviderWrapper.of(new ClickHandlerFactory(this.resourceHolder, this.app.applicationContextProvider, this.webClientProvider));
        this.executorListenerProvider = new ExecutorProvider(serviceModule, this.app.rootComponent.executorProvider);
        // One single (the executor listener from the root executor) and one set (the app's load
        // events).
        SetBuilder loadBuilder = SetFactory.builder(1, 1);
        loadBuilder.collectionProviders.add(this.app.loadEventSetProvider);
        loadBuilder.providers.add(this.executorListenerProvider);
        SetFactory loadSet = loadBuilder.build();
        this.loadEventSetProvider = loadSet;
        this.loadTrackerProvider = ProviderWrapper.of(new ProcessorProvider(loadSet));
        // Built last because it reads thirteen providers assigned above, including the load
        // tracker from the line before. Moving it earlier would capture null fields.
        this.adViewManagerProvider = ProviderWrapper.of(PinManagerProvider.create(this.rewardTrackerProvider, this.viewabilityProvider, this.app.overlayConfigProvider, this.overlayTrackerProvider, this.app.adEnvironmentProvider, this.app.rootComponent.executorProvider, this.responseTrackerProvider, this.adResponseProvider, this.adClickHandlerProvider, this.adConfigProvider, this.webClientProvider, this.app.rootComponent.timeSourceProvider, this.loadTrackerProvider));
    }

    @Override
    public final AdConfig getConfig() {
        // Resolved on each call through adConfigProvider, which is derived from the lifecycle set.
        return this.adConfigProvider.get();
    }

    @Override
    public final DisplayInfo getDisplayInfo() {
        return this.displayInfoProvider.get();
    }

    @Override
    public final WebTracker createWebTracker() {
        // Takes the same nine values, in the same order, as createPingTracker. A change to the
        // argument order in either constructor has to be mirrored in the other method.
        return new WebTracker(this.rewardTrackerProvider.get(), this.displayInfoProvider.get(), this.viewabilityProvider.get(), this.pinListProvider.get(), this.app.adEnvironmentProvider.get(), this.overlayTrackerProvider.get(), this.videoMonitorProvider.get(), this.viewableTrackerProvider.get(), this.slotTrackerProvider.get());
    }

    @Override
    public final PingTracker createPingTracker() {
        return new PingTracker(this.rewardTrackerProvider.get(), this.displayInfoProvider.get(), this.viewabilityProvider.get(), this.pinListProvider.get(), this.app.adEnvironmentProvider.get(), this.overlayTrackerProvider.get(), this.videoMonitorProvider.get(), this.viewableTrackerProvider.get(), this.slotTrackerProvider.get());
    }

    @Override
    public final AdSession buildSession() {
        // Calls the module directly rather than through scannerServiceProvider, although that
        // provider is built from the same appModule.
        ScannerService scannerService = ClockModuleProvider.provideScannerService(this.appModule);
        // The request is fetched from the app module twice, once for the event and once for the
        // signals, through separate calls.
        AdRequest adRequest = ContextProvider.provideAdRequest(this.appModule);
        AdConfig adConfig = this.adConfigProvider.get();
        PinList pinList = this.pinListProvider.get();
        // Read straight from the app's request module field, with no provider in between.
        RequestConfig requestConfig = this.app.requestModule.requestConfig;
        AdRequest signalsRequest = ContextProvider.provideAdRequest(this.appModule);
        String adString = StringProvider.provideString(this.appModule);
        AdSignals adSignals = new AdSignals(signalsRequest, adString);
        AdEvent adEvent = new AdEvent(scannerService, adRequest, adConfig, pinList, requestConfig, adSignals);
        Context context = this.app.applicationContextProvider.get();
        // Read straight from the service module field rather than through actionMenuProvider.
        ActionMenu actionMenu = this.serviceModule.actionMenu;
        SessionTracker sessionTracker = this.sessionProvider.get();
        // Pairs the session tracker with the default executor. This holder is the one listener
        // that the ViewHolder receives.
        ProvidedHolder sessionListener = new ProvidedHolder<>(sessionTracker, ExecutorPool.DEFAULT_EXECUTOR);
        Preconditions.checkNotNull(sessionListener, "Cannot return null from a non-@Nullable @Provides method");
        ListenerHolder listeners = ListenerHolder.of(sessionListener);
        ViewHolder viewHolder = new ViewHolder(listeners);
        SignalListener signalListener = this.serviceModule.signalListener;
        // The service module field may be null, so this fails with a NullPointerException carrying
        // the message before any session is built.
        Preconditions.checkNotNull(signalListener, "Cannot return null from a non-@Nullable @Provides method");
        CacheSettings cacheSettings = this.cacheSettingsProvider.get();
        ClockHolder clockHolder = this.app.rootComponent.clockHolderProvider.get();
        SlotTracker slotTracker = this.slotTrackerProvider.get();
        // Argument order must match the AdSession constructor: event, context, action menu, view
        // holder, signal listener, cache settings, clock holder, slot tracker.
        return new AdSession(adEvent, context, actionMenu, viewHolder, signalListener, cacheSettings, clockHolder, slotTracker);
    }
}
