/*
 * Builds each service the application graph hands out. Every static method creates a new
 * implementation with new, wires in the interfaces it receives as parameters, and keeps no state
 * between calls. The small Factory classes in this package each call one of these methods and turn
 * a null result into an exception. The EventEmitter feeds many services (parsers, location,
 * analytics, the search store, the cache checker and others), so they share one event sink only
 * when the caller passes the same instance to each. Two methods read
 * MainApplication.getAppContext() and one uses SessionHolder's container, so those need the
 * application and the container set up first.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.Interfaces.Cancellable;
import com.velsatec.craigslist.Interfaces.CacheChecker;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.Disposable;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.IntentionTracker;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.Logger;
import com.velsatec.craigslist.Interfaces.Marker;
import com.velsatec.craigslist.Interfaces.Placeholder;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.PostItemSaver;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.PostListFetcher;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.Interfaces.Preferences;
import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.SortProvider;
import com.velsatec.craigslist.Interfaces.StringListFilter;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.Interfaces.TokenProvider;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.Services.AppService;
import com.velsatec.craigslist.Services.AvailabilityCheckerImpl;
import com.velsatec.craigslist.Services.BaseSearchRepository;
import com.velsatec.craigslist.Services.CensorPersonalsCategoryService;
import com.velsatec.craigslist.Services.DefaultProvider;
import com.velsatec.craigslist.Services.DialogServiceImpl;
import com.velsatec.craigslist.Services.DisposableImpl;
import com.velsatec.craigslist.Services.EventBusService;
import com.velsatec.craigslist.Services.EventLogFactory;
import com.velsatec.craigslist.Services.EventLogger;
import com.velsatec.craigslist.Services.EventTracker;
import com.velsatec.craigslist.Services.FavoritesStore;
import com.velsatec.craigslist.Services.FilterFactoryRegistry;
import com.velsatec.craigslist.Services.FlagServiceImpl;
import com.velsatec.craigslist.Services.ImageUrlService;
import com.velsatec.craigslist.Services.JsonCategoryProvider;
import com.velsatec.craigslist.Services.LicenseService;
import com.velsatec.craigslist.Services.LocationProvider;
import com.velsatec.craigslist.Services.LocationProvider2;
import com.velsatec.craigslist.Services.LocationsService;
import com.velsatec.craigslist.Services.ManagedPostSubmitter;
import com.velsatec.craigslist.Services.NetworkService;
import com.velsatec.craigslist.Services.NoOpEventLogger;
import com.velsatec.craigslist.Services.NoOpLogger;
import com.velsatec.craigslist.Services.OkHttpFetcher;
import com.velsatec.craigslist.Services.PlaceholderImpl;
import com.velsatec.craigslist.Services.PostFetcherRouter;
import com.velsatec.craigslist.Services.PostItemActionsFactoryImpl;
import com.velsatec.craigslist.Services.PostItemDetailsParser;
import com.velsatec.craigslist.Services.PostItemDetailsService;
import com.velsatec.craigslist.Services.PostItemFeedParser;
import com.velsatec.craigslist.Services.PreferencesImpl;
import com.velsatec.craigslist.Services.QuerySuggestProviderImpl;
import com.velsatec.craigslist.Services.ReadStatesRepository;
import com.velsatec.craigslist.Services.SearchAlertClient;
import com.velsatec.craigslist.Services.SearchRepositoryWrapper;
import com.velsatec.craigslist.Services.SessionIdStore;
import com.velsatec.craigslist.Services.SessionManagerImpl;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.Services.SortOptionProvider;
import com.velsatec.craigslist.Services.StubGeocoder;
import com.velsatec.craigslist.Services.ThrottledWorkQueue;
import com.velsatec.craigslist.Services.TimeZoneResolverImpl;
import com.velsatec.craigslist.Services.UserContext;
import com.velsatec.craigslist.Services.ViewResolver;

/**
 * Application DI Module.
 */
public class AppModule {
  public static Preferences providePreferences() {
    return new PreferencesImpl();
  }

  public static DialogService provideDialogService(ScreenFactory screenFactory) {
    return new DialogServiceImpl(screenFactory);
  }

