/*
 * Declares the application's object graph as one interface. Accessor methods hand out services,
 * stores and screen view models. Inject methods take an object the caller already holds (an
 * activity, a React manager, a view model or a pager adapter) so its dependencies can be filled
 * in. The abstract methods are the entries an implementation must supply. The default methods at
 * the end hold no logic and only forward alias names to those entries, so several names can reach
 * one object. AppModule calls injectPostFetcherRouter on SessionHolder's container while it builds
 * a router, so that container must be ready before anything asks for a PostItemLoaderFactory.
 */
package com.velsatec.craigslist.component;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.CacheChecker;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.Logger;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.PostListFetcher;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.TokenProvider;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.React.DialogManager;
import com.velsatec.craigslist.React.DispatchManager;
import com.velsatec.craigslist.React.HttpClientManager;
import com.velsatec.craigslist.React.ImagePickerManager;
import com.velsatec.craigslist.React.LocationsManager;
import com.velsatec.craigslist.React.SavedSearchesManager;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.PostFetcherRouter;
import com.velsatec.craigslist.ViewModels.AboutViewModel;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModel;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModel;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModel;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;
import com.velsatec.craigslist.ViewModels.EditNoteViewModel;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.EditSearchViewModel;
import com.velsatec.craigslist.ViewModels.FaqViewModel;
import com.velsatec.craigslist.ViewModels.FilterViewModel;
import com.velsatec.craigslist.ViewModels.FlagPostItemViewModel;
import com.velsatec.craigslist.ViewModels.ImageShowViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;
import com.velsatec.craigslist.ViewModels.MapShowViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModel;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;
import com.velsatec.craigslist.ViewModels.SettingsViewModel;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModel;
import com.velsatec.craigslist.Views.AccountPostsActivity;
import com.velsatec.craigslist.Views.BaseActivity;
import com.velsatec.craigslist.Views.BaseReactActivity;
import com.velsatec.craigslist.Views.ChooseLocationsActivity;
import com.velsatec.craigslist.Views.ChooseNearbyLocationsActivity;
import com.velsatec.craigslist.Views.EditUserAccountsActivity;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.ManagedPostDetailsActivity;
import com.velsatec.craigslist.Views.OtherPostItemsActivity;
import com.velsatec.craigslist.Views.PostItemDetailsActivity;
import com.velsatec.craigslist.Views.PostItemResultsActivity;
import com.velsatec.craigslist.Views.PostingActivity;

/**
 * Only the abstract methods need an implementation, and each default method below calls exactly
 * one of them. Adding an alias therefore means adding a forwarding default, and renaming an
 * abstract entry means updating every default that calls it.
 */
public interface AppComponent {
  /**
   * getEventEmitter is also reachable as getPostSubmitterService, and getSessionManager as
   * getDeviceTaskService.
   */
  CacheChecker getCacheChecker();
  EventBus getEventBus();
  EventEmitter getEventEmitter();
  UserAccountStore getUserAccountStore();
  SessionManager getSessionManager();
  Analytics getAnalytics();
  DialogService getDialogService();
  Logger getLogger();

  /**
   * In AppModule this HttpClient is an OkHttpFetcher, and it is the argument that FlagService and
   * PostSaver are built from.
   */
  HttpClient getHttpClient();

  PostItemStore getPostItemStore();
  /**
   * Takes a router that has already been constructed. AppModule.providePostItemLoaderFactory calls
   * this right after new PostFetcherRouter() and before returning the router, so the router cannot
   * rely on its injected members inside its own constructor.
   */
  void injectPostFetcherRouter(PostFetcherRouter postFetcherRouter);

  /**
   * Also returned by the alias getParser. AppModule builds it as a PostItemFeedParser around the
   * EventEmitter.
   */
  PostListFetcher getPostListFetcher();

