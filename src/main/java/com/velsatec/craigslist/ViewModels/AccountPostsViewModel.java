/*
 * Drives a screen listing the posts of one user account, picked by matching the stored user name
 * against the account store. loadPosts builds a loader chain over that account's HTTP client
 * (search URL builder, feed service, URL pager, buffered page source, managed-post loader) and
 * wraps it in a ManagedPostsPager, whose first page loads on the UI thread, after a logout when a
 * different user was last logged in. The filter is the shared state: editFilter, the three choose
 * menus and search change it and then reload through refresh. The feed service hands category and
 * date selects back into the categories and dates fields, which feed those menus. The Core methods
 * resolve the same account to open a posting dialog or submit a form for one post, and
 * initWithState and saveState carry only the user name.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.AccountPostsViewState;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.EventLevel;
import com.velsatec.craigslist.DataModel.HtmlSelect;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.LogEvent;
import com.velsatec.craigslist.DataModel.ManagedPostFilter;
import com.velsatec.craigslist.DataModel.ManagedPostStatus;
import com.velsatec.craigslist.DataModel.SelectOption;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.Disposable;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.ManagedPostFeedService;
import com.velsatec.craigslist.Services.ManagedPostSubmitter;
import com.velsatec.craigslist.Services.SearchUrlBuilder;
import com.velsatec.craigslist.paging.BufferedPageSource;
import com.velsatec.craigslist.paging.ManagedPostPagedLoader;
import com.velsatec.craigslist.paging.PagedItemList;
import com.velsatec.craigslist.paging.UrlPagedLoader;
import com.velsatec.craigslist.tasks.ObservableList;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Optional;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class AccountPostsViewModel extends ScreenViewModelBase implements Loadable, Stateful {
    /**
     * Starts from a fresh filter, then, if the app state holds a saved post filter, copies only
     * its active type and category into a new one, so a saved query text or date is not restored.
     */
    public AccountPostsViewModel(
            DeferredDataLoader deferredDataLoader,
            UserAccountStore userAccountsRepository,
            HttpClientFactory httpClientFactory,
            AppState userContext,
            LocationService locationProvider,
            Disposable composeBootstrapper,
            ScreenController licenseService
    ) {
        this.httpClientFactory = httpClientFactory;
        this.deferredDataLoader = deferredDataLoader;
        this.userAccountsRepository = userAccountsRepository;
        this.composeBootstrapper = composeBootstrapper;
        this.userContext = userContext;
        this.locationProvider = locationProvider;
        this.licenseService = licenseService;
        setLoading(false);
        setFilter(new ManagedPostFilter());
        setDisplayName("Postings");
        // Reads userContext through its getter, so the field assignment above has to come first.
        ManagedPostFilter filter = getUserContext().getPostFilter();
        if (filter != null) {
            ManagedPostFilter newFilter = new ManagedPostFilter();
            newFilter.setActiveType(filter.getActiveType());
            newFilter.setCategory(filter.getCategory());
            setFilter(newFilter);
        }
    }
    private final HttpClientFactory httpClientFactory;

    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    private final DeferredDataLoader deferredDataLoader;

    public DeferredDataLoader getDeferredDataLoader() {
        return deferredDataLoader;
    }

    private final UserAccountStore userAccountsRepository;

    public UserAccountStore getUserAccountsRepository() {
        return userAccountsRepository;
    }
    private final Disposable composeBootstrapper;

    public Disposable getComposeBootstrapper() {
        return composeBootstrapper;
    }

    private final AppState userContext;

    public AppState getUserContext() {
        return userContext;
    }

    private final LocationService locationProvider;

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    private final ScreenController licenseService;

    public ScreenController getLicenseService() {
        return licenseService;
    }

    private String userName = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private ManagedPostFilter filter;

    public ManagedPostFilter getFilter() {
        return filter;
    }

    /**
     * Raises two change notifications; the choose menus and search change the filter in place and
     * raise the same pair themselves instead of calling this setter.
     */
    public void setFilter(ManagedPostFilter value) {
        filter = value;
        notifyPropertyChanged(56);
        notifyPropertyChanged(57);
    }

    /**
     * Builds a new editor on each call from the current dates and categories, which stay null
     * until setDates and setCategories run, as the feed callback in createDataSource does during a
     * load.
     */
    public EditManagedPostFilterViewModel getFilterViewModel() {
        EditManagedPostFilterViewModel model = new EditManagedPostFilterViewModel(getDates(), getCategories());
        model.setup(filter);
        return model;
    }

    private HtmlSelect categories;

    public HtmlSelect getCategories() {
        return categories;
    }

    public void setCategories(HtmlSelect value) {
        categories = value;
    }

    private HtmlSelect dates;

    public HtmlSelect getDates() {
        return dates;
    }

    public void setDates(HtmlSelect value) {
        dates = value;
    }

    /**
     * Starts in the error state until the first load sets another one.
     */
    private AccountPostsViewState visualState = AccountPostsViewState.error;

    public AccountPostsViewState getVisualState() {
        return visualState;
    }

    public void setVisualState(AccountPostsViewState value) {
        visualState = value;
        notifyPropertyChanged(168);
    }

    /**
     * Holds the first pager as soon as it is created; later pagers replace it only after their
     * first page loads, so older rows stay visible while a reload runs.
     */
    private PagedItemList<ManagedPostViewModel> managedPosts;

    public PagedItemList<ManagedPostViewModel> getManagedPosts() {
        return managedPosts;
    }

    public void setManagedPosts(PagedItemList<ManagedPostViewModel> value) {
        managedPosts = value;
    }

    private ManagedPostViewModel selectedManagedPost;

    public ManagedPostViewModel getSelectedManagedPost() {
        return selectedManagedPost;
    }

    public void setSelectedManagedPost(ManagedPostViewModel value) {
        selectedManagedPost = value;
        notifyPropertyChanged(138);
    }

    private String errorMessage = "";

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
        notifyPropertyChanged(52);
    }

    private List<String> legends = new ArrayList<>();

    public List<String> getLegends() {
        return legends;
    }

    public void setLegends(List<String> value) {
        legends = value;
        notifyPropertyChanged(88);
    }

    /**
     * The URL builder is created with the filter as it is now, so each filter change needs a new
     * data source, which loadPosts builds on every call. The page size comes from the settings
     * store.
     */
    public PagedLoader<ManagedPostViewModel> createDataSource(HttpClient client) {
        SearchUrlBuilder urlProvider = new SearchUrlBuilder(getFilter(), getSettingsStore());
        // The callback only stores the category and date selects the feed reports, and returns
        // null because its type expects a result.
        ManagedPostFeedService feedService = new ManagedPostFeedService(client, getLogService(), (categories,dates) -> {
            setCategories(categories);
            setDates(dates);
            return null;
        });
        ManagedPostSubmitter actionSubmitter = new ManagedPostSubmitter(client, SessionHolder.getInstance().getContainer().getPostSubmitterService());
        return new ManagedPostPagedLoader(new BufferedPageSource<>(new UrlPagedLoader<>(urlProvider, feedService), getSettingsStore().getPostItemResultsPageSize()), actionSubmitter);
    }
    /**
     * Set to the pager created by the most recent loadPosts call; the page-load continuation
     * compares against it so that results from an older load are ignored.
     */
    private ManagedPostsPager latestPager;

    /**
     * With no network it only shows an error, and with no matching account it shows loginError; in
     * either case nothing is loaded.
     */
    private void loadPosts() {
        if (!Utilities.isNetworkAvailable()) {
            setVisualState(AccountPostsViewState.error);
            setErrorMessage("Internet is not reachable.");
        } else {
            // Takes the first account whose user name equals userName. A null or unknown user name
            // matches nothing, because equals with a null argument is false.
            Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                    .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                    .findFirst();
            UserAccount account = match.isPresent() ? match.get() : null;
            if (account != null) {
                HttpClient client = getHttpClientFactory().getClientForAccount(account);
                setVisualState(AccountPostsViewState.loading);
                PagedLoader<ManagedPostViewModel> dataSource = createDataSource(client);
                // A new pager is built on every call, including refreshes, and is passed this view
                // model.
                ManagedPostsPager pager = new ManagedPostsPager(dataSource, null, this);
                latestPager = pager;
                // Only the very first pager is installed at once; later ones are swapped in by the
                // continuation below.
                if (getManagedPosts() == null) {
                    setManagedPosts(pager);
                }
                Task<Boolean> ctx;
                // When the settings record a last-login user that is not empty and differs from
                // this screen's user, the page load waits for Utilities.logout on the anonymous
                // client. Otherwise it starts at once from an already completed task.
                if (!getSettingsStore().getLastLoginUserName().isEmpty() && !getUserName().equals((getSettingsStore().getLastLoginUserName()))) {
                    ctx = Utilities.logout(getHttpClientFactory().getAnonymousClient(), getSettingsStore());
                } else {
                    ctx = Task.forResult(true);
                }
                // Chained with onSuccess, so if the logout task fails, page 0 is never requested
                // and the outer continueWith reports the error.
                ctx.onSuccess((t) -> {
                    return pager.loadPage(0).onSuccess((_t) -> {
                        // Example: refresh is called twice quickly. The first pager's page 0
                        // arrives after the second pager was created, so latestPager differs from
                        // pager and the continuation returns without touching the list or the
                        // state.
                        if (latestPager != pager) {
                            return null;
                        }
                        // Incremental mode is switched on only after the first page has loaded.
                        pager.setIncrementalMode(true);
                        if (getManagedPosts() != pager) {
                            setManagedPosts(pager);
                        }
                        notifyPropertyChanged(94);
                        // The state becomes loaded and is then replaced by noResults when page 0
                        // is empty; only the empty case writes a warning log event.
                        setVisualState(AccountPostsViewState.loaded);
                        if (pager.size() == 0) {
                            setVisualState(AccountPostsViewState.noResults);
                            LogEvent event = getLogService().createLogEvent("Event.NoResults", EventLevel.Warning, new HashMap<>());
                            getLogService().writeLog(event);
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR).continueWithTask((_t) -> {
                        if (Utilities.isFaulted(_t)) {
                            setErrorMessage(_t.getError().getLocalizedMessage());
                            setVisualState(AccountPostsViewState.error);
                        }
                        return _t;
                    },Task.UI_THREAD_EXECUTOR);
                },Task.UI_THREAD_EXECUTOR).continueWith((t) -> {
                    if (Utilities.isFaulted(t)) {
                        setErrorMessage(t.getError().getLocalizedMessage());
                        setVisualState(AccountPostsViewState.error);
                    }
                    return null;
                },Task.UI_THREAD_EXECUTOR);
            } else {

                // An account that is not found leaves the list and the pagers as they were.
                setVisualState(AccountPostsViewState.loginError);
            }
        }
    }
    @Override
    public void onInitialize() {
        super.onInitialize();
        setLegends(new ArrayList<>(Arrays.asList(ManagedPostStatus.Active.toString(), ManagedPostStatus.Deleted.toString(),
                ManagedPostStatus.Expired.toString(), ManagedPostStatus.Flagged.toString())));
        loadPosts();
    }

    private boolean loading = false;

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean value) {
        if (loading != value) {
            loading = value;
            notifyPropertyChanged(90);
            notifyPropertyChanged(68);
        }
    }

    /**
     * True only for a load that runs while results are already shown, which tells it apart from
     * the first load, where the state is loading.
     */
    public boolean isIncrementalLoading() {
        return isLoading() && visualState == AccountPostsViewState.loaded;
    }

    public void cancelLoading() {
    }

    @SuppressWarnings("unused")
    public void editFilter(Object anchor) {
        //set-up popup
        EditManagedPostFilterViewModel model = new EditManagedPostFilterViewModel(getDates(), getCategories());
        //copy values for new filter
        model.setup(getFilter());
        getDialogService().showPopup(model, this, anchor, null).onSuccess((t) -> {
            if (model.isSaved() && !getFilter().equals(model.getFilter())) {
                setFilter(model.getFilter());
                userContext.setPostFilter(getFilter());
                loadPosts();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @SuppressWarnings("unused")
    public void refresh() {
        loadPosts();
    }

    @SuppressWarnings("unused")
    public void navigateToPostItem(ManagedPostViewModel managedPost) {
        ManagedPostDetailsViewModel model = SessionHolder.getInstance().getContainer().getManagedPostDetailsViewModel();
        ObservableList<ManagedPostViewModel> selectedPosts = new ObservableList<>(getManagedPosts());
        model.setManagedPost(managedPost);
        model.setPostID(managedPost.getManagedPost().getId());
        model.setupParameters(getUserName(), managedPost, selectedPosts);
        getNavigationService().navigateTo(model);
    }

    private boolean posting = false;

    public boolean isPosting() {
        return posting;
    }

    /**
     * Raises three notifications; getCanRepost and getCanEdit are both just the negation of this
     * flag.
     */
    public void setPosting(boolean value) {
        posting = value;
        notifyPropertyChanged(78);
        notifyPropertyChanged(27);
        notifyPropertyChanged(19);
    }

    @SuppressWarnings("unused")
    public Task<Void> chooseCategory(Object anchor) {
        EditManagedPostFilterViewModel model = new EditManagedPostFilterViewModel(getDates(), getCategories());
        List<ActionRow> rows = StreamSupport.stream(model.getCategories()).map((Function<SelectOption, ActionRow>) (o) -> {
            return new ActionRow(o.getLabel(), () -> {
                if (!o.getValue().equals(getFilter().getCategory())) {
                    getFilter().setCategory(o.getValue());
                    notifyPropertyChanged(56);
                    notifyPropertyChanged(57);
                    refresh();
                }
            }, o.getValue().equals(getFilter().getCategory()));
        }).collect(Collectors.toList());
        MenuPopupViewModel menu = new MenuPopupViewModel(rows);
        menu.setDisplayName("In category");
        return getDialogService().showPopup(menu, this, anchor, null);
    }

    @SuppressWarnings("unused")
    public Task<Void> chooseDate(Object anchor) {
        EditManagedPostFilterViewModel model = new EditManagedPostFilterViewModel(getDates(), getCategories());
        List<ActionRow> rows = StreamSupport.stream(model.getDates()).map((Function<SelectOption, ActionRow>) (o) -> {
            return new ActionRow(o.getLabel(), () -> {
                if (!o.getValue().equals(getFilter().getDate())) {
                    getFilter().setDate(o.getValue());
                    notifyPropertyChanged(56);
                    notifyPropertyChanged(57);
                    refresh();
                }
            }, o.getValue().equals(getFilter().getDate()));
        }).collect(Collectors.toList());
        MenuPopupViewModel menu = new MenuPopupViewModel(rows);
        menu.setDisplayName("Posted during");
        return getDialogService().showPopup(menu, this, anchor, null);
    }

    @SuppressWarnings("unused")
    public Task<Void> chooseActiveType(Object anchor) {
        EditManagedPostFilterViewModel model = new EditManagedPostFilterViewModel(getDates(), getCategories());
        List<ActionRow> rows = StreamSupport.stream(model.getActiveTypes()).map((Function<SelectOption, ActionRow>) (o) -> {
            return new ActionRow(o.getLabel(), () -> {
                if (!o.getValue().equals(getFilter().getActiveType())) {
                    getFilter().setActiveType(o.getValue());
                    notifyPropertyChanged(56);
                    notifyPropertyChanged(57);
                    refresh();
                }
            }, o.getValue().equals(getFilter().getActiveType()));
        }).collect(Collectors.toList());
        MenuPopupViewModel menu = new MenuPopupViewModel(rows);
        menu.setDisplayName("Postings");
        return getDialogService().showPopup(menu, this, anchor, null);
    }

    @SuppressWarnings("unused")
    public void search(String query) {
        if (!getFilter().getQueryText().equals(query)) {
            getFilter().setQueryText(query);
            notifyPropertyChanged(56);
            notifyPropertyChanged(57);
            refresh();
        }
    }

    @SuppressWarnings("unused")
    public void addPost() {
        Utilities.loadLocations(getUserContext().getRecentItemsStore(), getLocationProvider()).onSuccess((t) -> {
            List<Location> locations = t.getResult();
            if (!locations.isEmpty()) {
                Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                        .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                        .findFirst();
                UserAccount account = match.isPresent() ? match.get() : null;
                if (account != null) {
                    Location[] array = locations.toArray(new Location[locations.size()]);
                    PostingViewModel postingModel = new PostingViewModel(new UserAccount[]{account}, array);
                    getNavigationService().navigateTo(postingModel);
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @SuppressWarnings("unused")
    public boolean getCanRepost() {
        return !isPosting();
    }

    @SuppressWarnings("unused")
    public boolean getCanEdit() {
        return !isPosting();
    }

    /**
     * Opens a posting dialog seeded with the post's repost form and completes with true once the
     * dialog task succeeds, or at once with false when no account matches.
     */
    public Task<Boolean> repostCore(ManagedPostViewModel post) {
        Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                .findFirst();
        UserAccount account = match.isPresent() ? match.get() : null;
        if (account != null) {
            PostingViewModel model = new PostingViewModel(post.getRepostForm(), account);
            return dialogService.showDialog(model, this).onSuccess(t -> true);
        } else {
            return Task.forResult(false);
        }
    }

    /**
     * Same as repostCore, but seeds the dialog with the post's edit form.
     */
    public Task<Boolean> editCore(ManagedPostViewModel post) {
        Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                .findFirst();
        UserAccount account = match.isPresent() ? match.get() : null;
        if (account != null) {
            PostingViewModel model = new PostingViewModel(post.getEditForm(), account);
            return dialogService.showDialog(model, this).onSuccess(t -> true);
        } else {
            return Task.forResult(false);
        }
    }

    /**
     * Submits the post's delete form through the account's form submitter and maps success to
     * true. Encoding and URL errors are thrown right away as RuntimeException rather than returned
     * as a faulted task.
     */
    public Task<Boolean> deleteCore(ManagedPostViewModel post) {
        Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                .findFirst();
        UserAccount account = match.isPresent() ? match.get() : null;
        if (account != null) {
            HttpClient client = httpClientFactory.getClientForAccount(account);
            try {
                return client.getFormSubmitter().submit(post.getDeleteForm(), null).onSuccess(x -> true);
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                throw new RuntimeException(e);
            }
        } else {
            return Task.forResult(false);
        }
    }

    /**
     * Submits the undelete form in the same way as deleteCore, but completes with null whether or
     * not an account matched.
     */
    public Task<Void> undeleteCore(ManagedPostViewModel post) {
        Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                .findFirst();
        UserAccount account = match.isPresent() ? match.get() : null;
        if (account != null) {
            HttpClient client = httpClientFactory.getClientForAccount(account);
            try {
                return client.getFormSubmitter().submit(post.getUndeleteForm(), null).onSuccess(x -> null);
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                throw new RuntimeException(e);
            }
        } else {
            return Task.forResult(null);
        }
    }

    /**
     * Submits the renew form in the same way as undeleteCore, and also completes with null when no
     * account matches.
     */
    public Task<Void> renewCore(ManagedPostViewModel post) {
        Optional<UserAccount> match = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) u -> u.getUserName().equals(getUserName()))
                .findFirst();
        UserAccount account = match.isPresent() ? match.get() : null;
        if (account != null) {
            HttpClient client = httpClientFactory.getClientForAccount(account);
            try {
                return client.getFormSubmitter().submit(post.getRenewForm(), null).onSuccess(x -> null);
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                throw new RuntimeException(e);
            }
        } else {
            return Task.forResult(null);
        }
    }

    @Override
    public void initWithState(Map<String, Object> state) {
        setUserName((String)state.get("userName"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("userName", getUserName());
    }
}