  /**
   * The viewResolver parameter is any ScreenFactory. The concrete Services.ScreenNavigator is
   * written fully qualified because its simple name matches the imported ScreenNavigator
   * interface.
   */
  public static ScreenNavigator provideScreenNavigator(ScreenFactory viewResolver, Preferences preferences) {
    return new com.velsatec.craigslist.Services.ScreenNavigator(viewResolver, preferences);
  }

  /**
   * Each call makes a new EventTracker. A caller that wants a single event stream must build one
   * and pass that same instance to every method below that takes an EventEmitter.
   */
  public static EventEmitter provideEventEmitter() {
    return new EventTracker();
  }

  /**
   * The feed parser keeps the EventEmitter it is given and is handed out as the PostListFetcher.
   */
  public static PostListFetcher providePostListFetcher(EventEmitter eventEmitter) {
    return new PostItemFeedParser(eventEmitter);
  }

  /**
   * This OkHttpFetcher is the HttpClient that provideFlagService and providePostSaver take as an
   * argument.
   */
  public static HttpClient provideHttpClient() {
    return new OkHttpFetcher();
  }

  public static TimeZoneResolver provideTimeZoneResolver(EventEmitter eventEmitter) {
    return new TimeZoneResolverImpl(eventEmitter);
  }

  /**
   * FilterProvider and SortProvider both take their options from the CategoryProvider passed in.
   * They see the wrapped, censoring provider when given the result of provideCategoryProvider.
   */
  public static FilterProvider provideFilterProvider(CategoryProvider categoryProvider) {
    return new FilterFactoryRegistry(categoryProvider);
  }

  public static SortProvider provideSortProvider(CategoryProvider categoryProvider) {
    return new SortOptionProvider(categoryProvider);
  }

  public static FlagService provideFlagService(HttpClient httpClient) {
    return new FlagServiceImpl(httpClient);
  }

  public static QuerySuggestProvider provideQuerySuggestProvider() {
    return new QuerySuggestProviderImpl();
  }

  public static Placeholder providePlaceholder() {
    return new PlaceholderImpl();
  }

  public static NetworkService provideNetworkService() {
    return new NetworkService();
  }

  /**
   * Fully qualified for the same name clash: Services.UserAccountStore is the class, and
   * UserAccountStore the imported interface.
   */
  public static UserAccountStore provideUserAccountStore() {
    return new com.velsatec.craigslist.Services.UserAccountStore();
  }

  public static ReadStateStore provideReadStateStore() {
    return new ReadStatesRepository();
  }

  /**
   * The SearchStore interface is met by SearchAlertClient, built from the EventEmitter and
   * AppSettings.
   */
  public static SearchStore provideSearchStore(EventEmitter eventEmitter, AppSettings appSettings) {
    return new SearchAlertClient(eventEmitter, appSettings);
  }

  /**
   * Creates a new local SearchStore on every call; only the SearchStore argument comes from the
   * graph.
   */
  public static SearchRepository provideSearchRepository(SearchStore searchStore) {
    // The second argument is the class Services.SearchStore, qualified because the imported
    // interface has the same simple name. The wrapper thus holds both the graph's
    // SearchAlertClient and a separate local store.
    return new SearchRepositoryWrapper(searchStore, new com.velsatec.craigslist.Services.SearchStore());
  }

  public static PostItemStore providePostItemStore() {
    return new FavoritesStore();
  }

  /**
   * RecentItemsStore is met by a LocationsService instance.
   */
  public static RecentItemsStore provideRecentItemsStore() {
    return new LocationsService();
  }

  public static LocationService provideLocationService(EventEmitter eventEmitter) {
    return new LocationProvider(eventEmitter);
  }

  public static CategoryProvider provideCategoryProvider(AppSettings appSettings) {
    // The JsonCategoryProvider is created inline and wrapped by CensorPersonalsCategoryService
    // together with AppSettings. This method only ever returns the wrapper, never the inner
    // provider.
    return new CensorPersonalsCategoryService(new JsonCategoryProvider(), appSettings);
  }

  public static AppState provideAppState() {
    return new UserContext();
  }

  /**
   * SessionHolder.getInstance().getContainer() must already return a built container, because the
   * router is injected through it here before being returned.
   */
  public static PostItemLoaderFactory providePostItemLoaderFactory() {
    PostFetcherRouter router = new PostFetcherRouter();
    // The router gets its own dependencies from the application component.
    SessionHolder.getInstance().getContainer().injectPostFetcherRouter(router);
    return router;
  }

