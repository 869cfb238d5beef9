/*
 * Wires the app's shared services, per-screen view models and screen classes into one container,
 * using javax.inject Providers and Dagger MembersInjectors. create() goes through Builder.build()
 * into the private constructor, which runs initialize and then initialize2; together they assign
 * every field in dependency order, so each factory receives providers that already exist. Most
 * shared services are wrapped with dagger.internal.DoubleCheck.provider: the first get() builds
 * the object and caches it, and every later get() on this component returns that same object.
 * View-model providers come straight from their factories with no caching added here. After
 * construction, the inject methods fill objects that were created elsewhere, and the get methods
 * hand out provider results or call AppModule helpers.
 */
package com.velsatec.craigslist.component;

import com.velsatec.craigslist.Interfaces.Disposable;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.Preferences;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.SortProvider;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.Logger;
import com.velsatec.craigslist.Interfaces.Cancellable;
import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.Placeholder;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.CacheChecker;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.PostItemSaver;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.Interfaces.TokenProvider;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.StringListFilter;
import com.velsatec.craigslist.Interfaces.Marker;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.PostListFetcher;
import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.Interfaces.IntentionTracker;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.React.DialogManager;
import com.velsatec.craigslist.React.DialogManagerMembersInjector;
import com.velsatec.craigslist.React.DispatchManager;
import com.velsatec.craigslist.React.DispatchManagerMembersInjector;
import com.velsatec.craigslist.React.HttpClientManager;
import com.velsatec.craigslist.React.HttpClientManagerMembersInjector;
import com.velsatec.craigslist.React.ImagePickerManager;
import com.velsatec.craigslist.React.ImagePickerManagerMembersInjector;
import com.velsatec.craigslist.React.LocationsManager;
import com.velsatec.craigslist.React.LocationsManagerMembersInjector;
import com.velsatec.craigslist.React.SavedSearchesManager;
import com.velsatec.craigslist.React.SavedSearchesManagerMembersInjector;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.AccountServiceFactory;
import com.velsatec.craigslist.Services.ThrottledWorkQueue;
import com.velsatec.craigslist.Services.PostFetcherRouter;
import com.velsatec.craigslist.Services.PostFetcherRouterFactory;
import com.velsatec.craigslist.Services.PostItemFeedFactory;
import com.velsatec.craigslist.Services.PostItemFeedMembersInjector;
import com.velsatec.craigslist.Services.MapViewModelFactory;
import com.velsatec.craigslist.Services.ServiceFactory;
import com.velsatec.craigslist.Services.PostItemSourceImpl;
import com.velsatec.craigslist.Services.PostItemSourceImpl_MembersInjector;
import com.velsatec.craigslist.Services.NetworkService;
import com.velsatec.craigslist.ViewModels.AboutViewModel;
import com.velsatec.craigslist.ViewModels.AboutViewModelFactory;
import com.velsatec.craigslist.ViewModels.AboutViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModel;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModelFactory;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModel;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModelFactory;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ChooseLocationsViewModel;
import com.velsatec.craigslist.ViewModels.ChooseLocationsViewModelFactory;
import com.velsatec.craigslist.ViewModels.ChooseLocationsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModelFactory;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsMembersInjector;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModel;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModelFactory;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsMembersInjector;
import com.velsatec.craigslist.ViewModels.ContinentLocationViewModel;
import com.velsatec.craigslist.ViewModels.ContinentLocationViewModelFactory;
import com.velsatec.craigslist.ViewModels.ContinentLocationMembersInjector;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModel;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModelFactory;
import com.velsatec.craigslist.ViewModels.CredentialPickerMembersInjector;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditLocationsMembersInjector;
import com.velsatec.craigslist.ViewModels.EditNoteViewModel;
import com.velsatec.craigslist.ViewModels.EditNoteViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditNoteMembersInjector;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditSearchFilterMembersInjector;
import com.velsatec.craigslist.ViewModels.EditSearchViewModel;
import com.velsatec.craigslist.ViewModels.EditSearchViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditSearchViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModel;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.FaqViewModel;
import com.velsatec.craigslist.ViewModels.FaqViewModelFactory;
import com.velsatec.craigslist.ViewModels.FaqViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.FavoritesViewModel;
import com.velsatec.craigslist.ViewModels.FavoritesViewModelFactory;
import com.velsatec.craigslist.ViewModels.FavoritesViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.FilterViewModel;
import com.velsatec.craigslist.ViewModels.FilterViewModelFactory;
import com.velsatec.craigslist.ViewModels.FilterViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.FlagPostItemViewModel;
import com.velsatec.craigslist.ViewModels.FlagPostItemViewModelFactory;
import com.velsatec.craigslist.ViewModels.FlagPostItemViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModelFactory;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.HomeSearchViewModel;
import com.velsatec.craigslist.ViewModels.HomeSearchViewModelFactory;
import com.velsatec.craigslist.ViewModels.HomeSearchViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.HomeViewModel;
import com.velsatec.craigslist.ViewModels.HomeViewModelFactory;
import com.velsatec.craigslist.ViewModels.HomeViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ImageShowViewModel;
import com.velsatec.craigslist.ViewModels.ImageShowViewModelFactory;
import com.velsatec.craigslist.ViewModels.ImageShowViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModelFactory;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.MapShowViewModel;
import com.velsatec.craigslist.ViewModels.MapShowViewModelFactory;
import com.velsatec.craigslist.ViewModels.MapShowViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.PostItemPresenterFactory;
import com.velsatec.craigslist.ViewModels.ViewModelFactory;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModel;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModelFactory;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModelFactory;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModelFactory;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModelInjector;
import com.velsatec.craigslist.ViewModels.PostingViewModel;
import com.velsatec.craigslist.ViewModels.PostingViewModelFactory;
import com.velsatec.craigslist.ViewModels.PostingViewModelInjector;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModelFactory;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModelInjector;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModelFactory;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModelInjector;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModel;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModelFactory;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModelInjector;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBaseInjector;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModelProvider;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModel;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModelProvider;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModelProvider;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SettingsViewModel;
import com.velsatec.craigslist.ViewModels.SettingsViewModelProvider;
import com.velsatec.craigslist.ViewModels.SettingsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModelProvider;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModel;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModelProvider;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModelMembersInjector;
import com.velsatec.craigslist.Views.AccountPostsActivity;
import com.velsatec.craigslist.Views.AccountPostsActivityMembersInjector;
import com.velsatec.craigslist.Views.BaseActivity;
import com.velsatec.craigslist.Views.BaseActivityInjector;
import com.velsatec.craigslist.Views.BaseReactActivity;
import com.velsatec.craigslist.Views.BaseReactActivityInjector;
import com.velsatec.craigslist.Views.ChooseLocationsActivity;
import com.velsatec.craigslist.Views.ChooseLocationsActivityInjector;
import com.velsatec.craigslist.Views.ChooseNearbyLocationsActivity;
import com.velsatec.craigslist.Views.ChooseNearbyLocationsActivityInjector;
import com.velsatec.craigslist.Views.EditUserAccountsActivity;
import com.velsatec.craigslist.Views.EditUserAccountsActivityMembersInjector;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.HomeActivityHolderMembersInjector;
import com.velsatec.craigslist.Views.HomeActivityMembersInjector;
import com.velsatec.craigslist.Views.ManagedPostDetailsActivity;
import com.velsatec.craigslist.Views.ManagedPostDetailsActivityMembersInjector;
import com.velsatec.craigslist.Views.OtherPostItemsActivity;
import com.velsatec.craigslist.Views.OtherPostItemsActivityMembersInjector;
import com.velsatec.craigslist.Views.PostItemDetailsActivity;
import com.velsatec.craigslist.Views.PostItemDetailsActivityMembersInjector;
import com.velsatec.craigslist.Views.PostItemResultsActivity;
import com.velsatec.craigslist.Views.PostItemResultsActivityMembersInjector;
import com.velsatec.craigslist.Views.PostingActivity;
import com.velsatec.craigslist.Views.PostingActivityInjector;
import com.velsatec.craigslist.di.factory.AppModule;
import com.velsatec.craigslist.di.factory.ProvideAccountPostCacheFactory;
import com.velsatec.craigslist.di.factory.ProvideActivityTrackerFactory;
import com.velsatec.craigslist.di.factory.ProvideAnalyticsTrackerFactory;
import com.velsatec.craigslist.di.factory.ProvideAppPreferencesFactory;
import com.velsatec.craigslist.di.factory.ProvideBackStackFactory;
import com.velsatec.craigslist.di.factory.ProvideCategoryFilterFactory;
import com.velsatec.craigslist.di.factory.ProvideCategoryLookupFactory;
import com.velsatec.craigslist.di.factory.ProvideCategoryRepositoryFactory;
import com.velsatec.craigslist.di.factory.ProvideClipboardServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideCredentialStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideDateFormatterFactory;
import com.velsatec.craigslist.di.factory.ProvideDeferredDataLoaderFactory;
import com.velsatec.craigslist.di.factory.ProvideDeviceLocationServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideDialogServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideDisplaySettingsFactory;
import com.velsatec.craigslist.di.factory.ProvideErrorReporterFactory;
import com.velsatec.craigslist.di.factory.ProvideExternalAppLauncherFactory;
import com.velsatec.craigslist.di.factory.ExtraFactory;
import com.velsatec.craigslist.di.factory.ProvideFeatureFlagsFactory;
import com.velsatec.craigslist.di.factory.ListFactory;
import com.velsatec.craigslist.di.factory.ResourceFactory;
import com.velsatec.craigslist.di.factory.CollectionFactory;
import com.velsatec.craigslist.di.factory.ManagedPostFactory;
import com.velsatec.craigslist.di.factory.ProvideHiddenPostStoreFactory;
import com.velsatec.craigslist.di.factory.SessionStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideHttpClientFactory;
import com.velsatec.craigslist.di.factory.ProvideListLayoutSettingsFactory;
import com.velsatec.craigslist.di.factory.ProvideLocationRepositoryFactory;
import com.velsatec.craigslist.di.factory.ProvideLocationSelectionFactory;
import com.velsatec.craigslist.di.factory.RepositoryFactory;
import com.velsatec.craigslist.di.factory.ProvideNetworkMonitorFactory;
import com.velsatec.craigslist.di.factory.ProvidePermissionServiceFactory;
import com.velsatec.craigslist.di.factory.ProvidePostNotesStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideRatingPromptFactory;
import com.velsatec.craigslist.di.factory.ProvideReadStateStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideRequestSettingsFactory;
import com.velsatec.craigslist.di.factory.ProvideResourceLoaderFactory;
import com.velsatec.craigslist.di.factory.ProvideSavedSearchServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideSavedSearchStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideSearchNavigatorFactory;
import com.velsatec.craigslist.di.factory.ProvideSessionStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideShareServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideSortOptionsFactory;
import com.velsatec.craigslist.di.factory.ProvideSyncServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideUserAccountStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideUserSettingsFactory;
import com.velsatec.craigslist.di.factory.PreferencesFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Keeps one Provider or MembersInjector field per binding. In the shown code, only the two
 * initialize methods write these fields, and every other method only reads them. A factory's
 * create receives a field's value at the moment it is called, so if a line were moved above the
 * assignment of a field it reads, that factory would get null instead of a provider.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * One HttpClientFactory per component, built from appPreferencesProvider and
   * resourceLoaderProvider and cached by DoubleCheck. Its readers include favoritesSyncProvider,
   * HttpClientManager, the three post loading injectors, both post loader providers and the
   * account posts, managed post details, post details, map, search results map and feedback view
   * models. Because of the caching, all of them share one factory object.
   */
  private Provider<HttpClientFactory> httpClientProvider;

  /**
   * PostItemSaver built by ResourceFactory from app preferences and cached. It is the only input
   * of geocodeServiceProvider and one of the two inputs of favoritesSyncProvider, so both bindings
   * wrap the same saver instance.
   */
  private Provider<PostItemSaver> geocodeCacheProvider;

  /**
   * PostItemActions combined from httpClientProvider and geocodeCacheProvider.
   * FavoritesViewModelFactory receives it as its third argument, right after the members injector
   * and readStateStoreProvider.
   */
  private Provider<PostItemActions> favoritesSyncProvider;

  /**
   * GeocodeService from SessionStoreFactory, which takes no inputs, cached by DoubleCheck. It
   * travels beside httpClientProvider into every post loading injector, both post loader providers
   * and the favorites, post details, map and search results map view models.
   */
  private Provider<GeocodeService> htmlParserProvider;

  /**
   * HttpClient with no inputs, cached by DoubleCheck. flagServiceProvider is derived from it, and
   * getHttpClient and getManagedPostFactory read it directly.
   */
  private Provider<HttpClient> hiddenPostStoreProvider;

  /**
   * FlagService made by ListFactory from hiddenPostStoreProvider, so there is one per component.
   * The favorites, other post items, post results, post details and flag post view models all
   * receive this same provider.
   */
  private Provider<FlagService> flagServiceProvider;

  /**
   * StringListFilter built from app preferences and cached. It is the last argument of the
   * favorites, other post items, post results and post details view model factories.
   */
  private Provider<StringListFilter> postNotesStoreProvider;

  /**
   * Not cached here. HomeViewModelMembersInjector holds this provider, so each home view model
   * injection asks the favorites factory again.
   */
  private Provider<FavoritesViewModel> favoritesViewModelProvider;

  private MembersInjector<SavedSearchesViewModel> savedSearchesViewModelMembersInjector;

  /**
   * SearchRepository built over savedSearchStoreProvider. The saved searches, post results and
   * edit search filter view models use it, as do SavedSearchesManager and getSearchRepository.
   */
  private Provider<SearchRepository> savedSearchServiceProvider;

  private Provider<SavedSearchesViewModel> savedSearchesViewModelProvider;

  private MembersInjector<EditUserAccountsViewModel> editUserAccountsViewModelMembersInjector;

  /**
   * UserAccountStore with no inputs, cached. The edit accounts, account posts and managed post
   * details view models, plus getUserAccountStore, therefore all see one store.
   */
  private Provider<UserAccountStore> userAccountStoreProvider;

  /**
   * Cancellable with no inputs, cached. In this class its only reader is
   * EditUserAccountsViewModelFactory.
   */
  private Provider<Cancellable> credentialStoreProvider;

  /**
   * Read from two places: HomeViewModelMembersInjector and
   * EditUserAccountsActivityMembersInjector. Both reach the same unwrapped factory provider.
   */
  private Provider<EditUserAccountsViewModel> editUserAccountsViewModelProvider;

  private MembersInjector<HomeViewModel> homeViewModelMembersInjector;

  /**
   * GeocoordinateSource with no inputs, cached. It is shared by the home, nearby locations and
   * setup locations view models.
   */
  private Provider<GeocoordinateSource> deviceLocationServiceProvider;

  /**
   * Marker with no inputs, cached. In this class only HomeViewModelFactory reads it.
   */
  private Provider<Marker> ratingPromptProvider;

  /**
   * Built from homeViewModelMembersInjector and read by homeActivityMembersInjector. That makes
   * this field the link between home view model injection and home activity injection.
   */
  private Provider<HomeViewModel> homeViewModelProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  /**
   * Receives the six base providers: dialog, navigator, resource loader, permission, web session
   * and user settings. Every per-screen view model injector in this class gets the same six, in
   * the same order.
   */
  private MembersInjector<ScreenViewModelBase> screenViewModelBaseMembersInjector;

  /**
   * Gets only appPreferencesProvider. The injectors for DialogManager, HttpClientManager,
   * SavedSearchesManager, ImagePickerManager and LocationsManager likewise each receive a small
   * fixed set of providers.
   */
  private MembersInjector<DispatchManager> dispatchManagerMembersInjector;

  private MembersInjector<ImagePickerManager> imagePickerManagerMembersInjector;

  private MembersInjector<DialogManager> dialogManagerMembersInjector;

  private MembersInjector<HttpClientManager> httpClientManagerMembersInjector;

  private MembersInjector<SavedSearchesManager> savedSearchesManagerMembersInjector;

  private Provider<PostItemDetailsViewModel> postItemDetailsViewModelProvider;

  private MembersInjector<PostItemDetailsActivity> postItemDetailsActivityMembersInjector;

  private MembersInjector<PostingViewModel> postingViewModelMembersInjector;

  private Provider<PostingViewModel> postingViewModelProvider;

  private MembersInjector<PostingActivity> postingActivityMembersInjector;

  private MembersInjector<ChooseLocationsViewModel> chooseLocationsViewModelMembersInjector;

  private Provider<ChooseLocationsViewModel> chooseLocationsViewModelProvider;

  private MembersInjector<ChooseLocationsActivity> chooseLocationsActivityMembersInjector;

  private MembersInjector<ChooseNearbyLocationsViewModel> chooseNearbyLocationsViewModelMembersInjector;

  private Provider<ChooseNearbyLocationsViewModel> chooseNearbyLocationsViewModelProvider;

  private MembersInjector<ChooseNearbyLocationsActivity> chooseNearbyLocationsActivityMembersInjector;

  private MembersInjector<EditUserAccountsActivity> editUserAccountsActivityMembersInjector;

  private MembersInjector<ManagedPostDetailsViewModel> managedPostDetailsViewModelMembersInjector;

  private Provider<ManagedPostDetailsViewModel> managedPostDetailsViewModelProvider;

  private MembersInjector<ManagedPostDetailsActivity> managedPostDetailsActivityMembersInjector;

  /**
   * Assigned in initialize from appPreferencesProvider without the DoubleCheck wrapper.
   */
  private Provider<PostListFetcher> sessionStoreProvider;

  /**
   * QuerySuggestProvider with no inputs, cached. Outside code reaches it only through
   * getQuerySuggestProvider.
   */
  private Provider<QuerySuggestProvider> dateFormatterProvider;

  private Provider<Placeholder> errorReporterProvider;

  /**
   * Logger with no inputs, cached. getLogger returns this binding.
   */
  private Provider<Logger> clipboardServiceProvider;

  /**
   * TokenProvider with no inputs, cached. getTokenProvider returns this binding.
   */
  private Provider<TokenProvider> networkMonitorProvider;

  private Provider<NetworkService> syncServiceProvider;

  private MembersInjector<ImageShowViewModel> imageShowViewModelMembersInjector;

  private Provider<ImageShowViewModel> imageShowViewModelProvider;

  private MembersInjector<SearchResultsMapViewModel> searchResultsMapViewModelMembersInjector;

  /**
   * MapViewModelFactory built by ServiceFactory in initialize2 and not cached here. It takes the
   * same nine providers, in the same order, that ViewModelFactory takes for
   * otherPostItemsLoaderProvider.
   */
  private Provider<MapViewModelFactory> postItemSearchServiceProvider;

  private Provider<SearchResultsMapViewModel> searchResultsMapViewModelProvider;

  private MembersInjector<LocationsManager> locationsManagerMembersInjector;

  private MembersInjector<BaseReactActivity> baseReactActivityMembersInjector;

  /**
   * ReadStateStore with no inputs, cached. It is one of the nine post loading inputs, and
   * getReadStateStore returns it.
   */
  private Provider<ReadStateStore> displaySettingsProvider;

  /**
   * PostItemActionsFactory built by CollectionFactory from geocodeCacheProvider, so it must be
   * assigned after that field. The post loading injectors, both loader providers and the details,
   * map and search map view models share it.
   */
  private Provider<PostItemActionsFactory> geocodeServiceProvider;

  /**
   * ThrottledWorkQueue built from resourceLoaderProvider and cached. It is the eighth or ninth
   * argument of each post loading binding.
   */
  private Provider<ThrottledWorkQueue> deferredDataLoaderProvider;

  /**
   * TimeZoneResolver taken from ProvideRequestSettingsFactory without a DoubleCheck wrapper. It is
   * the last argument of the three post loading injectors.
   */
  private Provider<TimeZoneResolver> requestSettingsProvider;

  private MembersInjector<PostItemFeedFactory> postItemFeedFactoryMembersInjector;

  private MembersInjector<PostItemSourceImpl> postItemSourceImplMembersInjector;

  private MembersInjector<PostFetcherRouter> postFetcherRouterMembersInjector;

  private MembersInjector<HomeActivity.HomePagerAdapter> homeActivityHolderMembersInjector;

  private MembersInjector<AccountPostsViewModel> accountPostsViewModelMembersInjector;

  /**
   * Supplies DeferredDataLoader objects built from webSessionProvider. getSomeServices does not
   * read this field; it constructs its own DeferredDataLoader.
   */
  private Provider<DeferredDataLoader> accountServiceProvider;

  /**
   * Disposable with no inputs, cached. The account posts and managed post details view models
   * share it, so both work on one cache object.
   */
  private Provider<Disposable> accountPostCacheProvider;

  private Provider<AccountPostsViewModel> accountPostsViewModelProvider;

  private MembersInjector<AccountPostsActivity> accountPostsActivityMembersInjector;

  private MembersInjector<OtherPostItemsViewModel> otherPostItemsViewModelMembersInjector;

  /**
   * PostItemPresenterFactory built from nine services, and the other post items view model factory
   * reads it. No DoubleCheck wrapper is added here.
   */
  private Provider<PostItemPresenterFactory> otherPostItemsLoaderProvider;

  private Provider<OtherPostItemsViewModel> otherPostItemsViewModelProvider;

  private MembersInjector<OtherPostItemsActivity> otherPostItemsActivityMembersInjector;

  private MembersInjector<PostItemResultsViewModel> postItemResultsViewModelMembersInjector;

  /**
   * PostItemLoaderFactory with no inputs, cached. In this class only the post results view model
   * reads it.
   */
  private Provider<PostItemLoaderFactory> listLayoutSettingsProvider;

  /**
   * IntentionTracker with no inputs, cached. In this class only the post results view model reads
   * it.
   */
  private Provider<IntentionTracker> sortOptionsProvider;

  /**
   * AvailabilityChecker with no inputs, cached. It is shared by the post results and post details
   * view models.
   */
  private Provider<AvailabilityChecker> shareServiceProvider;

  private Provider<PostItemResultsViewModel> postItemResultsViewModelProvider;

  private MembersInjector<PostItemResultsActivity> postItemResultsActivityMembersInjector;

  private MembersInjector<PostItemDetailsViewModel> postItemDetailsViewModelMembersInjector;

  /**
   * ScreenFactory with no inputs. It is the first field assigned, and navigatorProvider,
   * dialogServiceProvider, the HomePagerAdapter injector and the account posts activity injector
   * depend on it.
   */
  private Provider<ScreenFactory> activityTrackerProvider;

  private MembersInjector<SearchFilterViewModel> searchFilterViewModelMembersInjector;

  private Provider<SearchFilterViewModel> searchFilterViewModelProvider;

  private MembersInjector<FilterViewModel> filterViewModelMembersInjector;

  private Provider<FilterViewModel> filterViewModelProvider;

  private MembersInjector<EditSearchFilterViewModel> editSearchFilterViewModelMembersInjector;

  private Provider<EditSearchFilterViewModel> editSearchFilterViewModelProvider;

  private MembersInjector<FlagPostItemViewModel> flagPostItemViewModelMembersInjector;

  private Provider<FlagPostItemViewModel> flagPostItemViewModelProvider;

  private MembersInjector<RecaptchaViewModel> recaptchaViewModelMembersInjector;

  private Provider<RecaptchaViewModel> recaptchaViewModelProvider;

  private MembersInjector<RecaptchaSolverViewModel> recaptchaSolverViewModelMembersInjector;

  private Provider<RecaptchaSolverViewModel> recaptchaSolverViewModelProvider;

  private MembersInjector<ChooseNeighborhoodsViewModel> chooseNeighborhoodsViewModelMembersInjector;

  private Provider<ChooseNeighborhoodsViewModel> chooseNeighborhoodsViewModelProvider;

  private MembersInjector<CredentialPickerViewModel> credentialPickerViewModelMembersInjector;

  private Provider<CredentialPickerViewModel> credentialPickerViewModelProvider;

  private MembersInjector<MapShowViewModel> mapShowViewModelMembersInjector;

  private Provider<MapShowViewModel> mapShowViewModelProvider;

  private MembersInjector<EditNoteViewModel> editNoteViewModelMembersInjector;

  private Provider<EditNoteViewModel> editNoteViewModelProvider;

  private MembersInjector<EditSearchViewModel> editSearchViewModelMembersInjector;

  private Provider<EditSearchViewModel> editSearchViewModelProvider;

  private MembersInjector<TermsOfUseViewModel> termsOfUseViewModelMembersInjector;

  private Provider<TermsOfUseViewModel> termsOfUseViewModelProvider;

  private MembersInjector<SetupLocationsViewModel> setupLocationsViewModelMembersInjector;

  private Provider<SetupLocationsViewModel> setupLocationsViewModelProvider;

  private Provider<PostSaver> hiddenPostFilterProvider;

  private MembersInjector<EditLocationsViewModel> editLocationsViewModelMembersInjector;

  private Provider<EditLocationsViewModel> editLocationsViewModelProvider;

  private MembersInjector<ContinentLocationViewModel> continentLocationViewModelMembersInjector;

  private Provider<ContinentLocationViewModel> continentLocationViewModelProvider;

  private MembersInjector<SendFeedbackViewModel> sendFeedbackViewModelMembersInjector;

  private Provider<SendFeedbackViewModel> sendFeedbackViewModelProvider;

  /**
   * CacheChecker built from app preferences in initialize2 and cached. getCacheChecker returns it.
   */
  private Provider<CacheChecker> featureFlagsProvider;

  private MembersInjector<FaqViewModel> faqViewModelMembersInjector;

  private Provider<FaqViewModel> faqViewModelProvider;

  private MembersInjector<AboutViewModel> aboutViewModelMembersInjector;

  private Provider<AboutViewModel> aboutViewModelProvider;

  private MembersInjector<SettingsViewModel> settingsViewModelMembersInjector;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private MembersInjector<ChooseCategoryViewModel> chooseCategoryViewModelMembersInjector;

  private Provider<ChooseCategoryViewModel> chooseCategoryViewModelProvider;

  /**
   * Preferences with no inputs, cached. RepositoryFactory combines it with activityTrackerProvider
   * to build the navigator.
   */
  private Provider<Preferences> backStackProvider;

  /**
   * One ScreenNavigator per component. Every activity injector and every view model base injection
   * receives this provider, so navigation state is shared across all screens built by this
   * component.
   */
  private Provider<ScreenNavigator> navigatorProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * DialogService built from activityTrackerProvider and cached. It is the first of the six base
   * providers and also goes to DialogManager.
   */
  private Provider<DialogService> dialogServiceProvider;

  /**
   * AppSettings with no inputs, cached. The category repository, saved search store, search
   * navigator, HTTP client factory and deferred loader are all built over it.
   */
  private Provider<AppSettings> resourceLoaderProvider;

  /**
   * EventBus with no inputs, cached. It is the most widely passed binding: every view model base
   * injection, most activity injectors, three React managers and several view model factories read
   * it.
   */
  private Provider<EventBus> permissionServiceProvider;

  /**
   * SessionManager with no inputs, cached. It must be assigned before webSessionProvider, which is
   * built over it.
   */
  private Provider<SessionManager> externalAppLauncherProvider;

  /**
   * LogService made by PreferencesFactory from externalAppLauncherProvider. It is the fifth base
   * provider and the input of accountServiceProvider and getSomeServices.
   */
  private Provider<LogService> webSessionProvider;

  /**
   * EventEmitter with no inputs, cached. It is the root of many chains: user settings, location
   * selection, saved search store, HTTP client factory, geocode cache, notes, request settings and
   * feature flags all start from it.
   */
  private Provider<EventEmitter> appPreferencesProvider;

  /**
   * Analytics built from appPreferencesProvider and cached. It is the sixth base provider.
   */
  private Provider<Analytics> userSettingsProvider;

  private MembersInjector<HomeSearchViewModel> homeSearchViewModelMembersInjector;

  /**
   * AppState with no inputs, cached. It is shared by the home search, home, account posts and post
   * results view models.
   */
  private Provider<AppState> analyticsTrackerProvider;

  /**
   * CategoryProvider built from resourceLoaderProvider. categoryFilterProvider and
   * categoryLookupProvider are both derived from this one cached instance.
   */
  private Provider<CategoryProvider> categoryRepositoryProvider;

  /**
   * LocationService built from app preferences and cached. Most location, search and post loading
   * bindings read it, so the current location selection is one shared object.
   */
  private Provider<LocationService> locationSelectionProvider;

  private Provider<FilterProvider> categoryFilterProvider;

  private Provider<SortProvider> categoryLookupProvider;

  /**
   * SearchStore built from app preferences and the resource loader. searchNavigatorProvider and
   * savedSearchServiceProvider are both built over it.
   */
  private Provider<SearchStore> savedSearchStoreProvider;

  /**
   * ScreenController built from resourceLoaderProvider and savedSearchStoreProvider and cached.
   * Most view models that open other screens receive it.
   */
  private Provider<ScreenController> searchNavigatorProvider;

  private Provider<HomeSearchViewModel> homeSearchViewModelProvider;

  private MembersInjector<HomeCategoriesViewModel> homeCategoriesViewModelMembersInjector;

  /**
   * RecentItemsStore with no inputs, cached. It is shared by the home categories, saved searches,
   * location view models and LocationsManager.
   */
  private Provider<RecentItemsStore> locationRepositoryProvider;

  private Provider<HomeCategoriesViewModel> homeCategoriesViewModelProvider;

  private MembersInjector<FavoritesViewModel> favoritesViewModelMembersInjector;

  /**
   * PostItemStore with no inputs, cached. It is the first argument of the favorites factory and
   * the source and router injectors.
   */
  private Provider<PostItemStore> readStateStoreProvider;

  private AppComponentImpl(Builder builder) {
    // Checked only when the JVM runs with assertions enabled. Neither initialize method reads
    // builder, so the check is the only use it gets.
    assert builder != null;
    // initialize must run before initialize2. initialize2 passes fields such as
    // accountServiceProvider, geocodeServiceProvider and httpClientProvider, which only initialize
    // assigns; if the two calls were swapped, those factories would receive null.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Builder's constructor is private, so this is the entry point outside code has. Each call
   * builds a separate component, and cached bindings are single only within one component: two
   * components give two navigators.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Each line may only pass fields assigned above it. For example, navigatorProvider, the third
   * step, needs activityTrackerProvider and backStackProvider from the first two; placed above
   * them, it would capture null for both.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the factory's result: the first get() builds the ScreenFactory under a
    // lock, and every later get() returns the same object.
    this.activityTrackerProvider = 
        dagger.internal.DoubleCheck.provider(ProvideActivityTrackerFactory.create());
    this.backStackProvider = 
        dagger.internal.DoubleCheck.provider(ProvideBackStackFactory.create());
    // Needs both fields just above. It is the first derived binding, and almost every injector
    // after this line reads it.
    this.navigatorProvider = 
        dagger.internal.DoubleCheck.provider(RepositoryFactory.createRepositoryFactory(activityTrackerProvider, backStackProvider));
    // Base activities receive only the navigator.
    this.baseActivityMembersInjector = BaseActivityInjector.create(navigatorProvider);
    // Built over activityTrackerProvider, so this line cannot come before the first assignment.
    this.dialogServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDialogServiceFactory.create(activityTrackerProvider));
    this.resourceLoaderProvider = 
        dagger.internal.DoubleCheck.provider(ProvideResourceLoaderFactory.create());
    this.permissionServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvidePermissionServiceFactory.create());
    this.externalAppLauncherProvider = 
        dagger.internal.DoubleCheck.provider(ProvideExternalAppLauncherFactory.create());
    // Reads externalAppLauncherProvider from the line before, which closes the chain from launcher
    // to web session.
    this.webSessionProvider = 
        dagger.internal.DoubleCheck.provider(PreferencesFactory.createPreferencesFactory(externalAppLauncherProvider));
    this.appPreferencesProvider = 
        dagger.internal.DoubleCheck.provider(ProvideAppPreferencesFactory.create());
    // Needs appPreferencesProvider from the line before. With it in place, all six base providers
    // exist, so the first view model injector can follow.
    this.userSettingsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideUserSettingsFactory.create(appPreferencesProvider));
    // The base provider order used here (dialog, navigator, resource loader, permission, web
    // session, user settings) is repeated by every later view model members injector.
    this.homeSearchViewModelMembersInjector = 
        HomeSearchViewModelMembersInjector.create(
            dialogServiceProvider, 
            navigatorProvider, 
            resourceLoaderProvider, 
            permissionServiceProvider, 
            webSessionProvider, 
            userSettingsProvider);
    // analyticsTrackerProvider has no inputs; it is placed here because the next factory needs it.
    this.analyticsTrackerProvider = 
        dagger.internal.DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create());
    // The category repository must precede categoryFilterProvider and categoryLookupProvider,
    // which both derive from it two lines below.
    this.categoryRepositoryProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCategoryRepositoryFactory.create(resourceLoaderProvider));
    this.locationSelectionProvider = 
        dagger.internal.DoubleCheck.provider(ProvideLocationSelectionFactory.create(appPreferencesProvider));
    this.categoryFilterProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCategoryFilterFactory.create(categoryRepositoryProvider));
    this.categoryLookupProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCategoryLookupFactory.create(categoryRepositoryProvider));
    // Chain: app preferences and resource loader, then the saved search store, then the search
    // navigator on the next line, then the saved search service later on.
    this.savedSearchStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSavedSearchStoreFactory.create(appPreferencesProvider, resourceLoaderProvider));
    this.searchNavigatorProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSearchNavigatorFactory.create(resourceLoaderProvider, savedSearchStoreProvider));
    // Not wrapped in DoubleCheck. Its arguments are the injector followed by six services, and
    // each argument has to be assigned above this line.
    this.homeSearchViewModelProvider = 
        HomeSearchViewModelFactory.create(
            homeSearchViewModelMembersInjector, 
            analyticsTrackerProvider, 
            categoryRepositoryProvider, 
            locationSelectionProvider, 
            categoryFilterProvider, 
            categoryLookupProvider, 
            searchNavigatorProvider);
    // Same six base providers as the home search injector, in the same order.
    this.homeCategoriesViewModelMembersInjector = 
        HomeCategoriesViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.locationRepositoryProvider = 
        dagger.internal.DoubleCheck.provider(ProvideLocationRepositoryFactory.create());
    // Takes the three category providers before locationSelectionProvider, the opposite of
    // HomeSearchViewModelFactory's order. Arguments are positional, so each factory's own order
    // has to be kept.
    this.homeCategoriesViewModelProvider = 
        HomeCategoriesViewModelFactory.create(homeCategoriesViewModelMembersInjector, categoryRepositoryProvider, categoryFilterProvider, categoryLookupProvider, locationSelectionProvider, locationRepositoryProvider, searchNavigatorProvider);
    this.favoritesViewModelMembersInjector = 
        FavoritesViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.readStateStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideReadStateStoreFactory.create());
    // Built from app preferences and the resource loader, both assigned above. It must be assigned
    // before favoritesSyncProvider, HttpClientManager and the post loading injectors read it.
    this.httpClientProvider = 
        dagger.internal.DoubleCheck.provider(ProvideHttpClientFactory.create(appPreferencesProvider, resourceLoaderProvider));
    // geocodeCacheProvider must exist before favoritesSyncProvider, just below, and
    // geocodeServiceProvider, later on.
    this.geocodeCacheProvider = 
        dagger.internal.DoubleCheck.provider(ResourceFactory.createResourceFactory(appPreferencesProvider));
    // favoritesSyncProvider is taken straight from its factory, unlike its two inputs, which pass
    // through dagger.internal.DoubleCheck.provider. httpClientProvider and geocodeCacheProvider are assigned just
    // above and must stay there.
    this.favoritesSyncProvider = ExtraFactory.createExtraFactory(httpClientProvider, geocodeCacheProvider);
    this.htmlParserProvider = 
        dagger.internal.DoubleCheck.provider(SessionStoreFactory.createSessionStoreFactory());
    // hiddenPostStoreProvider comes right before flagServiceProvider because ListFactory takes it
    // as its only input.
    this.hiddenPostStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideHiddenPostStoreFactory.create());
    this.flagServiceProvider = 
        dagger.internal.DoubleCheck.provider(ListFactory.createListFactory(hiddenPostStoreProvider));
    this.postNotesStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvidePostNotesStoreFactory.create(appPreferencesProvider));
    // Eight arguments. favoritesSyncProvider, htmlParserProvider, flagServiceProvider and
    // postNotesStoreProvider are all assigned just above for this line.
    this.favoritesViewModelProvider = 
        FavoritesViewModelFactory.create(favoritesViewModelMembersInjector, readStateStoreProvider, favoritesSyncProvider, htmlParserProvider, externalAppLauncherProvider, permissionServiceProvider, flagServiceProvider, postNotesStoreProvider);
    this.savedSearchesViewModelMembersInjector = 
        SavedSearchesViewModelInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Built over savedSearchStoreProvider, so it must come after that field's assignment.
    this.savedSearchServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSavedSearchServiceFactory.create(savedSearchStoreProvider));
    // Gets both the saved search service and the store it was built from, plus permission and
    // search navigator.
    this.savedSearchesViewModelProvider = 
        SavedSearchesViewModelFactory.create(savedSearchesViewModelMembersInjector, savedSearchServiceProvider, categoryRepositoryProvider, locationSelectionProvider, locationRepositoryProvider, savedSearchStoreProvider, permissionServiceProvider, searchNavigatorProvider);
    this.editUserAccountsViewModelMembersInjector = 
        EditUserAccountsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.userAccountStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideUserAccountStoreFactory.create());
    this.credentialStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCredentialStoreFactory.create());
    // The first argument is the members injector; the account store and credential store follow
    // it.
    this.editUserAccountsViewModelProvider = 
        EditUserAccountsViewModelFactory.create(editUserAccountsViewModelMembersInjector, userAccountStoreProvider, credentialStoreProvider);
    // Besides the six base providers, it takes five child view model providers, so it can only run
    // once all five are assigned. Those providers are not wrapped, so whether each home injection
    // gets fresh child view models depends on their factories.
    this.homeViewModelMembersInjector = 
        HomeViewModelMembersInjector.create(
            dialogServiceProvider, 
            navigatorProvider, 
            resourceLoaderProvider, 
            permissionServiceProvider, 
            webSessionProvider, 
            userSettingsProvider, 
            homeSearchViewModelProvider, 
            homeCategoriesViewModelProvider, 
            favoritesViewModelProvider, 
            savedSearchesViewModelProvider, 
            editUserAccountsViewModelProvider);
    this.deviceLocationServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDeviceLocationServiceFactory.create());
    this.ratingPromptProvider = 
        dagger.internal.DoubleCheck.provider(ProvideRatingPromptFactory.create());
    // Needs homeViewModelMembersInjector from above. The home activity injector on the next step
    // needs this provider in turn.
    this.homeViewModelProvider = 
        HomeViewModelFactory.create(homeViewModelMembersInjector, analyticsTrackerProvider, deviceLocationServiceProvider, locationSelectionProvider, ratingPromptProvider, searchNavigatorProvider);
    // HomeActivity gets navigator, home view model, permission and search navigator, which is more
    // than BaseActivity gets.
    this.homeActivityMembersInjector = 
        HomeActivityMembersInjector.create(navigatorProvider, homeViewModelProvider, permissionServiceProvider, searchNavigatorProvider);
    // Fills ScreenViewModelBase instances handed to injectScreenViewModel, with the same six base
    // providers in the same order.
    this.screenViewModelBaseMembersInjector = 
        ScreenViewModelBaseInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.dispatchManagerMembersInjector = DispatchManagerMembersInjector.create(appPreferencesProvider);
    this.imagePickerManagerMembersInjector = ImagePickerManagerMembersInjector.create(permissionServiceProvider);
    this.dialogManagerMembersInjector = DialogManagerMembersInjector.create(dialogServiceProvider, permissionServiceProvider);
    this.httpClientManagerMembersInjector = HttpClientManagerMembersInjector.create(httpClientProvider);
    this.savedSearchesManagerMembersInjector = 
        SavedSearchesManagerMembersInjector.create(savedSearchServiceProvider, savedSearchStoreProvider);
    // LocationsManager receives only the recent items store.
    this.locationsManagerMembersInjector = LocationsManagerMembersInjector.create(locationRepositoryProvider);
    // Takes permission before navigator, the order BaseReactActivityInjector expects.
    this.baseReactActivityMembersInjector = BaseReactActivityInjector.create(permissionServiceProvider, navigatorProvider);
    this.displaySettingsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDisplaySettingsFactory.create());
    // Wraps geocodeCacheProvider, so geocodeServiceProvider and favoritesSyncProvider end up
    // sharing one saver.
    this.geocodeServiceProvider = 
        dagger.internal.DoubleCheck.provider(CollectionFactory.createCollectionFactory(geocodeCacheProvider));
    this.deferredDataLoaderProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDeferredDataLoaderFactory.create(resourceLoaderProvider));
    // Not cached here; each get() goes back to ProvideRequestSettingsFactory with the cached app
    // preferences.
    this.requestSettingsProvider = ProvideRequestSettingsFactory.create(appPreferencesProvider);
    // The same nine services are used by the feed, source and router injectors. The feed takes the
    // HTTP client and parser first, while source and router take read state and display settings
    // first, so each create call has to keep its own order.
    this.postItemFeedFactoryMembersInjector = 
        PostItemFeedMembersInjector.create(httpClientProvider, htmlParserProvider, readStateStoreProvider, displaySettingsProvider, resourceLoaderProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider, requestSettingsProvider);
    this.postItemSourceImplMembersInjector = 
        PostItemSourceImpl_MembersInjector.create(readStateStoreProvider, displaySettingsProvider, httpClientProvider, htmlParserProvider, resourceLoaderProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider, requestSettingsProvider);
    // PostFetcherRouterFactory.create returns the members injector that injectPostFetcherRouter
    // uses.
    this.postFetcherRouterMembersInjector = 
        PostFetcherRouterFactory.create(readStateStoreProvider, displaySettingsProvider, httpClientProvider, htmlParserProvider, resourceLoaderProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider, requestSettingsProvider);
    this.homeActivityHolderMembersInjector = HomeActivityHolderMembersInjector.create(activityTrackerProvider);
    this.accountPostsViewModelMembersInjector = 
        AccountPostsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // accountServiceProvider is taken straight from AccountServiceFactory, without the
    // dagger.internal.DoubleCheck.provider wrapper most providers here go through. It feeds the account posts,
    // managed post details and other post items blocks in this method, and the search service and
    // credential picker in initialize2, so it has to stay in initialize.
    this.accountServiceProvider = AccountServiceFactory.create(webSessionProvider);
    this.accountPostCacheProvider = 
        dagger.internal.DoubleCheck.provider(ProvideAccountPostCacheFactory.create());
    // Needs accountServiceProvider, assigned just above, and shares accountPostCacheProvider with
    // the managed post details view model.
    this.accountPostsViewModelProvider = 
        AccountPostsViewModelFactory.create(accountPostsViewModelMembersInjector, accountServiceProvider, userAccountStoreProvider, httpClientProvider, analyticsTrackerProvider, locationSelectionProvider, accountPostCacheProvider, searchNavigatorProvider);
    // The only activity injector here that also receives activityTrackerProvider besides the
    // navigator and the view model.
    this.accountPostsActivityMembersInjector = 
        AccountPostsActivityMembersInjector.create(navigatorProvider, accountPostsViewModelProvider, activityTrackerProvider);
    this.otherPostItemsViewModelMembersInjector = 
        OtherPostItemsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // The loader is taken straight from its factory without the DoubleCheck.provider wrapper. It needs
    // accountServiceProvider, geocodeServiceProvider and deferredDataLoaderProvider, all assigned
    // above, and the other post items view model on the next line needs this loader in turn.
    this.otherPostItemsLoaderProvider = 
        ViewModelFactory.create(httpClientProvider, htmlParserProvider, readStateStoreProvider, displaySettingsProvider, resourceLoaderProvider, accountServiceProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider);
    // Reads otherPostItemsLoaderProvider from the line above, along with the shared flag, read
    // state, display and notes providers.
    this.otherPostItemsViewModelProvider = 
        OtherPostItemsViewModelFactory.create(otherPostItemsViewModelMembersInjector, permissionServiceProvider, readStateStoreProvider, flagServiceProvider, otherPostItemsLoaderProvider, displaySettingsProvider, postNotesStoreProvider);
    this.otherPostItemsActivityMembersInjector = 
        OtherPostItemsActivityMembersInjector.create(navigatorProvider, otherPostItemsViewModelProvider);
    this.postItemResultsViewModelMembersInjector = 
        PostItemResultsViewModelInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.listLayoutSettingsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideListLayoutSettingsFactory.create());
    this.sortOptionsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSortOptionsFactory.create());
    this.shareServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideShareServiceFactory.create());
    // Sixteen arguments, the most in this class. savedSearchServiceProvider,
    // listLayoutSettingsProvider, sortOptionsProvider and shareServiceProvider all have to be
    // assigned above it.
    this.postItemResultsViewModelProvider = 
        PostItemResultsViewModelFactory.create(
            postItemResultsViewModelMembersInjector, 
            locationSelectionProvider, 
            categoryRepositoryProvider, 
            categoryFilterProvider, 
            categoryLookupProvider, 
            flagServiceProvider, 
            analyticsTrackerProvider, 
            listLayoutSettingsProvider, 
            externalAppLauncherProvider, 
            readStateStoreProvider, 
            displaySettingsProvider, 
            savedSearchServiceProvider, 
            searchNavigatorProvider, 
            sortOptionsProvider, 
            shareServiceProvider, 
            postNotesStoreProvider);
    this.postItemResultsActivityMembersInjector = 
        PostItemResultsActivityMembersInjector.create(navigatorProvider, postItemResultsViewModelProvider);
    this.postItemDetailsViewModelMembersInjector = 
        PostItemDetailsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Twelve arguments. It shares geocodeServiceProvider, httpClientProvider and
    // htmlParserProvider with the post loading bindings.
    this.postItemDetailsViewModelProvider = 
        PostItemDetailsViewModelFactory.create(
            postItemDetailsViewModelMembersInjector, 
            permissionServiceProvider, 
            externalAppLauncherProvider, 
            flagServiceProvider, 
            readStateStoreProvider, 
            searchNavigatorProvider, 
            geocodeServiceProvider, 
            httpClientProvider, 
            htmlParserProvider, 
            displaySettingsProvider, 
            shareServiceProvider, 
            postNotesStoreProvider);
    this.postItemDetailsActivityMembersInjector = 
        PostItemDetailsActivityMembersInjector.create(navigatorProvider, postItemDetailsViewModelProvider);
    this.postingViewModelMembersInjector = 
        PostingViewModelInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Built from the members injector alone; the posting activity injector adds the resource
    // loader itself.
    this.postingViewModelProvider = PostingViewModelFactory.create(postingViewModelMembersInjector);
    this.postingActivityMembersInjector = 
        PostingActivityInjector.create(permissionServiceProvider, navigatorProvider, postingViewModelProvider, resourceLoaderProvider);
    this.chooseLocationsViewModelMembersInjector = 
        ChooseLocationsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Like posting, the choose locations view model factory gets only its injector.
    this.chooseLocationsViewModelProvider = ChooseLocationsViewModelFactory.create(chooseLocationsViewModelMembersInjector);
    this.chooseLocationsActivityMembersInjector = 
        ChooseLocationsActivityInjector.create(permissionServiceProvider, navigatorProvider, chooseLocationsViewModelProvider);
    this.chooseNearbyLocationsViewModelMembersInjector = 
        ChooseNearbyLocationsMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Gets the device location, location selection, recent items and search navigator providers,
    // which are all cached singletons.
    this.chooseNearbyLocationsViewModelProvider = 
        ChooseNearbyLocationsViewModelFactory.create(chooseNearbyLocationsViewModelMembersInjector, deviceLocationServiceProvider, locationSelectionProvider, locationRepositoryProvider, searchNavigatorProvider);
    this.chooseNearbyLocationsActivityMembersInjector = 
        ChooseNearbyLocationsActivityInjector.create(navigatorProvider, chooseNearbyLocationsViewModelProvider);
    // Reuses editUserAccountsViewModelProvider, the same provider the home injector holds.
    this.editUserAccountsActivityMembersInjector = 
        EditUserAccountsActivityMembersInjector.create(navigatorProvider, editUserAccountsViewModelProvider);
    this.managedPostDetailsViewModelMembersInjector = 
        ManagedPostDetailsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Shares accountServiceProvider, userAccountStoreProvider and accountPostCacheProvider with
    // the account posts view model, so both screens work on the same account store and cache.
    this.managedPostDetailsViewModelProvider = 
        ManagedPostDetailsViewModelFactory.create(managedPostDetailsViewModelMembersInjector, accountServiceProvider, userAccountStoreProvider, httpClientProvider, accountPostCacheProvider, searchNavigatorProvider, externalAppLauncherProvider);
    this.managedPostDetailsActivityMembersInjector = 
        ManagedPostDetailsActivityMembersInjector.create(navigatorProvider, managedPostDetailsViewModelProvider);
    this.sessionStoreProvider = ProvideSessionStoreFactory.create(appPreferencesProvider);
    // dateFormatterProvider, clipboardServiceProvider and networkMonitorProvider take no inputs
    // and are read here only through getQuerySuggestProvider, getLogger and getTokenProvider.
    this.dateFormatterProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDateFormatterFactory.create());
    this.errorReporterProvider = 
        dagger.internal.DoubleCheck.provider(ProvideErrorReporterFactory.create());
    this.clipboardServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideClipboardServiceFactory.create());
    this.networkMonitorProvider = 
        dagger.internal.DoubleCheck.provider(ProvideNetworkMonitorFactory.create());
    this.syncServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSyncServiceFactory.create());
    this.imageShowViewModelMembersInjector = 
        ImageShowViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Gets only its injector; getImageShowViewModel reads it.
    this.imageShowViewModelProvider = ImageShowViewModelFactory.create(imageShowViewModelMembersInjector);
  }

  /**
   * Reads many fields set in initialize but assigns none that initialize reads, so the dependency
   * between the two methods runs in one direction only.
   */
  private void initialize2(final Builder builder) {
    this.searchResultsMapViewModelMembersInjector = 
        SearchResultsMapViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // The same nine providers, in the same order, as otherPostItemsLoaderProvider;
    // accountServiceProvider and geocodeServiceProvider come from initialize.
    this.postItemSearchServiceProvider = 
        ServiceFactory.create(httpClientProvider, htmlParserProvider, readStateStoreProvider, displaySettingsProvider, resourceLoaderProvider, accountServiceProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider);
    // Needs postItemSearchServiceProvider from the line above, so the two lines have to stay in
    // this order.
    this.searchResultsMapViewModelProvider = 
        SearchResultsMapViewModelProvider.create(searchResultsMapViewModelMembersInjector, postItemSearchServiceProvider, geocodeServiceProvider, httpClientProvider, htmlParserProvider, permissionServiceProvider, displaySettingsProvider);
    this.mapShowViewModelMembersInjector = 
        MapShowViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Gets geocode, HTTP client, parser and resource loader providers.
    this.mapShowViewModelProvider = 
        MapShowViewModelFactory.create(mapShowViewModelMembersInjector, geocodeServiceProvider, httpClientProvider, htmlParserProvider, resourceLoaderProvider);
    this.editNoteViewModelMembersInjector = 
        EditNoteMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.editNoteViewModelProvider = EditNoteViewModelFactory.create(editNoteViewModelMembersInjector);
    this.editSearchViewModelMembersInjector = 
        EditSearchViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.editSearchViewModelProvider = EditSearchViewModelFactory.create(editSearchViewModelMembersInjector);
    this.termsOfUseViewModelMembersInjector = 
        TermsOfUseViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.termsOfUseViewModelProvider = TermsOfUseViewModelProvider.create(termsOfUseViewModelMembersInjector);
    this.setupLocationsViewModelMembersInjector = 
        SetupLocationsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Gets the location providers, device location and search navigator, the same group the nearby
    // locations view model uses.
    this.setupLocationsViewModelProvider = 
        SetupLocationsViewModelProvider.create(setupLocationsViewModelMembersInjector, locationRepositoryProvider, locationSelectionProvider, deviceLocationServiceProvider, searchNavigatorProvider);
    this.hiddenPostFilterProvider = ManagedPostFactory.createManagedPostFactory(hiddenPostStoreProvider, appPreferencesProvider);
    this.editLocationsViewModelMembersInjector = 
        EditLocationsMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // The edit locations and continent location factories take the same three location and
    // navigation providers, each in its own order.
    this.editLocationsViewModelProvider = 
        EditLocationsViewModelFactory.create(editLocationsViewModelMembersInjector, locationSelectionProvider, locationRepositoryProvider, searchNavigatorProvider);
    this.continentLocationViewModelMembersInjector = 
        ContinentLocationMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.continentLocationViewModelProvider = 
        ContinentLocationViewModelFactory.create(continentLocationViewModelMembersInjector, locationRepositoryProvider, locationSelectionProvider, searchNavigatorProvider);
    this.sendFeedbackViewModelMembersInjector = 
        SendFeedbackViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Gets the launcher, HTTP client factory and search navigator.
    this.sendFeedbackViewModelProvider = 
        SendFeedbackViewModelProvider.create(sendFeedbackViewModelMembersInjector, externalAppLauncherProvider, httpClientProvider, searchNavigatorProvider);
    // CacheChecker built from app preferences and cached; it is read only through getCacheChecker.
    this.featureFlagsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideFeatureFlagsFactory.create(appPreferencesProvider));
    this.faqViewModelMembersInjector = 
        FaqViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.faqViewModelProvider = FaqViewModelFactory.create(faqViewModelMembersInjector);
    this.aboutViewModelMembersInjector = 
        AboutViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.aboutViewModelProvider = AboutViewModelFactory.create(aboutViewModelMembersInjector, externalAppLauncherProvider);
    this.settingsViewModelMembersInjector = 
        SettingsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.settingsViewModelProvider = SettingsViewModelProvider.create(settingsViewModelMembersInjector, displaySettingsProvider);
    this.chooseCategoryViewModelMembersInjector = 
        ChooseCategoryViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // The choose category, search filter and filter view models each take only the category
    // repository after their injector.
    this.chooseCategoryViewModelProvider = 
        ChooseCategoryViewModelFactory.create(chooseCategoryViewModelMembersInjector, categoryRepositoryProvider);
    this.searchFilterViewModelMembersInjector = 
        SearchFilterViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.searchFilterViewModelProvider = 
        SearchFilterViewModelProvider.create(searchFilterViewModelMembersInjector, categoryRepositoryProvider);
    this.filterViewModelMembersInjector = 
        FilterViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.filterViewModelProvider = FilterViewModelFactory.create(filterViewModelMembersInjector, categoryRepositoryProvider);
    this.editSearchFilterViewModelMembersInjector = 
        EditSearchFilterMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Gets the location, category, saved search service and navigator providers.
    this.editSearchFilterViewModelProvider = 
        EditSearchFilterViewModelFactory.create(editSearchFilterViewModelMembersInjector, locationRepositoryProvider, locationSelectionProvider, categoryRepositoryProvider, savedSearchServiceProvider, searchNavigatorProvider);
    this.flagPostItemViewModelMembersInjector = 
        FlagPostItemViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Uses the same flagServiceProvider as the post list and details screens.
    this.flagPostItemViewModelProvider = FlagPostItemViewModelFactory.create(flagPostItemViewModelMembersInjector, flagServiceProvider);
    this.recaptchaViewModelMembersInjector = 
        RecaptchaViewModelInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.recaptchaViewModelProvider = RecaptchaViewModelFactory.create(recaptchaViewModelMembersInjector);
    this.recaptchaSolverViewModelMembersInjector = 
        RecaptchaSolverViewModelInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.recaptchaSolverViewModelProvider = RecaptchaSolverViewModelFactory.create(recaptchaSolverViewModelMembersInjector);
    this.chooseNeighborhoodsViewModelMembersInjector = 
        ChooseNeighborhoodsMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.chooseNeighborhoodsViewModelProvider = ChooseNeighborhoodsViewModelFactory.create(chooseNeighborhoodsViewModelMembersInjector);
    this.credentialPickerViewModelMembersInjector = 
        CredentialPickerMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Reads accountServiceProvider from initialize; since that provider is not cached here,
    // caching depends on AccountServiceFactory.
    this.credentialPickerViewModelProvider = 
        CredentialPickerViewModelFactory.create(credentialPickerViewModelMembersInjector, externalAppLauncherProvider, accountServiceProvider);
  }

  /**
   * Fills an already created BaseActivity. Because navigatorProvider is cached, every activity
   * injected by this component gets the same navigator.
   */
  @Override
  public void injectBaseActivity(BaseActivity instance) {
    baseActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Each call asks homeViewModelProvider, which in turn runs homeViewModelMembersInjector with its
   * five child view model providers.
   */
  @Override
  public void injectHomeActivity(HomeActivity instance) {
    homeActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Serves ScreenViewModelBase objects created outside the factories here; view models built by
   * those factories receive the same base members through their own injectors.
   */
  @Override
  public void injectScreenViewModel(ScreenViewModelBase instance) {
    screenViewModelBaseMembersInjector.injectMembers(instance);
  }

  /**
   * DispatchManager receives only app preferences.
   */
  @Override
  public void injectDispatchManager(DispatchManager instance) {
    dispatchManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectImagePickerManager(ImagePickerManager instance) {
    imagePickerManagerMembersInjector.injectMembers(instance);
  }

  /**
   * DialogManager receives the dialog service and the permission binding.
   */
  @Override
  public void injectDialogManager(DialogManager instance) {
    dialogManagerMembersInjector.injectMembers(instance);
  }

  /**
   * HttpClientManager receives the HttpClientFactory binding, not the HttpClient binding that
   * getHttpClient returns.
   */
  @Override
  public void injectHttpClientManager(HttpClientManager instance) {
    httpClientManagerMembersInjector.injectMembers(instance);
  }

  /**
   * SavedSearchesManager receives the saved search service and the store it was built over.
   */
  @Override
  public void injectSavedSearchesManager(SavedSearchesManager instance) {
    savedSearchesManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectLocationsManager(LocationsManager instance) {
    locationsManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectBaseReactActivity(BaseReactActivity instance) {
    baseReactActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Uses the injector built by PostFetcherRouterFactory, with the nine post loading services.
   */
  @Override
  public void injectPostFetcherRouter(PostFetcherRouter instance) {
    postFetcherRouterMembersInjector.injectMembers(instance);
  }

  /**
   * Fills a HomeActivity.HomePagerAdapter rather than a HomeActivity. Its injector takes only
   * activityTrackerProvider.
   */
  @Override
  public void injectHomeActivityComponent(HomeActivity.HomePagerAdapter instance) {
    homeActivityHolderMembersInjector.injectMembers(instance);
  }

  /**
   * AccountPostsActivity also receives the activity tracker; see its injector in initialize.
   */
  @Override
  public void injectAccountPostsActivity(AccountPostsActivity instance) {
    accountPostsActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Each call asks otherPostItemsViewModelProvider, so every activity injection goes back to that
   * factory.
   */
  @Override
  public void injectOtherPostItemsActivity(OtherPostItemsActivity instance) {
    otherPostItemsActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Each call asks postItemResultsViewModelProvider, the sixteen argument binding.
   */
  @Override
  public void injectPostItemResultsActivity(PostItemResultsActivity instance) {
    postItemResultsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectPostItemDetailsActivity(PostItemDetailsActivity instance) {
    postItemDetailsActivityMembersInjector.injectMembers(instance);
  }

  /**
   * PostingActivity gets permission, navigator, its view model and the resource loader.
   */
  @Override
  public void injectPostingActivity(PostingActivity instance) {
    postingActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectChooseLocationsActivity(ChooseLocationsActivity instance) {
    chooseLocationsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectChooseNearbyLocationsActivity(ChooseNearbyLocationsActivity instance) {
    chooseNearbyLocationsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectEditUserAccountsActivity(EditUserAccountsActivity instance) {
    editUserAccountsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectManagedPostDetailsActivity(ManagedPostDetailsActivity instance) {
    managedPostDetailsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public HttpClient getHttpClient() {
    // Returns the cached HttpClient held by hiddenPostStoreProvider. httpClientProvider supplies
    // an HttpClientFactory instead.
    return hiddenPostStoreProvider.get();
  }

  /**
   * Calls AppModule.providePostListFetcher directly on every invocation, feeding it the preferences
   * from appPreferencesProvider. No provider field is read here.
   */
  @Override
  public PostListFetcher getPostListFetcher() {
    // The preferences passed in are the single cached object from appPreferencesProvider.
    return AppModule.providePostListFetcher(appPreferencesProvider.get());
  }

  @Override
  public ScreenNavigator getScreenNavigator() {
    // This is the same navigator every injected activity holds.
    return navigatorProvider.get();
  }

  @Override
  public RecentItemsStore getRecentItemsStore() {
    return locationRepositoryProvider.get();
  }

  @Override
  public LocationService getLocationService() {
    return locationSelectionProvider.get();
  }

  @Override
  public PostItemStore getPostItemStore() {
    // The same PostItemStore the favorites view model and the post loading injectors receive.
    return readStateStoreProvider.get();
  }

  @Override
  public SearchRepository getSearchRepository() {
    return savedSearchServiceProvider.get();
  }

  /**
   * Returns the ReadStateStore cached in displaySettingsProvider.
   */
  @Override
  public ReadStateStore getReadStateStore() {
    return displaySettingsProvider.get();
  }

  @Override
  public UserAccountStore getUserAccountStore() {
    return userAccountStoreProvider.get();
  }

  @Override
  public QuerySuggestProvider getQuerySuggestProvider() {
    // The QuerySuggestProvider is cached in dateFormatterProvider.
    return dateFormatterProvider.get();
  }

  @Override
  public AppSettings getAppSettings() {
    return resourceLoaderProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    // The EventBus is cached in permissionServiceProvider.
    return permissionServiceProvider.get();
  }

  @Override
  public ScreenFactory getScreenFactory() {
    return activityTrackerProvider.get();
  }

  @Override
  public CategoryProvider getCategoryProvider() {
    return categoryRepositoryProvider.get();
  }

  @Override
  public SessionManager getSessionManager() {
    // The SessionManager is cached in externalAppLauncherProvider, the same launcher the web
    // session is built over.
    return externalAppLauncherProvider.get();
  }

  @Override
  public DialogService getDialogService() {
    return dialogServiceProvider.get();
  }

  @Override
  public Logger getLogger() {
    // The Logger is cached in clipboardServiceProvider.
    return clipboardServiceProvider.get();
  }

  @Override
  public AppState getAppState() {
    // The AppState is cached in analyticsTrackerProvider.
    return analyticsTrackerProvider.get();
  }

  @Override
  public Analytics getAnalytics() {
    // The Analytics binding is userSettingsProvider, built over app preferences.
    return userSettingsProvider.get();
  }

  @Override
  public TokenProvider getTokenProvider() {
    // The TokenProvider is cached in networkMonitorProvider.
    return networkMonitorProvider.get();
  }

  @Override
  public SearchStore getSearchStore() {
    return savedSearchStoreProvider.get();
  }

  @Override
  public ImageShowViewModel getImageShowViewModel() {
    // Not cached here, so each call goes back to ImageShowViewModelFactory.
    return imageShowViewModelProvider.get();
  }

  @Override
  public SearchResultsMapViewModel getSearchResultsMapViewModel() {
    // Not cached here; each call runs the factory with the search service and map related
    // providers.
    return searchResultsMapViewModelProvider.get();
  }

  @Override
  public EventEmitter getEventEmitter() {
    // Returns the cached app preferences object that most other bindings here are built over.
    return appPreferencesProvider.get();
  }

  @Override
  public MapShowViewModel getMapShowViewModel() {
    return mapShowViewModelProvider.get();
  }

  @Override
  public EditNoteViewModel getEditNoteViewModel() {
    return editNoteViewModelProvider.get();
  }

  @Override
  public EditSearchViewModel getEditSearchViewModel() {
    return editSearchViewModelProvider.get();
  }

  @Override
  public TermsOfUseViewModel getTermsOfUseViewModel() {
    return termsOfUseViewModelProvider.get();
  }

  @Override
  public SetupLocationsViewModel getSetupLocationsViewModel() {
    return setupLocationsViewModelProvider.get();
  }

  /**
   * Calls AppModule.providePostSaver directly on every invocation, feeding it the current
   * hidden post store and preferences from their providers. No provider field is read here.
   */
  @Override
  public PostSaver getManagedPostFactory() {
    // Both arguments come from cached providers, so the same two objects are passed on every call.
    return AppModule.providePostSaver(hiddenPostStoreProvider.get(), appPreferencesProvider.get());
  }

  @Override
  public EditLocationsViewModel getEditLocationsViewModel() {
    return editLocationsViewModelProvider.get();
  }

  @Override
  public SendFeedbackViewModel getSendFeedbackViewModel() {
    return sendFeedbackViewModelProvider.get();
  }

  @Override
  public DeferredDataLoader getSomeServices() {
    // Builds a new DeferredDataLoader on each call, so two calls give two distinct objects. The
    // LogService passed in is the cached one from webSessionProvider.
    return new DeferredDataLoader(webSessionProvider.get());
  }

  @Override
  public ManagedPostDetailsViewModel getManagedPostDetailsViewModel() {
    return managedPostDetailsViewModelProvider.get();
  }

  @Override
  public CacheChecker getCacheChecker() {
    // The CacheChecker is cached in featureFlagsProvider.
    return featureFlagsProvider.get();
  }

  @Override
  public ChooseNearbyLocationsViewModel getChooseNearbyLocationsViewModel() {
    return chooseNearbyLocationsViewModelProvider.get();
  }

  @Override
  public FaqViewModel getFaqViewModel() {
    return faqViewModelProvider.get();
  }

  @Override
  public AboutViewModel getAboutViewModel() {
    return aboutViewModelProvider.get();
  }

  @Override
  public ScreenController getScreenController() {
    // The ScreenController is cached in searchNavigatorProvider, the same one most view models
    // receive.
    return searchNavigatorProvider.get();
  }

  @Override
  public SettingsViewModel getSettingsViewModel() {
    return settingsViewModelProvider.get();
  }

  @Override
  public ChooseCategoryViewModel getChooseCategoryViewModel() {
    return chooseCategoryViewModelProvider.get();
  }

  @Override
  public SearchFilterViewModel getSearchFilterViewModel() {
    return searchFilterViewModelProvider.get();
  }

  @Override
  public FilterViewModel getFilterViewModel() {
    return filterViewModelProvider.get();
  }

  @Override
  public EditSearchFilterViewModel getEditSearchFilterViewModel() {
    return editSearchFilterViewModelProvider.get();
  }

  @Override
  public FlagPostItemViewModel getFlagPostItemViewModel() {
    return flagPostItemViewModelProvider.get();
  }

  @Override
  public RecaptchaViewModel getRecaptchaViewModel() {
    return recaptchaViewModelProvider.get();
  }

  @Override
  public RecaptchaSolverViewModel getRecaptchaSolverViewModel() {
    return recaptchaSolverViewModelProvider.get();
  }

  @Override
  public ChooseNeighborhoodsViewModel getChooseNeighborhoodsViewModel() {
    return chooseNeighborhoodsViewModelProvider.get();
  }

  @Override
  public CredentialPickerViewModel getCredentialPickerViewModel() {
    // Not cached here; each call runs the factory with the launcher and account service.
    return credentialPickerViewModelProvider.get();
  }

  /**
   * Holds no state. It lets create reach AppComponentImpl's private constructor.
   */
  public static final class Builder {
    private Builder() {}

    /**
     * Each call returns a new component with its own cached bindings.
     */
    public AppComponent build() {
      return new AppComponentImpl(this);
    }
  }
}
