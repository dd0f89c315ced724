/*
 * Builds the ad object graph: the constructor turns the given AppComponent, AppModule and
 * PluginModule, plus modules it creates itself, into Provider fields, each factory receiving the
 * providers it depends on. Listener kinds follow one pattern: single ListenerEntry providers and
 * collection providers are merged by a SetFactory into a set, and that set feeds one hub such as
 * the repository, cache, signals or dispatcher provider. The overridden getters only call get() on
 * these fields, so they rely on the constructor having run to the end. createLogger differs,
 * assembling its AdLogger by hand, partly from static provide calls and module fields.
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

public final class AdsComponent extends AdComponentBase {

    public final AppComponent appComponent;
    /**
     * One SharedScopeModule instance goes to the session handler, link listener and report
     * listener factories, so all three receive the same module object.
     */
    public final SharedScopeModule sharedScope = new SharedScopeModule();
    public final EventBusModule eventBus = new EventBusModule();
    public final AppModule appModule;
    public final PluginModule pluginModule;
    public final ClickModule clickModule;
    public final ClickSignalsModule clickSignalsModule;
    /**
     * Assigned a bare ContextProvider rather than a wrapped one; it is the input most factories
     * here share, while createLogger calls ContextProvider.provide on appModule directly instead
     * of using this field.
     */
    public Provider<AdContext> settingsProvider;
    public Provider contextProvider;
    public Provider<ListenerEntry<ConfigListener>> sessionHandler;
    public Provider<CacheStore> cacheProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<NetworkClient> networkProvider;
    public Provider<CookieStore> cookieProvider;
    public Provider<RequestHandler> requestProvider;
    public Provider<ResponseHandler> responseProvider;
    public Provider<Set<ListenerEntry<ConfigListener>>> listenerSetProvider;
    public Provider<AdClient> clientProvider;
    public Provider<AdState> stateProvider;
    public Provider<ListenerEntry<ConfigListener>> sessionHolder;
    public Provider<Set<ListenerEntry<ConfigListener>>> configListenerSet;
    public Provider<AdConfig> configProvider;
    public Provider<AdResponse> adResponseProvider;
    public Provider<View> adViewProvider;
    public Provider<AdRenderer> rendererProvider;
    public Provider<ListenerEntry<GmsListener>> lifecycleProvider;
    public Provider<ViewPool> poolProvider;
    public Provider<ListenerEntry<RepositoryListener>> adMarkupProvider;
    public Provider<Set<ListenerEntry<LoaderCallback>>> callbackSetProvider;
    public Provider<CallbackLoader> loaderProvider;
    public Provider<ListenerEntry<RepositoryListener>> reporterProvider;
    public Provider<ListenerEntry<RepositoryListener>> transportProvider;
    public Provider<Set<ListenerEntry<RepositoryListener>>> monitorSetProvider;
    public Provider<Set<ListenerEntry<RepositoryListener>>> observerSet;
    public Provider<AdRepository> repositoryProvider;
    public Provider<AdParser> parserProvider;
    public Provider<Set<ListenerEntry<GmsListener>>> parserListenerSet;
    public Provider<AdHeader> headerProvider;
    public Provider<View> viewHolder;
    public Provider<LoaderRegistry> loaderRegistry;
    public Provider<ListenerEntry<GmsListener>> signalProvider;
    public Provider<Set<ListenerEntry<GmsListener>>> signalSet;
    public Provider<GmsHub> gmsProvider;
    public Provider<ListenerEntry<SourceListener>> sourceProvider;
    public Provider<Set<ListenerEntry<SourceListener>>> sourceSet;
    public Provider<AdExecutor> executorProvider;
    public Provider<AdStorage> storageProvider;
    public Provider<ListenerEntry<CueListener>> cueProvider;
    public Provider<Set<ListenerEntry<CueListener>>> cueSet;
    public Provider<AdGate> gateProvider;
    public Provider<ListenerEntry<CacheListener>> linkProvider;
    public Provider<ListenerEntry<CacheListener>> bridgeProvider;
    public Provider<WebLoader> webLoaderProvider;
    public Provider<ListenerEntry<CacheListener>> schedulerListenerProvider;
    public Provider<ListenerEntry<CacheListener>> poolListenerProvider;
    public Provider<Set<ListenerEntry<CacheListener>>> cacheListenerSet;
    public Provider<AdCache> adCacheProvider;
    public Provider<AdFetcher> fetcherProvider;
    public Provider<ListenerEntry<zzo>> reportProvider;
    public Provider<Set<ListenerEntry<zzo>>> reportSet;
    public Provider<ListenerEntry<zzo>> webReportProvider;
    public Provider<Set<ListenerEntry<zzo>>> reporterSet;
    public Provider<AdSignals> signalsProvider;
    public Provider<Set<ListenerEntry<VideoController.VideoLifecycleCallbacks>>> lifecycleSet;
    public Provider<AdProfile> profileProvider;
    public Provider<ListenerEntry<DelegateListener>> delegateListenerProvider;
    public Provider<Set<ListenerEntry<DelegateListener>>> delegateListenerSet;
    public Provider<AdDelegate> delegateProvider;
    public Provider<Set<ListenerEntry<SinkListener>>> sinkSet;
    public Provider<AdSink> sinkProvider;
    public Provider<ListenerEntry<MediaListener>> mediaProvider;
    public Provider<Set<ListenerEntry<MediaListener>>> mediaSet;
    public Provider<AdReward> rewardProvider;
    public Provider<UrlBuilder> urlProvider;
    public Provider<Set<ListenerEntry<TokenListener>>> tokenListenerSetProvider;
    public Provider<Set<ListenerEntry<TokenListener>>> tokenSet;
    public Provider<TokenStore> tokenStoreProvider;
    public Provider<TokenHolder> tokenHolder;
    public Provider<AdSession> sessionProvider;
    public Provider<ListenerEntry<ConsentListener>> consentListenerProvider;
    public Provider<Set<ListenerEntry<ConsentListener>>> consentListenerSet;
    public Provider<AdConsent> consentProvider;
    public Provider<Set<ListenerEntry<PixelListener>>> pixelSet;
    public Provider<Set<ListenerEntry<PixelListener>>> pixelSetAll;
    public Provider<BannerHolder> bannerProvider;
    public Provider<ClickReader> readerProvider;
    public Provider<zzc> bundleProvider;
    public Provider<ListenerEntry<DispatchListener>> dispatchProvider;
    public Provider<Set<ListenerEntry<DispatchListener>>> dispatchSet;
    public Provider<AdDispatcher> dispatcherProvider;
    public Provider<AdChain> chainProvider;
    public Provider<AdFacade> facadeProvider;

    /**
     * Assignment order follows dependency order: each factory is handed the current value of the
     * fields passed to it, so a field must be set before any later line passes it. Moving a line
     * above the lines that set its inputs would give that factory null.
     */
    public AdsComponent(AppComponent appComponent, AppModule appModule, PluginModule pluginModule, BannerModule bannerModule) {
        this.appComponent = appComponent;
        this.appModule = appModule;
        this.pluginModule = pluginModule;
        this.clickModule = new ClickModule();
        this.clickSignalsModule = new ClickSignalsModule();

        this.settingsProvider = new ContextProvider(appModule);
        // Combines the application context, the settings provider and the shared device info; the
        // result feeds sessionHandler and linkProvider.
        this.contextProvider = ProviderWrapper.wrap(new ContextScopeFactory(appComponent.applicationContext, this.settingsProvider, appComponent.shared.deviceInfo));
        this.sessionHandler = ProviderWrapper.wrap(new SessionHandlerFactory(this.sharedScope, this.contextProvider));
        // The storage-backed cache store is handed to both requestProvider and responseProvider
        // below.
        this.cacheProvider = ProviderWrapper.wrap(new CacheStoreFactory(appComponent.shared.storageBackend));

        // Network chain: jsonProvider feeds networkProvider, which feeds cookieProvider and
        // requestProvider; responseProvider then receives cache, cookie and request providers
        // together with the shared executor and task scheduler.
        this.jsonProvider = ProviderWrapper.wrap(new AdJsonFactory(this.settingsProvider));
        this.networkProvider = ProviderWrapper.wrap(new NetworkFactory(this.settingsProvider, appComponent.shared.sdkInfo, this.jsonProvider, ClockFactoryHolder.INSTANCE));
        this.cookieProvider = ProviderWrapper.wrap(new CookieFactory(appComponent.context, this.networkProvider));
        this.requestProvider = ProviderWrapper.wrap(new RequestFactory(this.networkProvider, this.cacheProvider, TaskExecutorFactoryHolder.INSTANCE));
        this.responseProvider = ProviderWrapper.wrap(ResponseFactory.create(this.cacheProvider, this.cookieProvider, appComponent.shared.executor, this.requestProvider, appComponent.shared.taskScheduler));

        // responseProvider, ListenerExecutorHolder.INSTANCE and jsonProvider form the same three
        // inputs for four set factories: this one, monitorSetProvider, reportSet and pixelSet.
        this.listenerSetProvider = ProviderWrapper.wrap(new ListenerSetFactory(this.responseProvider, ListenerExecutorHolder.INSTANCE, this.jsonProvider));

        // Client, state and session holder are assigned as bare factories, not through
        // ProviderWrapper.wrap, so whatever the wrapper adds does not apply to their get() calls.
        this.clientProvider = new ClientFactory(pluginModule);
        this.stateProvider = new StateFactory(this.clientProvider);
        this.sessionHolder = new SessionHolderFactory(this.eventBus, this.stateProvider);

        // The two builder arguments equal the counts added below: 2 single providers
        // (sessionHandler, sessionHolder) and 3 collection providers (two from appComponent plus
        // listenerSetProvider); keep them in step when adding a contributor.
        SetFactoryBuilder sessionBuilder = SetFactory.builder(2, 3);
        sessionBuilder.collectionProviders.add(appComponent.configListeners);
        sessionBuilder.collectionProviders.add(appComponent.extraConfigListeners);
        sessionBuilder.providers.add(this.sessionHandler);
        sessionBuilder.collectionProviders.add(this.listenerSetProvider);
        sessionBuilder.providers.add(this.sessionHolder);
        this.configListenerSet = sessionBuilder.build();

        // configProvider is later read by urlProvider, chainProvider, getConfig and createLogger.
        this.configProvider = ProviderWrapper.wrap(new AdConfigFactory(this.configListenerSet));

        // Bare factory over appModule; createLogger bypasses it through the static
        // AdResponseFactory.provide.
        this.adResponseProvider = new AdResponseFactory(appModule);

        this.adViewProvider = new AdViewFactory(pluginModule);
        // rendererProvider is the shared input of four listener entries built below:
        // lifecycleProvider, transportProvider, sourceProvider and bridgeProvider.
        this.rendererProvider = ProviderWrapper.wrap(RendererFactory.create(appComponent.context, this.adResponseProvider, this.settingsProvider, appComponent.loadConfig, this.adViewProvider, appComponent.shared.viewScheduler));

        this.lifecycleProvider = new LifecycleListenerFactory(this.rendererProvider, ListenerExecutorHolder.INSTANCE);

        // poolProvider feeds three listener factories: adMarkupProvider, delegateListenerProvider
        // and mediaProvider.
        this.poolProvider = ProviderWrapper.wrap(PoolFactory.create(appComponent.context, appComponent.shared.poolConfig, appComponent.shared.poolLimits, this.adResponseProvider, this.settingsProvider));

        this.adMarkupProvider = ProviderWrapper.wrap(new MarkupListenerFactory(this.poolProvider, ListenerExecutorHolder.INSTANCE));

        // Builder(0, 1): no single providers, one collection, the app-level loader callbacks.
        SetFactoryBuilder callbackBuilder = SetFactory.builder(0, 1);
        callbackBuilder.collectionProviders.add(appComponent.loaderCallbacks);
        this.callbackSetProvider = callbackBuilder.build();

        this.loaderProvider = ProviderWrapper.wrap(new CallbackLoaderFactory(this.callbackSetProvider, this.settingsProvider));

        // Each listener entry pairs its target provider with ListenerExecutorHolder.INSTANCE as
        // executor; the reporter entry targets the callback loader.
        this.reporterProvider = new ReporterListenerFactory(this.loaderProvider, ListenerExecutorHolder.INSTANCE);
        this.transportProvider = new TransportListenerFactory(this.rendererProvider, ListenerExecutorHolder.INSTANCE);

        this.monitorSetProvider = ProviderWrapper.wrap(new MonitorSetFactory(this.responseProvider, ListenerExecutorHolder.INSTANCE, this.jsonProvider));

        // Builder(5, 3): five single entries (two from appComponent, then markup, reporter,
        // transport) and three collections (two from appComponent, then monitorSetProvider).
        SetFactoryBuilder observerBuilder = SetFactory.builder(5, 3);
        observerBuilder.providers.add(appComponent.repositoryListener);
        observerBuilder.providers.add(appComponent.extraRepositoryListener);
        observerBuilder.collectionProviders.add(appComponent.repositoryListeners);
        observerBuilder.collectionProviders.add(appComponent.extraRepositoryListeners);
        observerBuilder.providers.add(this.adMarkupProvider);
        observerBuilder.providers.add(this.reporterProvider);
        observerBuilder.providers.add(this.transportProvider);
        observerBuilder.collectionProviders.add(this.monitorSetProvider);
        this.observerSet = observerBuilder.build();

        // The repository built from the observer set is used again by parserProvider,
        // facadeProvider, getRepository and both payload methods.
        this.repositoryProvider = ProviderWrapper.wrap(new AdRepositoryFactory(this.observerSet));
        this.parserProvider = ProviderWrapper.wrap(new ParserFactory(this.repositoryProvider, this.settingsProvider));

        // A collection provider rather than a single entry, so it joins signalBuilder through
        // collectionProviders.
        this.parserListenerSet = new ParserListenerSetFactory(pluginModule, this.parserProvider);

        this.headerProvider = new HeaderFactory(pluginModule, appComponent.context, appComponent.adTarget);
        this.viewHolder = new ViewHolderFactory(pluginModule);
        // loaderRegistry serves both signalProvider here and createLogger, which pairs it with a
        // different executor.
        this.loaderRegistry = ProviderWrapper.wrap(new LoaderRegistryFactory(this.headerProvider, appComponent.context, appComponent.shared.renderHints, this.viewHolder, TimeFactoryHolder.INSTANCE));
        this.signalProvider = new SignalListenerFactory(pluginModule, this.loaderRegistry, ListenerExecutorHolder.INSTANCE);

        // Builder(4, 3): single entries gmsListener, extraGmsListener, lifecycleProvider,
        // signalProvider; collections gmsListeners, extraGmsListeners, parserListenerSet.
        SetFactoryBuilder signalBuilder = SetFactory.builder(4, 3);
        signalBuilder.providers.add(appComponent.gmsListener);
        signalBuilder.collectionProviders.add(appComponent.gmsListeners);
        signalBuilder.collectionProviders.add(appComponent.extraGmsListeners);
        signalBuilder.providers.add(appComponent.extraGmsListener);
        signalBuilder.providers.add(this.lifecycleProvider);
        signalBuilder.collectionProviders.add(this.parserListenerSet);
        signalBuilder.providers.add(this.signalProvider);
        this.signalSet = signalBuilder.build();

        // gmsProvider is later consumed by fetcherProvider, sessionProvider, chainProvider,
        // facadeProvider and both payload methods.
        this.gmsProvider = ProviderWrapper.wrap(new GmsHubFactory(this.signalSet));

        this.sourceProvider = new SourceListenerFactory(this.rendererProvider, ListenerExecutorHolder.INSTANCE);

        // Builder(3, 2): two single entries from appComponent plus sourceProvider, and two
        // collections from appComponent.
        SetFactoryBuilder sourceBuilder = SetFactory.builder(3, 2);
        sourceBuilder.providers.add(appComponent.sourceListener);
        sourceBuilder.providers.add(appComponent.extraSourceListener);
        sourceBuilder.collectionProviders.add(appComponent.sourceListeners);
        sourceBuilder.collectionProviders.add(appComponent.extraSourceListeners);
        sourceBuilder.providers.add(this.sourceProvider);
        this.sourceSet = sourceBuilder.build();

        // executorProvider is the first argument of chainProvider, facadeProvider and both payload
        // constructors.
        this.executorProvider = ProviderWrapper.wrap(new AdExecutorFactory(this.sourceSet));

        this.storageProvider = ProviderWrapper.wrap(new AdStorageFactory(this.settingsProvider, appComponent.loadConfig));
        // Chain: storage feeds the cue listener entry, which joins cueSet and then gateProvider.
        this.cueProvider = new CueListenerFactory(this.storageProvider, ListenerExecutorHolder.INSTANCE);

        SetFactoryBuilder cueBuilder = SetFactory.builder(1, 1);
        cueBuilder.collectionProviders.add(appComponent.cueListeners);
        cueBuilder.providers.add(this.cueProvider);
        this.cueSet = cueBuilder.build();

        this.gateProvider = ProviderWrapper.wrap(new AdGateFactory(this.cueSet));
        this.linkProvider = ProviderWrapper.wrap(new LinkListenerFactory(this.sharedScope, this.contextProvider));
        this.bridgeProvider = new BridgeListenerFactory(this.rendererProvider, ListenerExecutorHolder.INSTANCE);
        // webLoaderProvider is shared by schedulerListenerProvider and webReportProvider.
        this.webLoaderProvider = ProviderWrapper.wrap(new WebLoaderFactory(appComponent.context, this.clientProvider, this.settingsProvider, appComponent.shared.sdkInfo, TimeFactoryHolder.INSTANCE));
        this.schedulerListenerProvider = new SchedulerListenerFactory(pluginModule, this.webLoaderProvider);
        this.poolListenerProvider = new PoolListenerFactory(pluginModule, appComponent.applicationContext, appComponent.shared.sdkInfo, this.settingsProvider, appComponent.adTarget);

        // Builder(8, 3): four single entries from appComponent and four built here (link, bridge,
        // scheduler, pool), plus three collections from appComponent.
        SetFactoryBuilder cacheListenerBuilder = SetFactory.builder(8, 3);
        cacheListenerBuilder.providers.add(appComponent.cacheListener);
        cacheListenerBuilder.providers.add(appComponent.sharedCacheListener);
        cacheListenerBuilder.providers.add(appComponent.appCacheListener);
        cacheListenerBuilder.collectionProviders.add(appComponent.cacheListeners);
        cacheListenerBuilder.collectionProviders.add(appComponent.sharedCacheListeners);
        cacheListenerBuilder.collectionProviders.add(appComponent.appCacheListeners);
        cacheListenerBuilder.providers.add(appComponent.lateCacheListener);
        cacheListenerBuilder.providers.add(this.linkProvider);
        cacheListenerBuilder.providers.add(this.bridgeProvider);
        cacheListenerBuilder.providers.add(this.schedulerListenerProvider);
        cacheListenerBuilder.providers.add(this.poolListenerProvider);
        this.cacheListenerSet = cacheListenerBuilder.build();

        // adCacheProvider is read by facadeProvider, both payload methods and createLogger.
        this.adCacheProvider = ProviderWrapper.wrap(new AdCacheFactory(this.cacheListenerSet));

        // The fetcher is built from gmsProvider and then feeds reportProvider and createLogger.
        this.fetcherProvider = ProviderWrapper.wrap(new FetcherFactory(this.gmsProvider));
        this.reportProvider = new ReportListenerFactory(this.sharedScope, this.fetcherProvider);

        this.reportSet = ProviderWrapper.wrap(new ReportSetFactory(this.responseProvider, ListenerExecutorHolder.INSTANCE, this.jsonProvider));
        this.webReportProvider = new WebReportListenerFactory(pluginModule, this.webLoaderProvider);

        // Builder(2, 2): collections reportListeners and reportSet, single entries reportProvider
        // and webReportProvider.
        SetFactoryBuilder reporterBuilder = SetFactory.builder(2, 2);
        reporterBuilder.collectionProviders.add(appComponent.reportListeners);
        reporterBuilder.providers.add(this.reportProvider);
        reporterBuilder.collectionProviders.add(this.reportSet);
        reporterBuilder.providers.add(this.webReportProvider);
        this.reporterSet = reporterBuilder.build();

        // signalsProvider is consumed by tokenHolder, chainProvider, facadeProvider and both
        // payload methods.
        this.signalsProvider = ProviderWrapper.wrap(new AdSignalsFactory(this.reporterSet));

        SetFactoryBuilder lifecycleBuilder = SetFactory.builder(0, 1);
        lifecycleBuilder.collectionProviders.add(appComponent.videoCallbacks);
        this.lifecycleSet = lifecycleBuilder.build();

        // The profile is built only from the app's video lifecycle callbacks collected just above.
        this.profileProvider = ProviderWrapper.wrap(new AdProfileFactory(this.lifecycleSet));

        // Unlike most single listener entries here, this one and mediaProvider are wrapped with
        // ProviderWrapper.wrap.
        this.delegateListenerProvider = ProviderWrapper.wrap(new DelegateListenerFactory(this.poolProvider, ListenerExecutorHolder.INSTANCE));

        // One single provider and no collections. The same shape is used for mediaSet and consentListenerSet.
        SetFactoryBuilder delegateListenerBuilder = SetFactory.builder(1, 0);
        delegateListenerBuilder.providers.add(this.delegateListenerProvider);
        this.delegateListenerSet = delegateListenerBuilder.build();

        this.delegateProvider = ProviderWrapper.wrap(new AdDelegateFactory(this.delegateListenerSet));

        SetFactoryBuilder sinkBuilder = SetFactory.builder(0, 1);
        sinkBuilder.collectionProviders.add(appComponent.sinkListeners);
        this.sinkSet = sinkBuilder.build();

        // Bare factory; rewardProvider receives it directly alongside the media set.
        this.sinkProvider = new AdSinkFactory(this.sinkSet);
        this.mediaProvider = ProviderWrapper.wrap(new MediaListenerFactory(this.poolProvider, ListenerExecutorHolder.INSTANCE));

        SetFactoryBuilder mediaBuilder = SetFactory.builder(1, 0);
        mediaBuilder.providers.add(this.mediaProvider);
        this.mediaSet = mediaBuilder.build();

        // rewardProvider is used by facadeProvider, both payload methods and createLogger.
        this.rewardProvider = ProviderWrapper.wrap(new AdRewardFactory(this.sinkProvider, this.mediaSet, ListenerExecutorHolder.INSTANCE));

        // Token chain: configProvider feeds urlProvider, which feeds the token listener
        // collection, tokenSet, tokenStoreProvider and then tokenHolder together with
        // signalsProvider.
        this.urlProvider = ProviderWrapper.wrap(new UrlFactory(this.configProvider));
        this.tokenListenerSetProvider = new TokenListenerSetFactory(this.urlProvider);

        SetFactoryBuilder tokenBuilder = SetFactory.builder(0, 1);
        tokenBuilder.collectionProviders.add(this.tokenListenerSetProvider);
        this.tokenSet = tokenBuilder.build();

        this.tokenStoreProvider = ProviderWrapper.wrap(new TokenStoreFactory(this.tokenSet));
        this.tokenHolder = ProviderWrapper.wrap(new TokenHolderFactory(this.signalsProvider, this.tokenStoreProvider));

        // Consent chain: gmsProvider and settings build the session, which feeds the consent
        // listener entry, consentListenerSet and consentProvider.
        this.sessionProvider = ProviderWrapper.wrap(new AdSessionFactory(this.gmsProvider, this.settingsProvider));
        this.consentListenerProvider = new ConsentListenerFactory(pluginModule, this.sessionProvider);

        SetFactoryBuilder consentListenerBuilder = SetFactory.builder(1, 0);
        consentListenerBuilder.providers.add(this.consentListenerProvider);
        this.consentListenerSet = consentListenerBuilder.build();

        this.consentProvider = ProviderWrapper.wrap(new AdConsentFactory(this.consentListenerSet));
        this.pixelSet = ProviderWrapper.wrap(new PixelSetFactory(this.responseProvider, ListenerExecutorHolder.INSTANCE, this.jsonProvider));

        // Builder(0, 2): two collections, the app's pixel listeners and the response-backed
        // pixelSet.
        SetFactoryBuilder pixelBuilder = SetFactory.builder(0, 2);
        pixelBuilder.collectionProviders.add(appComponent.pixelListeners);
        pixelBuilder.collectionProviders.add(this.pixelSet);
        this.pixelSetAll = pixelBuilder.build();

        this.bannerProvider = ProviderWrapper.wrap(new BannerHolderFactory(appComponent.applicationContext, this.pixelSetAll, this.settingsProvider));
        // readerProvider is given the created clickSignalsModule, then feeds bundleProvider, which
        // also receives the created clickModule; both go into chainProvider.
        this.readerProvider = ProviderWrapper.wrap(ReaderFactory.create(this.clickSignalsModule, appComponent.applicationContext, appComponent.shared.sdkInfo, this.settingsProvider, appComponent.shared.clickConfig));
        this.bundleProvider = ProviderWrapper.wrap(new BundleFactory(this.clickModule, appComponent.applicationContext, this.readerProvider));

        // The dispatch entry runs on the shared executor instead of
        // ListenerExecutorHolder.INSTANCE.
        this.dispatchProvider = new DispatchListenerFactory(pluginModule, appComponent.shared.executor);

        SetFactoryBuilder dispatchBuilder = SetFactory.builder(1, 1);
        dispatchBuilder.collectionProviders.add(appComponent.dispatchListeners);
        dispatchBuilder.providers.add(this.dispatchProvider);
        this.dispatchSet = dispatchBuilder.build();

        this.dispatcherProvider = ProviderWrapper.wrap(new AdDispatcherFactory(this.dispatchSet));

        // Widest factory, with 13 inputs; it depends on dispatcherProvider and bundleProvider, so
        // it must stay after both.
        this.chainProvider = ProviderWrapper.wrap(AdChainFactory.create(this.executorProvider, this.gmsProvider, appComponent.adSource, this.signalsProvider, appComponent.adTracker, appComponent.shared.executor, this.bannerProvider, this.responseProvider, this.bundleProvider, this.configProvider, this.readerProvider, appComponent.shared.viewScheduler, this.dispatcherProvider));

        // Takes ten inputs, including consentProvider and delegateProvider, so it can only be
        // built once every one of them is set.
        this.facadeProvider = ProviderWrapper.wrap(new AdFacadeFactory(this.executorProvider, this.repositoryProvider, this.gmsProvider, this.adCacheProvider, this.rewardProvider, appComponent.adTracker, this.profileProvider, this.signalsProvider, this.consentProvider, this.delegateProvider));
    }

    @Override
    public final AdConfig getConfig() {
        return this.configProvider.get();
    }

    @Override
    public final AdRepository getRepository() {
        return this.repositoryProvider.get();
    }

    @Override
    public final AdPayload createPayload() {
        // Each call reads all nine providers at call time; the argument order must match
        // AdPayload's constructor.
        return new AdPayload(this.executorProvider.get(),
                this.repositoryProvider.get(),
                this.gmsProvider.get(),
                this.adCacheProvider.get(),
                this.appComponent.adTracker.get(),
                this.signalsProvider.get(),
                this.profileProvider.get(),
                this.delegateProvider.get(),
                this.rewardProvider.get());
    }

    @Override
    public final AdPayloadCopy createPayloadCopy() {
        // The same nine providers in the same order as createPayload, but building an
        // AdPayloadCopy.
        return new AdPayloadCopy(this.executorProvider.get(),
                this.repositoryProvider.get(),
                this.gmsProvider.get(),
                this.adCacheProvider.get(),
                this.appComponent.adTracker.get(),
                this.signalsProvider.get(),
                this.profileProvider.get(),
                this.delegateProvider.get(),
                this.rewardProvider.get());
    }

    @Override
    public final AdChain provideChain() {
        return this.chainProvider.get();
    }

    @Override
    public final AdLogger createLogger() {
        // Response and settings come from static provide calls on appModule, not from
        // adResponseProvider or settingsProvider.
        AdResponse adResponse = AdResponseFactory.provide(this.appModule);
        AdContext settings = ContextProvider.provide(this.appModule);
        AdConfig config = this.configProvider.get();
        AdCache cache = this.adCacheProvider.get();
        // adParams is read from requestState on each call, so a logger sees the value current when
        // it was created.
        AdParams adParams = this.appComponent.requestState.adParams;
        // AppInfo takes its own ContextProvider.provide result, separate from the settings passed
        // just before it.
        LoadHandler handler = new LoadHandler(adResponse, settings, config, cache, adParams, new AppInfo(ContextProvider.provide(this.appModule), PackageNameFactory.provide(this.appModule)));
        Context context = this.appComponent.applicationContext.get();
        // The client is read straight from pluginModule rather than through clientProvider.
        AdClient adClient = this.pluginModule.client;
        AdScope scope = this.pluginModule.scope;
        // Preconditions.checkNotNull throws NullPointerException with this message if
        // pluginModule.scope is null, so a missing scope fails here before AdLogger is built.
        Preconditions.checkNotNull(scope, "Cannot return null from a non-@Nullable @Provides method");
        LoaderRegistry registry = this.loaderRegistry.get();
        TaskExecutor executor = AdExecutors.background;
        // The registry is paired with AdExecutors.background here, whereas signalProvider pairs it
        // with ListenerExecutorHolder.INSTANCE.
        ListenerEntry entry = new ListenerEntry<>(registry, executor);
        Preconditions.checkNotNull(entry, "Cannot return null from a non-@Nullable @Provides method");
        // The logger's listener group holds this one entry, in a single-element FixedSet.
        ListenerGroup listener = new ListenerGroup(FixedSet.of(entry));
        AdReward reward = this.rewardProvider.get();
        AdSource source = this.appComponent.adSource.get();
        AdFetcher adFetcher = this.fetcherProvider.get();
        AdContext loggerSettings = ContextProvider.provide(this.appModule);
        // The shared ad monitor is obtained through get() on every createLogger call.
        return new AdLogger(handler, context, adClient, scope, listener, reward, source, adFetcher, loggerSettings, this.appComponent.shared.adMonitor.get());
    }

    @Override
    public final AdConsent getConsent() {
        return this.consentProvider.get();
    }

}