  public static SessionManager provideSessionManager() {
    return new SessionManagerImpl();
  }

  public static EventBus provideEventBus() {
    return new EventBusService();
  }

  /**
   * The parameter named searchRepository is the SearchStore binding, not a SearchRepository.
   */
  public static ScreenController provideScreenController(AppSettings appSettings, SearchStore searchRepository) {
    return new LicenseService(appSettings, searchRepository);
  }

  public static IntentionTracker provideIntentionTracker() {
    return new NoOpEventLogger();
  }

  public static AvailabilityChecker provideAvailabilityChecker() {
    return new AvailabilityCheckerImpl();
  }

  public static GeocodeService provideGeocodeService() {
    return new StubGeocoder();
  }

  public static Analytics provideAnalytics(EventEmitter eventEmitter) {
    return new EventLogger(eventEmitter);
  }

  public static HttpClientFactory provideHttpClientFactory(EventEmitter eventEmitter, AppSettings appSettings) {
    // HttpClientFactory is met by Services.SessionManager, qualified because the SessionManager
    // interface is imported. It is a different object from the SessionManagerImpl returned by
    // provideSessionManager.
    return new com.velsatec.craigslist.Services.SessionManager(eventEmitter, appSettings);
  }

  public static PostItemActionsFactory providePostItemActionsFactory(PostItemSaver saver) {
    return new PostItemActionsFactoryImpl(saver);
  }

  /**
   * PostItemDetailsParser is the PostItemSaver that providePostItemActionsFactory and
   * providePostItemActions both take.
   */
  public static PostItemSaver providePostItemSaver(EventEmitter eventEmitter) {
    return new PostItemDetailsParser(eventEmitter);
  }

  public static PostItemActions providePostItemActions(HttpClientFactory httpClientFactory, PostItemSaver postItemSaver) {
    // getAnonymousClient() is called once at build time, and PostItemDetailsService keeps that
    // client. It does not receive the OkHttpFetcher from provideHttpClient.
    return new PostItemDetailsService(httpClientFactory.getAnonymousClient(), postItemSaver);
  }

  /**
   * ManagedPostSubmitter is the PostSaver that getManagedPostFactory and getPostSaver return
   * through ManagedPostFactory.
   */
  public static PostSaver providePostSaver(HttpClient httpClient, EventEmitter eventEmitter) {
    return new ManagedPostSubmitter(httpClient, eventEmitter);
  }

  public static LogService provideLogService(SessionManager sessionManager) {
    // Passes the SessionManager, the fixed tag "craigslist.android" and the application context,
    // which is read at call time.
    return new EventLogFactory(sessionManager, "craigslist.android", MainApplication.getAppContext());
  }

  public static ScreenFactory provideScreenFactory() {
    return new ViewResolver();
  }

  public static Disposable provideDisposable() {
    return new DisposableImpl();
  }

  public static GeocoordinateSource provideGeocoordinateSource() {
    return new LocationProvider2();
  }

  public static Marker provideMarker() {
    return new DefaultProvider();
  }

  public static Cancellable provideCancellable() {
    return new BaseSearchRepository();
  }

  public static Logger provideLogger() {
    return new NoOpLogger();
  }

  public static StringListFilter provideStringListFilter(EventEmitter eventEmitter) {
    return new ImageUrlService(eventEmitter);
  }

  public static ThrottledWorkQueue provideThrottledWorkQueue(AppSettings appSettings) {
    // Slots and milliseconds are read from AppSettings once, when the queue is built, so later
    // settings changes do not reach an existing queue. The milliseconds value is cast to int, so
    // it must fit in int range.
    return new ThrottledWorkQueue(appSettings.getThrottleSlots(), (int)appSettings.getThrottleMilliSeconds());
  }

  public static CacheChecker provideCacheChecker(EventEmitter eventEmitter) {
    return new AppService(eventEmitter);
  }

  public static AppSettings provideAppSettings() {
    // SettingsStore reads the application context at call time. Five other methods take
    // AppSettings as input: CategoryProvider, SearchStore, ScreenController, HttpClientFactory and
    // ThrottledWorkQueue.
    return new SettingsStore(MainApplication.getAppContext());
  }

  public static TokenProvider provideTokenProvider() {
    return new SessionIdStore();
  }
}
