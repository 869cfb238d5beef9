package com.velsatec.craigslist.component;

import com.velsatec.craigslist.Interfaces.AccountPostCache;
import com.velsatec.craigslist.Interfaces.ActivityTracker;
import com.velsatec.craigslist.Interfaces.AnalyticsTracker;
import com.velsatec.craigslist.Interfaces.AppPreferences;
import com.velsatec.craigslist.Interfaces.BackStack;
import com.velsatec.craigslist.Interfaces.CategoryFilter;
import com.velsatec.craigslist.Interfaces.CategoryLookup;
import com.velsatec.craigslist.Interfaces.CategoryRepository;
import com.velsatec.craigslist.Interfaces.ClipboardService;
import com.velsatec.craigslist.Interfaces.CredentialStore;
import com.velsatec.craigslist.Interfaces.DateFormatter;
import com.velsatec.craigslist.Interfaces.DeviceLocationService;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.DisplaySettings;
import com.velsatec.craigslist.Interfaces.ErrorReporter;
import com.velsatec.craigslist.Interfaces.ExternalAppLauncher;
import com.velsatec.craigslist.Interfaces.FavoritesSync;
import com.velsatec.craigslist.Interfaces.FeatureFlags;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.GeocodeCache;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HiddenPostFilter;
import com.velsatec.craigslist.Interfaces.HiddenPostStore;
import com.velsatec.craigslist.Interfaces.HtmlParser;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.ListLayoutSettings;
import com.velsatec.craigslist.Interfaces.LocationRepository;
import com.velsatec.craigslist.Interfaces.LocationSelection;
import com.velsatec.craigslist.Interfaces.Navigator;
import com.velsatec.craigslist.Interfaces.NetworkMonitor;
import com.velsatec.craigslist.Interfaces.PermissionService;
import com.velsatec.craigslist.Interfaces.PostNotesStore;
import com.velsatec.craigslist.Interfaces.RatingPrompt;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.RequestSettings;
import com.velsatec.craigslist.Interfaces.ResourceLoader;
import com.velsatec.craigslist.Interfaces.SavedSearchService;
import com.velsatec.craigslist.Interfaces.SavedSearchStore;
import com.velsatec.craigslist.Interfaces.SearchNavigator;
import com.velsatec.craigslist.Interfaces.SessionStore;
import com.velsatec.craigslist.Interfaces.ShareService;
import com.velsatec.craigslist.Interfaces.SortOptions;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Interfaces.UserSettings;
import com.velsatec.craigslist.Interfaces.WebSession;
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
import com.velsatec.craigslist.Services.AccountService;
import com.velsatec.craigslist.Services.AccountServiceFactory;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.PostFetcherRouter;
import com.velsatec.craigslist.Services.PostFetcherRouterMembersInjector;
import com.velsatec.craigslist.Services.PostItemFeedFactory;
import com.velsatec.craigslist.Services.PostItemFeedFactoryMembersInjector;
import com.velsatec.craigslist.Services.PostItemSearchService;
import com.velsatec.craigslist.Services.PostItemSearchServiceFactory;
import com.velsatec.craigslist.Services.PostItemSourceImpl;
import com.velsatec.craigslist.Services.PostItemSourceImplMembersInjector;
import com.velsatec.craigslist.Services.SyncService;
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
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModel;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModelFactory;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ContinentLocationViewModel;
import com.velsatec.craigslist.ViewModels.ContinentLocationViewModelFactory;
import com.velsatec.craigslist.ViewModels.ContinentLocationViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModel;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModelFactory;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.EditNoteViewModel;
import com.velsatec.craigslist.ViewModels.EditNoteViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditNoteViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModelFactory;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModelMembersInjector;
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
import com.velsatec.craigslist.ViewModels.OtherPostItemsLoader;
import com.velsatec.craigslist.ViewModels.OtherPostItemsLoaderFactory;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModel;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModelFactory;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModelFactory;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModelFactory;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.PostingViewModel;
import com.velsatec.craigslist.ViewModels.PostingViewModelFactory;
import com.velsatec.craigslist.ViewModels.PostingViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModelFactory;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModelFactory;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModel;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModelFactory;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBaseMembersInjector;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModelFactory;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModel;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModelFactory;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModelFactory;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SettingsViewModel;
import com.velsatec.craigslist.ViewModels.SettingsViewModelFactory;
import com.velsatec.craigslist.ViewModels.SettingsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModelFactory;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModelMembersInjector;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModel;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModelFactory;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModelMembersInjector;
import com.velsatec.craigslist.Views.AccountPostsActivity;
import com.velsatec.craigslist.Views.AccountPostsActivityMembersInjector;
import com.velsatec.craigslist.Views.BaseActivity;
import com.velsatec.craigslist.Views.BaseActivityMembersInjector;
import com.velsatec.craigslist.Views.BaseReactActivity;
import com.velsatec.craigslist.Views.BaseReactActivityMembersInjector;
import com.velsatec.craigslist.Views.ChooseLocationsActivity;
import com.velsatec.craigslist.Views.ChooseLocationsActivityMembersInjector;
import com.velsatec.craigslist.Views.ChooseNearbyLocationsActivity;
import com.velsatec.craigslist.Views.ChooseNearbyLocationsActivityMembersInjector;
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
import com.velsatec.craigslist.Views.PostingActivityMembersInjector;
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
import com.velsatec.craigslist.di.factory.ProvideFavoritesSyncFactory;
import com.velsatec.craigslist.di.factory.ProvideFeatureFlagsFactory;
import com.velsatec.craigslist.di.factory.ProvideFlagServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideGeocodeCacheFactory;
import com.velsatec.craigslist.di.factory.ProvideGeocodeServiceFactory;
import com.velsatec.craigslist.di.factory.ProvideHiddenPostFilterFactory;
import com.velsatec.craigslist.di.factory.ProvideHiddenPostStoreFactory;
import com.velsatec.craigslist.di.factory.ProvideHtmlParserFactory;
import com.velsatec.craigslist.di.factory.ProvideHttpClientFactory;
import com.velsatec.craigslist.di.factory.ProvideListLayoutSettingsFactory;
import com.velsatec.craigslist.di.factory.ProvideLocationRepositoryFactory;
import com.velsatec.craigslist.di.factory.ProvideLocationSelectionFactory;
import com.velsatec.craigslist.di.factory.ProvideNavigatorFactory;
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
import com.velsatec.craigslist.di.factory.ProvideWebSessionFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Component holding every provider and members injector, all assigned once in the constructor
 * through initialize and initialize2. Fields are private and never reassigned afterwards, so each
 * inject and get method always reaches the same provider object for the life of the component.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Field declaration order carries no meaning. What matters is the assignment order inside
   * initialize and initialize2, where a provider must be stored before any later line passes it
   * on.
   */
  private Provider<HttpClient> httpClientProvider;

  private Provider<GeocodeCache> geocodeCacheProvider;

  private Provider<FavoritesSync> favoritesSyncProvider;

  private Provider<HtmlParser> htmlParserProvider;

  private Provider<HiddenPostStore> hiddenPostStoreProvider;

  private Provider<FlagService> flagServiceProvider;

  private Provider<PostNotesStore> postNotesStoreProvider;

  private Provider<FavoritesViewModel> favoritesViewModelProvider;

  private MembersInjector<SavedSearchesViewModel> savedSearchesViewModelMembersInjector;

  private Provider<SavedSearchService> savedSearchServiceProvider;

  private Provider<SavedSearchesViewModel> savedSearchesViewModelProvider;

  private MembersInjector<EditUserAccountsViewModel> editUserAccountsViewModelMembersInjector;

  private Provider<UserAccountStore> userAccountStoreProvider;

  private Provider<CredentialStore> credentialStoreProvider;

  private Provider<EditUserAccountsViewModel> editUserAccountsViewModelProvider;

  private MembersInjector<HomeViewModel> homeViewModelMembersInjector;

  private Provider<DeviceLocationService> deviceLocationServiceProvider;

  private Provider<RatingPrompt> ratingPromptProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<ScreenViewModelBase> screenViewModelBaseMembersInjector;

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

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<DateFormatter> dateFormatterProvider;

  private Provider<ErrorReporter> errorReporterProvider;

  private Provider<ClipboardService> clipboardServiceProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private Provider<SyncService> syncServiceProvider;

  private MembersInjector<ImageShowViewModel> imageShowViewModelMembersInjector;

  private Provider<ImageShowViewModel> imageShowViewModelProvider;

  private MembersInjector<SearchResultsMapViewModel> searchResultsMapViewModelMembersInjector;

  private Provider<PostItemSearchService> postItemSearchServiceProvider;

  private Provider<SearchResultsMapViewModel> searchResultsMapViewModelProvider;

  private MembersInjector<LocationsManager> locationsManagerMembersInjector;

  private MembersInjector<BaseReactActivity> baseReactActivityMembersInjector;

  private Provider<DisplaySettings> displaySettingsProvider;

  private Provider<GeocodeService> geocodeServiceProvider;

  private Provider<DeferredDataLoader> deferredDataLoaderProvider;

  private Provider<RequestSettings> requestSettingsProvider;

  private MembersInjector<PostItemFeedFactory> postItemFeedFactoryMembersInjector;

  private MembersInjector<PostItemSourceImpl> postItemSourceImplMembersInjector;

  private MembersInjector<PostFetcherRouter> postFetcherRouterMembersInjector;

  private MembersInjector<HomeActivity.HomePagerAdapter> homeActivityHolderMembersInjector;

  private MembersInjector<AccountPostsViewModel> accountPostsViewModelMembersInjector;

  private Provider<AccountService> accountServiceProvider;

  private Provider<AccountPostCache> accountPostCacheProvider;

  private Provider<AccountPostsViewModel> accountPostsViewModelProvider;

  private MembersInjector<AccountPostsActivity> accountPostsActivityMembersInjector;

  private MembersInjector<OtherPostItemsViewModel> otherPostItemsViewModelMembersInjector;

  private Provider<OtherPostItemsLoader> otherPostItemsLoaderProvider;

  private Provider<OtherPostItemsViewModel> otherPostItemsViewModelProvider;

  private MembersInjector<OtherPostItemsActivity> otherPostItemsActivityMembersInjector;

  private MembersInjector<PostItemResultsViewModel> postItemResultsViewModelMembersInjector;

  private Provider<ListLayoutSettings> listLayoutSettingsProvider;

  private Provider<SortOptions> sortOptionsProvider;

  private Provider<ShareService> shareServiceProvider;

  private Provider<PostItemResultsViewModel> postItemResultsViewModelProvider;

  private MembersInjector<PostItemResultsActivity> postItemResultsActivityMembersInjector;

  private MembersInjector<PostItemDetailsViewModel> postItemDetailsViewModelMembersInjector;

  private Provider<ActivityTracker> activityTrackerProvider;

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

  private Provider<HiddenPostFilter> hiddenPostFilterProvider;

  private MembersInjector<EditLocationsViewModel> editLocationsViewModelMembersInjector;

  private Provider<EditLocationsViewModel> editLocationsViewModelProvider;

  private MembersInjector<ContinentLocationViewModel> continentLocationViewModelMembersInjector;

  private Provider<ContinentLocationViewModel> continentLocationViewModelProvider;

  private MembersInjector<SendFeedbackViewModel> sendFeedbackViewModelMembersInjector;

  private Provider<SendFeedbackViewModel> sendFeedbackViewModelProvider;

  private Provider<FeatureFlags> featureFlagsProvider;

  private MembersInjector<FaqViewModel> faqViewModelMembersInjector;

  private Provider<FaqViewModel> faqViewModelProvider;

  private MembersInjector<AboutViewModel> aboutViewModelMembersInjector;

  private Provider<AboutViewModel> aboutViewModelProvider;

  private MembersInjector<SettingsViewModel> settingsViewModelMembersInjector;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private MembersInjector<ChooseCategoryViewModel> chooseCategoryViewModelMembersInjector;

  private Provider<ChooseCategoryViewModel> chooseCategoryViewModelProvider;

  private Provider<BackStack> backStackProvider;

  private Provider<Navigator> navigatorProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<DialogService> dialogServiceProvider;

  private Provider<ResourceLoader> resourceLoaderProvider;

  private Provider<PermissionService> permissionServiceProvider;

  private Provider<ExternalAppLauncher> externalAppLauncherProvider;

  private Provider<WebSession> webSessionProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<UserSettings> userSettingsProvider;

  private MembersInjector<HomeSearchViewModel> homeSearchViewModelMembersInjector;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<LocationSelection> locationSelectionProvider;

  private Provider<CategoryFilter> categoryFilterProvider;

  private Provider<CategoryLookup> categoryLookupProvider;

  private Provider<SavedSearchStore> savedSearchStoreProvider;

  private Provider<SearchNavigator> searchNavigatorProvider;

  private Provider<HomeSearchViewModel> homeSearchViewModelProvider;

  private MembersInjector<HomeCategoriesViewModel> homeCategoriesViewModelMembersInjector;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<HomeCategoriesViewModel> homeCategoriesViewModelProvider;

  private MembersInjector<FavoritesViewModel> favoritesViewModelMembersInjector;

  private Provider<ReadStateStore> readStateStoreProvider;

  private AppComponentImpl(Builder builder) {
    // The assert runs only when Java assertions are enabled. Without them, a null builder goes
    // straight into initialize.
    assert builder != null;
    initialize(builder);
    // initialize2 must run after initialize. Every provider it passes on is assigned there,
    // including dialogServiceProvider, navigatorProvider, httpClientProvider,
    // accountServiceProvider, locationRepositoryProvider and geocodeServiceProvider. Java reads a
    // field's current value at the moment of the call, so swapping these two lines would hand null
    // to every create call in initialize2.
    initialize2(builder);
  }

  /**
   * The only public way to get a component, since Builder's constructor is private. Each call
   * builds a new component with its own set of provider fields.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Builds the first half of the graph. Each assignment may pass on only providers already stored
   * on earlier lines of this method, because a field not yet assigned is still null when it is
   * handed to create. For example, navigatorProvider needs activityTrackerProvider and
   * backStackProvider, so those two come first, and baseActivityMembersInjector needs
   * navigatorProvider in turn.
   */
  private void initialize(final Builder builder) {
    this.activityTrackerProvider = 
        dagger.internal.DoubleCheck.provider(ProvideActivityTrackerFactory.create());
    this.backStackProvider = 
        dagger.internal.DoubleCheck.provider(ProvideBackStackFactory.create());
    // Navigator is passed to nearly every members injector in both methods, so it has to be stored
    // before the first of them.
    this.navigatorProvider = 
        dagger.internal.DoubleCheck.provider(ProvideNavigatorFactory.create(activityTrackerProvider, backStackProvider));
    this.baseActivityMembersInjector = BaseActivityMembersInjector.create(navigatorProvider);
    this.dialogServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDialogServiceFactory.create(activityTrackerProvider));
    this.resourceLoaderProvider = 
        dagger.internal.DoubleCheck.provider(ProvideResourceLoaderFactory.create());
    this.permissionServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvidePermissionServiceFactory.create());
    this.externalAppLauncherProvider = 
        dagger.internal.DoubleCheck.provider(ProvideExternalAppLauncherFactory.create());
    // Needs externalAppLauncherProvider, assigned on the line above. Every screen view model
    // injector takes this web session provider.
    this.webSessionProvider = 
        dagger.internal.DoubleCheck.provider(ProvideWebSessionFactory.create(externalAppLauncherProvider));
    this.appPreferencesProvider = 
        dagger.internal.DoubleCheck.provider(ProvideAppPreferencesFactory.create());
    // Many providers read appPreferencesProvider: user settings, location selection, saved search
    // store, HTTP client, geocode cache, post notes store and feature flags. So
    // appPreferencesProvider must be assigned ahead of all of them.
    this.userSettingsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideUserSettingsFactory.create(appPreferencesProvider));
    // This six-provider list (dialog service, navigator, resource loader, permissions, web
    // session, user settings) is repeated in the same order for every screen view model injector
    // and for screenViewModelBaseMembersInjector. All six must be in place before this first
    // injector that uses them.
    this.homeSearchViewModelMembersInjector = 
        HomeSearchViewModelMembersInjector.create(
            dialogServiceProvider, 
            navigatorProvider, 
            resourceLoaderProvider, 
            permissionServiceProvider, 
            webSessionProvider, 
            userSettingsProvider);
    this.analyticsTrackerProvider = 
        dagger.internal.DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create());
    this.categoryRepositoryProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCategoryRepositoryFactory.create(resourceLoaderProvider));
    this.locationSelectionProvider = 
        dagger.internal.DoubleCheck.provider(ProvideLocationSelectionFactory.create(appPreferencesProvider));
    this.categoryFilterProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCategoryFilterFactory.create(categoryRepositoryProvider));
    this.categoryLookupProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCategoryLookupFactory.create(categoryRepositoryProvider));
    this.savedSearchStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSavedSearchStoreFactory.create(appPreferencesProvider, resourceLoaderProvider));
    this.searchNavigatorProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSearchNavigatorFactory.create(resourceLoaderProvider, savedSearchStoreProvider));
    // Each view model factory takes that view model's members injector as its first argument, so
    // the injector line must come before the factory line. The remaining arguments are the view
    // model's own providers, all assigned above.
    this.homeSearchViewModelProvider = 
        HomeSearchViewModelFactory.create(
            homeSearchViewModelMembersInjector, 
            analyticsTrackerProvider, 
            categoryRepositoryProvider, 
            locationSelectionProvider, 
            categoryFilterProvider, 
            categoryLookupProvider, 
            searchNavigatorProvider);
    this.homeCategoriesViewModelMembersInjector = 
        HomeCategoriesViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.locationRepositoryProvider = 
        dagger.internal.DoubleCheck.provider(ProvideLocationRepositoryFactory.create());
    this.homeCategoriesViewModelProvider = 
        HomeCategoriesViewModelFactory.create(homeCategoriesViewModelMembersInjector, categoryRepositoryProvider, categoryFilterProvider, categoryLookupProvider, locationSelectionProvider, locationRepositoryProvider, searchNavigatorProvider);
    this.favoritesViewModelMembersInjector = 
        FavoritesViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.readStateStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideReadStateStoreFactory.create());
    this.httpClientProvider = 
        dagger.internal.DoubleCheck.provider(ProvideHttpClientFactory.create(appPreferencesProvider, resourceLoaderProvider));
    this.geocodeCacheProvider = 
        dagger.internal.DoubleCheck.provider(ProvideGeocodeCacheFactory.create(appPreferencesProvider));
    // favoritesSyncProvider is taken straight from its factory, unlike its two inputs, which pass
    // through dagger.internal.DoubleCheck.provider. httpClientProvider and geocodeCacheProvider are assigned just
    // above and must stay there.
    this.favoritesSyncProvider = ProvideFavoritesSyncFactory.create(httpClientProvider, geocodeCacheProvider);
    this.htmlParserProvider = 
        dagger.internal.DoubleCheck.provider(ProvideHtmlParserFactory.create());
    this.hiddenPostStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideHiddenPostStoreFactory.create());
    this.flagServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideFlagServiceFactory.create(hiddenPostStoreProvider));
    this.postNotesStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvidePostNotesStoreFactory.create(appPreferencesProvider));
    this.favoritesViewModelProvider = 
        FavoritesViewModelFactory.create(favoritesViewModelMembersInjector, readStateStoreProvider, favoritesSyncProvider, htmlParserProvider, externalAppLauncherProvider, permissionServiceProvider, flagServiceProvider, postNotesStoreProvider);
    this.savedSearchesViewModelMembersInjector = 
        SavedSearchesViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.savedSearchServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSavedSearchServiceFactory.create(savedSearchStoreProvider));
    this.savedSearchesViewModelProvider = 
        SavedSearchesViewModelFactory.create(savedSearchesViewModelMembersInjector, savedSearchServiceProvider, categoryRepositoryProvider, locationSelectionProvider, locationRepositoryProvider, savedSearchStoreProvider, permissionServiceProvider, searchNavigatorProvider);
    this.editUserAccountsViewModelMembersInjector = 
        EditUserAccountsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.userAccountStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideUserAccountStoreFactory.create());
    this.credentialStoreProvider = 
        dagger.internal.DoubleCheck.provider(ProvideCredentialStoreFactory.create());
    this.editUserAccountsViewModelProvider = 
        EditUserAccountsViewModelFactory.create(editUserAccountsViewModelMembersInjector, userAccountStoreProvider, credentialStoreProvider);
    // HomeViewModel's injector takes the six shared providers plus five view model providers: home
    // search, home categories, favorites, saved searches and edit user accounts. All five are
    // assigned above. Moving any of those blocks below this line would pass null here.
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
    // Must follow homeViewModelMembersInjector, and through it the five child view model
    // providers. homeActivityMembersInjector on the next line needs this provider in turn.
    this.homeViewModelProvider = 
        HomeViewModelFactory.create(homeViewModelMembersInjector, analyticsTrackerProvider, deviceLocationServiceProvider, locationSelectionProvider, ratingPromptProvider, searchNavigatorProvider);
    this.homeActivityMembersInjector = 
        HomeActivityMembersInjector.create(navigatorProvider, homeViewModelProvider, permissionServiceProvider, searchNavigatorProvider);
    // Uses the same six providers, in the same order, as each screen view model injector.
    // injectScreenViewModel uses it.
    this.screenViewModelBaseMembersInjector = 
        ScreenViewModelBaseMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.dispatchManagerMembersInjector = DispatchManagerMembersInjector.create(appPreferencesProvider);
    this.imagePickerManagerMembersInjector = ImagePickerManagerMembersInjector.create(permissionServiceProvider);
    this.dialogManagerMembersInjector = DialogManagerMembersInjector.create(dialogServiceProvider, permissionServiceProvider);
    this.httpClientManagerMembersInjector = HttpClientManagerMembersInjector.create(httpClientProvider);
    this.savedSearchesManagerMembersInjector = 
        SavedSearchesManagerMembersInjector.create(savedSearchServiceProvider, savedSearchStoreProvider);
    this.locationsManagerMembersInjector = LocationsManagerMembersInjector.create(locationRepositoryProvider);
    this.baseReactActivityMembersInjector = BaseReactActivityMembersInjector.create(permissionServiceProvider, navigatorProvider);
    this.displaySettingsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDisplaySettingsFactory.create());
    this.geocodeServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideGeocodeServiceFactory.create(geocodeCacheProvider));
    this.deferredDataLoaderProvider = 
        dagger.internal.DoubleCheck.provider(ProvideDeferredDataLoaderFactory.create(resourceLoaderProvider));
    this.requestSettingsProvider = ProvideRequestSettingsFactory.create(appPreferencesProvider);
    // These three injectors take the same nine providers, but each create call lists them in its
    // own order. The feed factory puts httpClientProvider first, while the source and the router
    // put readStateStoreProvider first. Match each argument list to its own create method rather
    // than copying a neighbour.
    this.postItemFeedFactoryMembersInjector = 
        PostItemFeedFactoryMembersInjector.create(httpClientProvider, htmlParserProvider, readStateStoreProvider, displaySettingsProvider, resourceLoaderProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider, requestSettingsProvider);
    this.postItemSourceImplMembersInjector = 
        PostItemSourceImplMembersInjector.create(readStateStoreProvider, displaySettingsProvider, httpClientProvider, htmlParserProvider, resourceLoaderProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider, requestSettingsProvider);
    this.postFetcherRouterMembersInjector = 
        PostFetcherRouterMembersInjector.create(readStateStoreProvider, displaySettingsProvider, httpClientProvider, htmlParserProvider, resourceLoaderProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider, requestSettingsProvider);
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
    this.accountPostsViewModelProvider = 
        AccountPostsViewModelFactory.create(accountPostsViewModelMembersInjector, accountServiceProvider, userAccountStoreProvider, httpClientProvider, analyticsTrackerProvider, locationSelectionProvider, accountPostCacheProvider, searchNavigatorProvider);
    this.accountPostsActivityMembersInjector = 
        AccountPostsActivityMembersInjector.create(navigatorProvider, accountPostsViewModelProvider, activityTrackerProvider);
    this.otherPostItemsViewModelMembersInjector = 
        OtherPostItemsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // The loader is taken straight from its factory without the DoubleCheck.provider wrapper. It needs
    // accountServiceProvider, geocodeServiceProvider and deferredDataLoaderProvider, all assigned
    // above, and the other post items view model on the next line needs this loader in turn.
    this.otherPostItemsLoaderProvider = 
        OtherPostItemsLoaderFactory.create(httpClientProvider, htmlParserProvider, readStateStoreProvider, displaySettingsProvider, resourceLoaderProvider, accountServiceProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider);
    this.otherPostItemsViewModelProvider = 
        OtherPostItemsViewModelFactory.create(otherPostItemsViewModelMembersInjector, permissionServiceProvider, readStateStoreProvider, flagServiceProvider, otherPostItemsLoaderProvider, displaySettingsProvider, postNotesStoreProvider);
    this.otherPostItemsActivityMembersInjector = 
        OtherPostItemsActivityMembersInjector.create(navigatorProvider, otherPostItemsViewModelProvider);
    this.postItemResultsViewModelMembersInjector = 
        PostItemResultsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.listLayoutSettingsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideListLayoutSettingsFactory.create());
    this.sortOptionsProvider = 
        dagger.internal.DoubleCheck.provider(ProvideSortOptionsFactory.create());
    this.shareServiceProvider = 
        dagger.internal.DoubleCheck.provider(ProvideShareServiceFactory.create());
    // Sixteen arguments: the injector plus fifteen providers, all assigned earlier in this method.
    // savedSearchServiceProvider and postNotesStoreProvider come from the saved searches and
    // favorites blocks, and displaySettingsProvider from the feed block, so all three blocks must
    // stay above this one.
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
    // The injector plus eleven providers. geocodeServiceProvider and displaySettingsProvider are
    // first assigned in the feed block above, so this block cannot move above it.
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
        PostingViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.postingViewModelProvider = PostingViewModelFactory.create(postingViewModelMembersInjector);
    this.postingActivityMembersInjector = 
        PostingActivityMembersInjector.create(permissionServiceProvider, navigatorProvider, postingViewModelProvider, resourceLoaderProvider);
    this.chooseLocationsViewModelMembersInjector = 
        ChooseLocationsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.chooseLocationsViewModelProvider = ChooseLocationsViewModelFactory.create(chooseLocationsViewModelMembersInjector);
    this.chooseLocationsActivityMembersInjector = 
        ChooseLocationsActivityMembersInjector.create(permissionServiceProvider, navigatorProvider, chooseLocationsViewModelProvider);
    this.chooseNearbyLocationsViewModelMembersInjector = 
        ChooseNearbyLocationsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.chooseNearbyLocationsViewModelProvider = 
        ChooseNearbyLocationsViewModelFactory.create(chooseNearbyLocationsViewModelMembersInjector, deviceLocationServiceProvider, locationSelectionProvider, locationRepositoryProvider, searchNavigatorProvider);
    this.chooseNearbyLocationsActivityMembersInjector = 
        ChooseNearbyLocationsActivityMembersInjector.create(navigatorProvider, chooseNearbyLocationsViewModelProvider);
    this.editUserAccountsActivityMembersInjector = 
        EditUserAccountsActivityMembersInjector.create(navigatorProvider, editUserAccountsViewModelProvider);
    this.managedPostDetailsViewModelMembersInjector = 
        ManagedPostDetailsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.managedPostDetailsViewModelProvider = 
        ManagedPostDetailsViewModelFactory.create(managedPostDetailsViewModelMembersInjector, accountServiceProvider, userAccountStoreProvider, httpClientProvider, accountPostCacheProvider, searchNavigatorProvider, externalAppLauncherProvider);
    this.managedPostDetailsActivityMembersInjector = 
        ManagedPostDetailsActivityMembersInjector.create(navigatorProvider, managedPostDetailsViewModelProvider);
    this.sessionStoreProvider = ProvideSessionStoreFactory.create(appPreferencesProvider);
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
    this.imageShowViewModelProvider = ImageShowViewModelFactory.create(imageShowViewModelMembersInjector);
  }

  /**
   * Second half of the graph. It reads only fields set in initialize or earlier in this method.
   * Within it, postItemSearchServiceProvider must come before searchResultsMapViewModelProvider.
   */
  private void initialize2(final Builder builder) {
    this.searchResultsMapViewModelMembersInjector = 
        SearchResultsMapViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    // Needs the same nine providers as the other post items loader, including
    // accountServiceProvider from initialize, and is taken straight from its factory. The map view
    // model below takes it, so this line must stay above that one.
    this.postItemSearchServiceProvider = 
        PostItemSearchServiceFactory.create(httpClientProvider, htmlParserProvider, readStateStoreProvider, displaySettingsProvider, resourceLoaderProvider, accountServiceProvider, locationSelectionProvider, geocodeServiceProvider, deferredDataLoaderProvider);
    this.searchResultsMapViewModelProvider = 
        SearchResultsMapViewModelFactory.create(searchResultsMapViewModelMembersInjector, postItemSearchServiceProvider, geocodeServiceProvider, httpClientProvider, htmlParserProvider, permissionServiceProvider, displaySettingsProvider);
    this.mapShowViewModelMembersInjector = 
        MapShowViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.mapShowViewModelProvider = 
        MapShowViewModelFactory.create(mapShowViewModelMembersInjector, geocodeServiceProvider, httpClientProvider, htmlParserProvider, resourceLoaderProvider);
    this.editNoteViewModelMembersInjector = 
        EditNoteViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.editNoteViewModelProvider = EditNoteViewModelFactory.create(editNoteViewModelMembersInjector);
    this.editSearchViewModelMembersInjector = 
        EditSearchViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.editSearchViewModelProvider = EditSearchViewModelFactory.create(editSearchViewModelMembersInjector);
    this.termsOfUseViewModelMembersInjector = 
        TermsOfUseViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.termsOfUseViewModelProvider = TermsOfUseViewModelFactory.create(termsOfUseViewModelMembersInjector);
    this.setupLocationsViewModelMembersInjector = 
        SetupLocationsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.setupLocationsViewModelProvider = 
        SetupLocationsViewModelFactory.create(setupLocationsViewModelMembersInjector, locationRepositoryProvider, locationSelectionProvider, deviceLocationServiceProvider, searchNavigatorProvider);
    this.hiddenPostFilterProvider = ProvideHiddenPostFilterFactory.create(hiddenPostStoreProvider, appPreferencesProvider);
    this.editLocationsViewModelMembersInjector = 
        EditLocationsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.editLocationsViewModelProvider = 
        EditLocationsViewModelFactory.create(editLocationsViewModelMembersInjector, locationSelectionProvider, locationRepositoryProvider, searchNavigatorProvider);
    this.continentLocationViewModelMembersInjector = 
        ContinentLocationViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.continentLocationViewModelProvider = 
        ContinentLocationViewModelFactory.create(continentLocationViewModelMembersInjector, locationRepositoryProvider, locationSelectionProvider, searchNavigatorProvider);
    this.sendFeedbackViewModelMembersInjector = 
        SendFeedbackViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.sendFeedbackViewModelProvider = 
        SendFeedbackViewModelFactory.create(sendFeedbackViewModelMembersInjector, externalAppLauncherProvider, httpClientProvider, searchNavigatorProvider);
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
    this.settingsViewModelProvider = SettingsViewModelFactory.create(settingsViewModelMembersInjector, displaySettingsProvider);
    this.chooseCategoryViewModelMembersInjector = 
        ChooseCategoryViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.chooseCategoryViewModelProvider = 
        ChooseCategoryViewModelFactory.create(chooseCategoryViewModelMembersInjector, categoryRepositoryProvider);
    this.searchFilterViewModelMembersInjector = 
        SearchFilterViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.searchFilterViewModelProvider = 
        SearchFilterViewModelFactory.create(searchFilterViewModelMembersInjector, categoryRepositoryProvider);
    this.filterViewModelMembersInjector = 
        FilterViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.filterViewModelProvider = FilterViewModelFactory.create(filterViewModelMembersInjector, categoryRepositoryProvider);
    this.editSearchFilterViewModelMembersInjector = 
        EditSearchFilterViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.editSearchFilterViewModelProvider = 
        EditSearchFilterViewModelFactory.create(editSearchFilterViewModelMembersInjector, locationRepositoryProvider, locationSelectionProvider, categoryRepositoryProvider, savedSearchServiceProvider, searchNavigatorProvider);
    this.flagPostItemViewModelMembersInjector = 
        FlagPostItemViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.flagPostItemViewModelProvider = FlagPostItemViewModelFactory.create(flagPostItemViewModelMembersInjector, flagServiceProvider);
    this.recaptchaViewModelMembersInjector = 
        RecaptchaViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.recaptchaViewModelProvider = RecaptchaViewModelFactory.create(recaptchaViewModelMembersInjector);
    this.recaptchaSolverViewModelMembersInjector = 
        RecaptchaSolverViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.recaptchaSolverViewModelProvider = RecaptchaSolverViewModelFactory.create(recaptchaSolverViewModelMembersInjector);
    this.chooseNeighborhoodsViewModelMembersInjector = 
        ChooseNeighborhoodsViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.chooseNeighborhoodsViewModelProvider = ChooseNeighborhoodsViewModelFactory.create(chooseNeighborhoodsViewModelMembersInjector);
    this.credentialPickerViewModelMembersInjector = 
        CredentialPickerViewModelMembersInjector.create(dialogServiceProvider, navigatorProvider, resourceLoaderProvider, permissionServiceProvider, webSessionProvider, userSettingsProvider);
    this.credentialPickerViewModelProvider = 
        CredentialPickerViewModelFactory.create(credentialPickerViewModelMembersInjector, externalAppLauncherProvider, accountServiceProvider);
  }

  /**
   * Each inject method hands the instance to the matching members injector built in the
   * constructor. Those injectors exist before any caller can hold the component, because create
   * returns only after the constructor finishes.
   */
  @Override
  public void injectBaseActivity(BaseActivity instance) {
    baseActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectHomeActivity(HomeActivity instance) {
    homeActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectScreenViewModel(ScreenViewModelBase instance) {
    screenViewModelBaseMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectDispatchManager(DispatchManager instance) {
    dispatchManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectImagePickerManager(ImagePickerManager instance) {
    imagePickerManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectDialogManager(DialogManager instance) {
    dialogManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectHttpClientManager(HttpClientManager instance) {
    httpClientManagerMembersInjector.injectMembers(instance);
  }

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
   * Uses the nine-provider injector, whose argument order starts with readStateStoreProvider.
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

  @Override
  public void injectAccountPostsActivity(AccountPostsActivity instance) {
    accountPostsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectOtherPostItemsActivity(OtherPostItemsActivity instance) {
    otherPostItemsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectPostItemResultsActivity(PostItemResultsActivity instance) {
    postItemResultsActivityMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectPostItemDetailsActivity(PostItemDetailsActivity instance) {
    postItemDetailsActivityMembersInjector.injectMembers(instance);
  }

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

  /**
   * Each getter returns whatever its provider's get returns at the time of the call.
   */
  @Override
  public HiddenPostStore getHiddenPostStore() {
    return hiddenPostStoreProvider.get();
  }

  /**
   * Calls AppModule.provideSessionStore directly on every invocation, feeding it the preferences
   * from appPreferencesProvider. No provider field is read here.
   */
  @Override
  public SessionStore getSessionStore() {
    return AppModule.provideSessionStore(appPreferencesProvider.get());
  }

  @Override
  public Navigator getNavigator() {
    return navigatorProvider.get();
  }

  @Override
  public LocationRepository getLocationRepository() {
    return locationRepositoryProvider.get();
  }

  @Override
  public LocationSelection getLocationSelection() {
    return locationSelectionProvider.get();
  }

  @Override
  public ReadStateStore getReadStateStore() {
    return readStateStoreProvider.get();
  }

  @Override
  public SavedSearchService getSavedSearchService() {
    return savedSearchServiceProvider.get();
  }

  @Override
  public DisplaySettings getDisplaySettings() {
    return displaySettingsProvider.get();
  }

  @Override
  public UserAccountStore getUserAccountStore() {
    return userAccountStoreProvider.get();
  }

  @Override
  public DateFormatter getDateFormatter() {
    return dateFormatterProvider.get();
  }

  @Override
  public ResourceLoader getResourceLoader() {
    return resourceLoaderProvider.get();
  }

  @Override
  public PermissionService getPermissionService() {
    return permissionServiceProvider.get();
  }

  @Override
  public ActivityTracker getActivityTracker() {
    return activityTrackerProvider.get();
  }

  @Override
  public CategoryRepository getCategoryRepository() {
    return categoryRepositoryProvider.get();
  }

  @Override
  public ExternalAppLauncher getExternalAppLauncher() {
    return externalAppLauncherProvider.get();
  }

  @Override
  public DialogService getDialogService() {
    return dialogServiceProvider.get();
  }

  @Override
  public ClipboardService getClipboardService() {
    return clipboardServiceProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalyticsTracker() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public UserSettings getUserSettings() {
    return userSettingsProvider.get();
  }

  @Override
  public NetworkMonitor getNetworkMonitor() {
    return networkMonitorProvider.get();
  }

  @Override
  public SavedSearchStore getSavedSearchStore() {
    return savedSearchStoreProvider.get();
  }

  @Override
  public ImageShowViewModel getImageShowViewModel() {
    return imageShowViewModelProvider.get();
  }

  @Override
  public SearchResultsMapViewModel getSearchResultsMapViewModel() {
    return searchResultsMapViewModelProvider.get();
  }

  @Override
  public AppPreferences getAppPreferences() {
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
   * Calls AppModule.provideHiddenPostFilter directly on every invocation, feeding it the current
   * hidden post store and preferences from their providers. No provider field is read here.
   */
  @Override
  public HiddenPostFilter getHiddenPostFilter() {
    return AppModule.provideHiddenPostFilter(hiddenPostStoreProvider.get(), appPreferencesProvider.get());
  }

  @Override
  public EditLocationsViewModel getEditLocationsViewModel() {
    return editLocationsViewModelProvider.get();
  }

  @Override
  public SendFeedbackViewModel getSendFeedbackViewModel() {
    return sendFeedbackViewModelProvider.get();
  }

  /**
   * Builds a new AccountService on every call from the web session that webSessionProvider
   * returns. Two calls never return the same object, so state held by one instance is not seen
   * through another.
   */
  @Override
  public AccountService getAccountService() {
    return new AccountService(webSessionProvider.get());
  }

  @Override
  public ManagedPostDetailsViewModel getManagedPostDetailsViewModel() {
    return managedPostDetailsViewModelProvider.get();
  }

  @Override
  public FeatureFlags getFeatureFlags() {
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
  public SearchNavigator getSearchNavigator() {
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
    return credentialPickerViewModelProvider.get();
  }

  /**
   * Builder has no fields and no setters, and its constructor is private. Every dependency is
   * built through static create calls inside the component, so there is nothing to configure
   * before build.
   */
  public static final class Builder {
    private Builder() {}

    /**
     * Each build runs the full constructor, wiring both halves of the graph again for the new
     * component.
     */
    public AppComponent build() {
      return new AppComponentImpl(this);
    }
  }
}