  /**
   * Each injectX entry fills dependencies into an object the caller already created. It has to run
   * before that object reads any injected member, or those members are still unset.
   */
  void injectAccountPostsActivity(AccountPostsActivity accountPostsActivity);
  void injectHomeActivity(HomeActivity homeActivity);
  void injectPostingActivity(PostingActivity postingActivity);
  void injectPostItemResultsActivity(PostItemResultsActivity postItemResultsActivity);
  void injectPostItemDetailsActivity(PostItemDetailsActivity postItemDetailsActivity);
  void injectOtherPostItemsActivity(OtherPostItemsActivity otherPostItemsActivity);
  void injectEditUserAccountsActivity(EditUserAccountsActivity editUserAccountsActivity);
  void injectManagedPostDetailsActivity(ManagedPostDetailsActivity managedPostDetailsActivity);
  void injectBaseReactActivity(BaseReactActivity baseReactActivity);
  void injectChooseLocationsActivity(ChooseLocationsActivity chooseLocationsActivity);
  void injectChooseNearbyLocationsActivity(ChooseNearbyLocationsActivity chooseNearbyLocationsActivity);
  void injectDialogManager(DialogManager dialogManager);
  void injectDispatchManager(DispatchManager dispatchManager);
  void injectHttpClientManager(HttpClientManager httpClientManager);
  void injectImagePickerManager(ImagePickerManager imagePickerManager);
  void injectLocationsManager(LocationsManager locationsManager);
  void injectSavedSearchesManager(SavedSearchesManager savedSearchesManager);

  /**
   * Takes the base type, so one entry covers every view model passed in as a ScreenViewModelBase.
   */
  void injectScreenViewModel(ScreenViewModelBase vm);
  /**
   * The inject overloads below are chosen by the argument's compile-time type. A HomeActivity held
   * in a BaseActivity variable therefore reaches injectBaseActivity, not injectHomeActivity.
   */
  void injectBaseActivity(BaseActivity baseActivity);

  /**
   * Takes HomeActivity's nested HomePagerAdapter rather than an activity. The overload
   * inject(HomeActivity.HomePagerAdapter) forwards here.
   */
  void injectHomeActivityComponent(HomeActivity.HomePagerAdapter component);

  /**
   * Several of these view model getters also have short alias names below, such as
   * editLocationsViewModel or getSettingsScreen. Each alias returns this getter's result
   * unchanged.
   */
  RecaptchaSolverViewModel getRecaptchaSolverViewModel();
  SetupLocationsViewModel getSetupLocationsViewModel();
  EditSearchViewModel getEditSearchViewModel();
  SearchFilterViewModel getSearchFilterViewModel();
  ManagedPostDetailsViewModel getManagedPostDetailsViewModel();
  FilterViewModel getFilterViewModel();
  TermsOfUseViewModel getTermsOfUseViewModel();
  SendFeedbackViewModel getSendFeedbackViewModel();
  EditLocationsViewModel getEditLocationsViewModel();
  SettingsViewModel getSettingsViewModel();
  ChooseCategoryViewModel getChooseCategoryViewModel();
  ChooseNearbyLocationsViewModel getChooseNearbyLocationsViewModel();
  CredentialPickerViewModel getCredentialPickerViewModel();

  CategoryProvider getCategoryProvider();
  AppSettings getAppSettings();

  ImageShowViewModel getImageShowViewModel();
  AppState getAppState();
  SearchStore getSearchStore();
  /**
   * AppModule.provideSearchRepository builds a fresh local search store each time it runs. Whether
   * two getSearchRepository calls share that state depends on how often the implementation invokes
   * it.
   */
  TokenProvider getTokenProvider();
  SearchRepository getSearchRepository();

  /**
   * Despite the name, this returns a PostSaver; ManagedPostPagedLoader takes one and passes it to
   * each view model it creates.
   */
  PostSaver getManagedPostFactory();
  RecentItemsStore getRecentItemsStore();

  /**
   * In AppModule the ScreenController is a LicenseService built from AppSettings and the
   * SearchStore.
   */
  ScreenController getScreenController();
  QuerySuggestProvider getQuerySuggestProvider();

  EditSearchFilterViewModel getEditSearchFilterViewModel();
  FlagPostItemViewModel getFlagPostItemViewModel();
  RecaptchaViewModel getRecaptchaViewModel();

  ScreenFactory getScreenFactory();
  FaqViewModel getFaqViewModel();
  /**
   * Returns a DeferredDataLoader. getCredentialService and getDeferredDataLoader both forward
   * here, so all three names return this entry's result.
   */
  DeferredDataLoader getSomeServices();
  ChooseNeighborhoodsViewModel getChooseNeighborhoodsViewModel();
  ReadStateStore getReadStateStore();
  EditNoteViewModel getEditNoteViewModel();
  LocationService getLocationService();
  AboutViewModel getAboutViewModel();
  /**
   * AppModule builds this from a ScreenFactory and Preferences, and RepositoryFactory supplies it
   * as a Factory.
   */
  ScreenNavigator getScreenNavigator();
  MapShowViewModel getMapShowViewModel();
  SearchResultsMapViewModel getSearchResultsMapViewModel();

  /**
   * The names callers use for the entries above.
   */
  default void inject(AccountPostsActivity x) { injectAccountPostsActivity(x); }
  default void inject(HomeActivity x) { injectHomeActivity(x); }
  default void inject(PostingActivity x) { injectPostingActivity(x); }
  default void inject(PostItemResultsActivity x) { injectPostItemResultsActivity(x); }
  default void inject(PostItemDetailsActivity x) { injectPostItemDetailsActivity(x); }
  default void inject(OtherPostItemsActivity x) { injectOtherPostItemsActivity(x); }
  default void inject(EditUserAccountsActivity x) { injectEditUserAccountsActivity(x); }
  default void inject(ManagedPostDetailsActivity x) { injectManagedPostDetailsActivity(x); }
  default void inject(BaseReactActivity x) { injectBaseReactActivity(x); }
  default void inject(ChooseLocationsActivity x) { injectChooseLocationsActivity(x); }
  default void inject(ChooseNearbyLocationsActivity x) { injectChooseNearbyLocationsActivity(x); }
  default void inject(DialogManager x) { injectDialogManager(x); }
  default void inject(DispatchManager x) { injectDispatchManager(x); }
  default void inject(HttpClientManager x) { injectHttpClientManager(x); }
  default void inject(ImagePickerManager x) { injectImagePickerManager(x); }
  default void inject(LocationsManager x) { injectLocationsManager(x); }
  default void inject(SavedSearchesManager x) { injectSavedSearchesManager(x); }
  default void inject(ScreenViewModelBase x) { injectScreenViewModel(x); }
  default void inject(BaseActivity x) { injectBaseActivity(x); }
  default void inject(HomeActivity.HomePagerAdapter x) { injectHomeActivityComponent(x); }
  /**
   * Short view model names that return the matching getXViewModel result with nothing added.
   */
  default EditLocationsViewModel editLocationsViewModel() { return getEditLocationsViewModel(); }
  default EditNoteViewModel editNoteViewModel() { return getEditNoteViewModel(); }
  default EditSearchFilterViewModel editSearchFilterViewModel() { return getEditSearchFilterViewModel(); }
  default FaqViewModel faqViewModel() { return getFaqViewModel(); }
  default FilterViewModel filterViewModel() { return getFilterViewModel(); }
  default FlagPostItemViewModel flagPostItemViewModel() { return getFlagPostItemViewModel(); }
  default ImageShowViewModel imageShowViewModel() { return getImageShowViewModel(); }
  default MapShowViewModel mapShowViewModel() { return getMapShowViewModel(); }
  /**
   * Despite the Screen suffix, these return the view models themselves.
   */
  default AboutViewModel getAboutScreen() { return getAboutViewModel(); }
  default SettingsViewModel getSettingsScreen() { return getSettingsViewModel(); }
  /**
   * getFeedbackScreen and getFeedbackSender both end in getSendFeedbackViewModel, so they return
   * the same entry.
   */
  default SendFeedbackViewModel getFeedbackScreen() { return getSendFeedbackViewModel(); }
  default SendFeedbackViewModel getFeedbackSender() { return getSendFeedbackViewModel(); }
  default DeferredDataLoader getCredentialService() { return getSomeServices(); }
  default DeferredDataLoader getDeferredDataLoader() { return getSomeServices(); }
  /**
   * Returns the SessionManager entry.
   */
  default SessionManager getDeviceTaskService() { return getSessionManager(); }
  /**
   * Returns the PostListFetcher entry.
   */
  default PostListFetcher getParser() { return getPostListFetcher(); }
  /**
   * The PostSaver-named route to getManagedPostFactory.
   */
  default PostSaver getPostSaver() { return getManagedPostFactory(); }
  /**
   * Returns the EventEmitter entry.
   */
  default EventEmitter getPostSubmitterService() { return getEventEmitter(); }
}
