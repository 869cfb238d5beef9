package com.velsatec.craigslist.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.google.android.gms.common.GoogleApiAvailability;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.velsatec.craigslist.DataModel.FeatureFlag;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.Callbacks;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.NamedAction;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Services.OkHttpFetcher;
import com.velsatec.craigslist.Shared.UserAccountHolder;
import com.velsatec.craigslist.ViewModels.CategoryViewModel;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModel;
import com.velsatec.craigslist.ViewModels.PostingViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.BaseActivity;

import fj.F;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import java8.util.Optional;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utilities {
    /**
     * The pattern has millisecond precision and no zone field, so formatted strings carry no
     * offset.
     */
    private static DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @SuppressWarnings("unchecked")
    public static Task<List<Location>> loadLocations(RecentItemsStore recentItemsStore, LocationService locationService) {
        // Recent item ids are resolved to locations. Ids whose lookup yields null are dropped, so
        // the list can be shorter than the id list.
        return recentItemsStore.loadRecentItems().onSuccessTask(t -> {
            List<String> ids = t.getResult();
            return Task.whenAllResult(StreamSupport.stream(ids).map(l -> locationService.findLocationById(l)).collect(Collectors.toList()))
                    .onSuccess(t2 -> StreamSupport.stream(t2.getResult()).filter(l -> l != null).collect(Collectors.toList()));
        });
    }

    @SuppressWarnings("unchecked")
    public static Task<List<Location>> loadLocationsByIds(List<String> ids, LocationService locationService) {
        // As in loadLocations, ids that resolve to null are left out of the result.
        return Task.whenAllResult(StreamSupport.stream(ids).map(l -> locationService.findLocationById(l)).collect(Collectors.toList()))
                .onSuccess(t -> StreamSupport.stream(t.getResult()).filter(l -> l != null).collect(Collectors.toList()));
    }

    /**
     * Recurses into every subcategory, then points each loaded child back at this node. The
     * provider's category data must be acyclic for the recursion to end.
     */
    public static Task<CategoryViewModel> loadCategoryTree(PostCategory category, CategoryProvider provider) {
        final CategoryViewModel categoryViewModel = new CategoryViewModel(category);

        return provider.getSubCategories(category).onSuccessTask(t -> Task.whenAllResult(
                StreamSupport.stream(t.getResult()).map(c -> loadCategoryTree(c, provider)).collect(Collectors.toList())
                ).onSuccess(t2 -> {
                    List<CategoryViewModel> children = t2.getResult();
                    categoryViewModel.setChildren(children);
                    for (CategoryViewModel child : children) {
                        child.setParent(categoryViewModel);
                    }

                    return (CategoryViewModel)categoryViewModel;
        }));
    }

    /**
     * The link code must match exactly; a category with a null link throws NullPointerException.
     */
    public static boolean isForSale(PostCategory category) {
        return category.getLink().equals("sss");
    }

    public static boolean isPersonals(PostCategory category) {
        return category.getLink().equals("ppp");
    }

    public static boolean isHousing(PostCategory category) {
        return category.getLink().equals("hhh");
    }

    // Intentionally a no-op.
    public static void debugAssert(boolean condition) {
    }

    public static void checkMainThread() {
        // The result goes to debugAssert, whose body is empty, so this check never fails.
        debugAssert(Thread.currentThread() == Looper.getMainLooper().getThread());
    }

    public static String formatDate(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(Utilities.dateFormatter);
    }

    public static Date parseDate(String dateString) {
        // Joda's DateTime(Object) parses ISO-8601 text, so this accepts formatDate output and
        // strings with offsets. Malformed text throws IllegalArgumentException.
        DateTime dateTime = new DateTime(dateString);
        return dateTime.toDate();
    }

    public static boolean isAdultCategory(String categoryCode) {
        // Codes are compared exactly and case-sensitively; a null code throws
        // NullPointerException.
        return categoryCode.equals("ppp") ||
                categoryCode.equals("stp") ||
                categoryCode.equals("w4m") ||
                categoryCode.equals("w4w") ||
                categoryCode.equals("m4w") ||
                categoryCode.equals("m4m") ||
                categoryCode.equals("msr") ||
                categoryCode.equals("mis") ||
                categoryCode.equals("cas") ||
                categoryCode.equals("rnr");
    }


    public static boolean shouldCensorImage(String categoryCode, FeatureFlag featureFlag, boolean showCensoredImages) {
        // Censoring applies only when all three hold: an adult code, the feature flag is set, and
        // the user has not opted to see censored images.
        return isAdultCategory(categoryCode) && featureFlag.contains(FeatureFlag.CensorAdultImage) && !showCensoredImages;
    }

    public static String joinParameters(List<NamedParameter> parameters)
    {
        // Each parameter contributes its safeUriString. No leading '?' is added, and an empty list
        // yields an empty string.
        return StreamSupport.stream(parameters).map(NamedParameter::safeUriString)
                .collect(Collectors.joining("&"));
    }

    /**
     * Exactly one element is required. More than one throws IllegalArgumentException, and none
     * throws NoSuchElementException.
     */
    public static <T> T singleElement(List<T> items)
    {
        if (items.size() > 1) {
            throw new IllegalArgumentException();
        }
        if (items.size() == 0) {
            throw new NoSuchElementException();
        }
        return items.get(0);
    }

    public static void showLocationWarning(
            ScreenViewModelBase screen,
            AppSettings appSettings,
            DialogService dialogService) {
        if (appSettings.isShowEnableLocationDialog() && !isLocationEnabled()) {

                dialogService.showMessage(
                        "Enable location while using the app to see travel time. To enable, go to Settings -> CPlus for Craigslist -> Location",
                        "Location is disabled").onSuccess(t -> {
                    appSettings.setShowEnableLocationDialog(false);
                    return null;
                });

        }
    }

    public static boolean isLocationEnabled()
    {
        Context context = MainApplication.getAppContext();
        boolean enabled = true;
        // LOCATION_MODE exists from API 19. Older versions fall back to the allowed-providers
        // string, where null or empty means location is off.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    // A missing location-mode setting counts as location disabled.
                    enabled = false;
                }
                }
                else
                {
                String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                enabled = !TextUtils.isEmpty(provider);
            }

                return enabled;
    }

    /**
     * Sums the per-search alert counts; the total is zero when there are no saved searches.
     */
    public static int totalAlertCount(SearchRepository searchRepository, RecentItemsStore recentItemsStore) {
        int result = 0;
        List<Search> searches = searchRepository.getAllSearches();
        for (Search search : searches) {
            int alertCount = search.alertCount(recentItemsStore);
            result += alertCount;
        }
        return result;
    }

    public static String getAppVersion()
    {
        return "1.4.5";
    }

    public static void maybeShowRatePrompt(ScreenViewModelBase parent) {
        AppSettings appSettings = SessionHolder.getInstance().getContainer().getAppSettings();
        if (appSettings.isRatingPromptEnabled()) {
            appSettings.setEventCountForRatingPrompt(appSettings.getEventCountForRatingPrompt() + 1);

            // Day counts are turned into milliseconds, for example 3 × 24 × 3600 × 1000 =
            // 259,200,000 ms. The long literals keep the product from overflowing int for large
            // counts.
            if (new Date().getTime() - appSettings.getExpiryDate().getTime() > appSettings.getDaysForFirstTimeRating() * 24L * 3600L * 1000L) {
                if (appSettings.getEventCountForRatingPrompt() > appSettings.getEventsForFirstTimeRating()) {
                    showRateDialog(parent, appSettings);
                }
            }
        }
    }

    /**
     * NotRated asks for a general opinion first. RemindMeLater offers rating again once
     * getDaysForRatingLater() days have passed since the install date. Other states show nothing.
     */
    private static void showRateDialog(ScreenViewModelBase parent, AppSettings appSettings) {
        if (appSettings.isRatingPromptEnabled()) {
            DialogService dialogService = SessionHolder.getInstance().getContainer().getDialogService();

            if (appSettings.getRateState().equals(RateState.NotRated)) {
                final List<NamedAction> actionList = new ArrayList<>(Arrays.asList(new NamedAction("I love it!"), new NamedAction("Needs some work")));
                dialogService.showChoiceDialog(
                        "",
                        "How do you like the CPlus app so far?", actionList).onSuccess(
                                t -> {
                                    // The result is compared by reference, so it must be one of
                                    // the NamedAction instances passed in actionList.
                                    if (t.getResult() == actionList.get(0)) {
                                        showRateNowDialog(dialogService, appSettings);
                                    } else
                                    {
                                         dialogService.showDialog(SessionHolder.getInstance().getContainer().getFeedbackScreen(), parent);
                                        appSettings.setRateState(RateState.Feedback);
                                    }
                                    return null;
                        }, Task.UI_THREAD_EXECUTOR);
            } else {
                if (appSettings.getRateState().equals(RateState.RemindMeLater)) {
                    Date lastRatingPromptTime = appSettings.getLastRatingPromptTime();
                    if (new Date().getTime() - lastRatingPromptTime.getTime() > appSettings.getDaysForRatingLater() * 24L * 3600L * 1000L) {
                        showRateNowDialog(dialogService, appSettings);
                    }
                }
            }
        }
    }

    private static void showRateNowDialog(DialogService dialogService, AppSettings appSettings) {
        List<NamedAction> list = new ArrayList<>(
                Arrays.asList(
                        new NamedAction("Rate it now"),
                        new NamedAction("Remind me later"),
                        new NamedAction("No, thanks")));
        dialogService.showChoiceDialog(
                "A 5 star rating will keep bringing you great updates and help us rank higher. We really appreciate your time!",
                "Would you please rate us?", list).onSuccess(
                t -> {
                    NamedAction action = t.getResult();
                    // Choices are matched by reference. Anything other than the first two,
                    // including "No, thanks", is stored as Declined.
                    if (action == list.get(1)) {
                        appSettings.setRateState(RateState.RemindMeLater);
                    } else {
                        if (action == list.get(0)) {
                            Activity activity = BaseActivity.getCurrentActivity();
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setData(Uri.parse("market://details?id=" + MainApplication.getAppContext().getPackageName()));
                            activity.startActivity(goToMarket);
                            appSettings.setRateState(RateState.Rated);
                        } else {
                            appSettings.setRateState(RateState.Declined);
                        }
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
        // The install date is reset every time this dialog is requested, whatever the choice. The
        // "remind me later" wait in showRateDialog is measured from this date.
        appSettings.setLastRatingPromptTime(new Date());
    }

    public static boolean isCompletedSuccessfully(Task task) {
        return task.isCompleted() && !task.isFaulted();
    }

    public static boolean isFaulted(Task task) {
        return task.isCompleted() && task.isFaulted();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dpToPx(Context context, float dp) {
        // The value is rounded to whole pixels but returned as a float. For example, 10 dp at
        // density 2.625 gives 26.25, which becomes 26.0.
        float px = Math.round(dp * getDisplayMetrics(context).density);
        return px;
    }

    public static Task<MessageBoxResult> showMessageBox(DialogService dialogService, String message, String title, MessageBoxButton buttons)
    {
        List<NamedAction> choices = new ArrayList<>();
        {
            if (buttons == MessageBoxButton.ok) {
                choices = Arrays.asList(
                        new NamedAction("Ok"));
            } else {
                if (buttons == MessageBoxButton.okCancel) {
                    choices = Arrays.asList(
                            new NamedAction("Ok"),
                            new NamedAction("Cancel"));
                }
            }
        }
        // The copy holds the same NamedAction instances, so the reference check against the
        // dialog's result still matches.
        final List<NamedAction> list = new ArrayList<>(choices);
        return dialogService.showChoiceDialog(message, title, choices).onSuccess(t -> {
            NamedAction action = t.getResult();
            // Only the first choice maps to ok; every other choice, including Cancel, maps to
            // cancel.
            if (action == list.get(0)) {
                return MessageBoxResult.ok;
            } else {
                return MessageBoxResult.cancel;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Accounts are matched by exact user name. The returned task resolves to false only when the
     * credential picker did not succeed.
     */
    public static Task<Boolean> promptCredentials(ScreenViewModelBase parent, AppState appState, DialogService dialogService, EventBus eventBus)
    {
        CredentialPickerViewModel credentialPicker = new CredentialPickerViewModel(SessionHolder.getInstance().getContainer().getDeviceTaskService(), SessionHolder.getInstance().getContainer().getDeferredDataLoader());
        final UserAccountStore userAccountStore = appState.getAccountStore();
        return dialogService.showDialog(credentialPicker, parent).onSuccess(t ->
                {
                    if (credentialPicker.isSucceeded()) {
                        Optional<UserAccount> matchAccount = StreamSupport.stream(userAccountStore.getAccounts()).filter(u -> u.getUserName().equals(credentialPicker.getUserName())).findFirst();
                        if (!matchAccount.isPresent()) {
                            // A new account is stored and then announced on the event bus as a
                            // UserAccountHolder.
                            UserAccount userAccount = new UserAccount(credentialPicker.getUserName(), credentialPicker.getPassword());
                            userAccountStore.addAccount(userAccount);
                            eventBus.post(new UserAccountHolder(userAccount));
                        } else {
                            UserAccount userAccount = matchAccount.get();
                            // The store is marked as changed only when the entered password differs
                            // from the stored one; an unchanged password changes nothing.
                            if (!userAccount.getPassword().equals(credentialPicker.getPassword())) {
                                userAccount.setPassword(credentialPicker.getPassword());
                                userAccountStore.setDirty(true);
                            }
                        }
                        return true;
                    }
                return false;
                }
        , Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Posting needs at least one recent location and one account. With no recent locations it
     * resolves to false without prompting. With no accounts it offers to add one, and after
     * credentials succeed it calls itself so both checks run again.
     */
    public static Task<Boolean> submitPosting(ScreenViewModelBase parent, AppState appState, DialogService dialogService, ScreenNavigator screenNavigator, LocationService locationService, EventBus eventBus)
    {
        return loadLocations(appState.getRecentItemsStore(), locationService).onSuccessTask(t -> {
            List<Location> recentLocations = t.getResult();
            if (recentLocations.isEmpty()) {
                return Task.forResult(false);
            } else {

                List<UserAccount> accounts = appState.getAccountStore().getAccounts();
                if (accounts.isEmpty()) {
                    return showMessageBox(dialogService, "Posting needs a user account, do you want to add one now?", "Posting", MessageBoxButton.okCancel).onSuccessTask(t2 -> {
                        if (t2.getResult() == MessageBoxResult.ok) {
                            return promptCredentials(parent, appState, dialogService, eventBus).onSuccessTask(t3 -> {
                                if (t3.getResult()) {
                                    return submitPosting(parent, appState, dialogService, screenNavigator, locationService, eventBus);
                                }
                                return Task.forResult(false);
                            }, Task.UI_THREAD_EXECUTOR);
                        }
                        return Task.forResult(false);
                    }, Task.UI_THREAD_EXECUTOR);
                } else
                    {
                    final UserAccount[] userAccounts = accounts.toArray(new UserAccount[0]);
                    final Location[] locations = recentLocations.toArray(new Location[0]);

                    PostingViewModel postingViewModel = new PostingViewModel(userAccounts, locations);
                    return screenNavigator.navigateTo(postingViewModel).onSuccess(t2 -> {
                        Utilities.maybeShowRatePrompt(postingViewModel);
                        return true;
                    });
                }
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Folds the list into one task, starting from a null-result seed. Each item's mapper is
     * attached to the task built so far, in list order. An empty list returns the seed itself.
     * Each lambda captures its own loop item, because the enhanced-for variable is new on every
     * pass.
     */
    public static <T, U> Task<U> chainSequentiallyOn(List<T> list, F<T, Task<U>> mapper, Executor executor)
    {
        Task<U> seed = Task.forResult(null);
        for(T item: list) {
            seed = seed.onSuccessTask(t -> mapper.f(item), executor);
        }
        return seed;
    }

    public static <T, U> Task<U> chainSequentially(List<T> list, F<T, Task<U>> mapper)
    {
        Task<U> seed = Task.forResult(null);
        for(T item: list) {
            seed = seed.onSuccessTask(t -> mapper.f(item), Task.UI_THREAD_EXECUTOR);
        }
        return seed;
    }

    /**
     * Lists are equal only with the same size and pairwise-equal mapped values in the same order.
     * Two empty lists are equal. Mapped values from list1 must be non-null, because equals is
     * called on them.
     */
    public static <T, U> boolean listsEqualBy(List<T> list1, List<T> list2, F<T, U> mapper) 
    {
        boolean result = false;
        if (list1.size() == list2.size()) {
            for(int i = 0; i < list1.size(); i++) {
                T item1 = list1.get(i);
                T item2 = list2.get(i);
                if (!mapper.f(item1).equals(mapper.f(item2))) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }
    
    public static <T> boolean listsEqual(List<T> list1, List<T> list2) 
    {
        return listsEqualBy(list1, list2, item -> item);
    }
    
    /**
     * Returns the index of the first match, or -1 when nothing matches or the list is empty.
     */
    public static <T> int findIndex(List<T> list, Predicate<T> predicate) 
    {
        int result = -1;
        for(int i = 0; i < list.size(); i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return result;
    }
    
    public static <T, U> int indexOfBy(List<T> list, U value, F<T, U> mapper) 
    {
        // equals is called on each mapped element, so a null mapped value throws
        // NullPointerException.
        return findIndex(list, i -> mapper.f(i).equals(value));
    }

    // Great-circle distance in miles; 'K' converts to kilometers, 'N' to nautical miles.
    public static double distance(double lat1, double lon1, double lat2, double lon2, char unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
        dist = rad2deg(dist);
        // Degrees × 60 gives nautical miles, one per arcminute, and × 1.1515 converts them to
        // statute miles. For example, 1° → 60 × 1.1515 ≈ 69.09 miles.
        dist = dist * 60 * 1.1515;
        // Any unit other than 'K' or 'N' leaves the result in miles.
        if (unit == 'K') {
            dist = dist * 1.609344;
        } else if (unit == 'N') {
            dist = dist * 0.8684;
        }
        return (dist);
    }

    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    public static int getColor(int colorResourceId) {
        // A null theme means theme-dependent color attributes are not resolved.
        return ResourcesCompat.getColor(MainApplication.getAppContext().getResources(), colorResourceId, null);
    }

    // Fails with a TimeoutException when the delay finishes before the given task.
    public static <T> Task<T> withTimeout(Task<T> task, long duration)
    {
        // The delay is mapped to a null-result entry so that both list entries share type T.
        // Nothing here cancels the given task when the delay wins.
        List<Task<T>> tasks = Arrays.asList(
                (Task<T>)Task.delay(duration).onSuccess(t -> null),
        task);
        return Task.whenAnyResult(tasks).onSuccessTask(t -> {
            // The winner is identified by reference against the delay entry, not by its result
            // value.
            if (t.getResult() == tasks.get(0)) {
                throw new TimeoutException("time out");
            } else {
                return t.getResult();
            }
        });
    }

    public static Task<Boolean> requestPermissions(int titleId, int messageId, String... permissions)
    {
        final TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        com.karumi.dexter.listener.multi.MultiplePermissionsListener dialog = new com.karumi.dexter.listener.multi.MultiplePermissionsListener() {
            @Override public void onPermissionsChecked(MultiplePermissionsReport response) {
                if (response.areAllPermissionsGranted()) {
                    tcs.trySetResult(true);
                } else {
                    tcs.trySetResult(false);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permission, PermissionToken t) {
                // Needs a current activity. titleId and messageId are string resource ids.
                new AlertDialog.Builder(BaseActivity.getCurrentActivity()).setTitle(titleId)
                        .setMessage(messageId)
                        .setNegativeButton(android.R.string.cancel, (dia, which) ->
                        {
                            dia.dismiss();
                            t.cancelPermissionRequest();
                        })
                        .setPositiveButton(android.R.string.ok, (dia, which) ->
                        {
                            dia.dismiss();
                            t.continuePermissionRequest();
                        })
                        .setOnDismissListener(dia -> t.cancelPermissionRequest())
                        .show();
            }
        };

        {
            Dexter.withActivity(BaseActivity.getCurrentActivity()).withPermissions(permissions)
                    .withListener(new com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener(dialog)).check();
        }
        // The returned task completes only when the permission listener reports a result.
        return tcs.getTask();
    }

    /**
     * Gives the callback a fresh list to fill, then returns that list.
     */
    public static <T> ArrayList<T> collectList(Callbacks.Callback2<ArrayList<T>> aggregator) {
        ArrayList<T> list = new ArrayList<>();
        aggregator.accept(list);
        return list;
    }

    /**
     * Gives the callback a fresh map to fill, then returns that map.
     */
    public static <K, V> HashMap<K,V> collectMap(Callbacks.Callback2<HashMap<K,V>> aggregator) {
        HashMap<K,V> map = new HashMap<>();
        aggregator.accept(map);
        return map;
    }

    public static <T> T firstNonNull(T value, T defaultValue) {
        // When value is null, defaultValue is returned, and it may itself be null.
        return (value != null ? value : defaultValue);
    }

    public static String getPlayServicesVersion() {
        // Returns an empty string when the package is missing or the lookup fails; every exception
        // is swallowed.
        String version = "";
        try
        {
            PackageInfo packageInfo = MainApplication.getAppContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            version = packageInfo.versionName;
        }
        catch (Exception ex)
        {
        }
        return version;
    }

    public static boolean isPlayServicesAvailable(Context context)
    {
        int playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (playServicesAvailable == com.google.android.gms.common.ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only on SUCCESS. A user-resolvable error also shows the fix dialog but still
     * returns false; 1 is the request code the dialog reports back with.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (resultCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode,
                        1).show();
            } else {
                return false;
            }
            return false;
        }
        return true;
    }

    public static Task<Boolean> logout(HttpClient httpClient, AppSettings appSettings) {
        Task<Boolean> result = null;
        // Compact mode clears the cookies and the stored query locally and resolves true without a request.
        // Otherwise the logout URL is fetched and the query is cleared after the request.
        if (appSettings.isLogoutWithCookieClear()) {
            OkHttpFetcher.getCookieJar().clear();
            appSettings.setLastLoginUserName("");
            result = Task.forResult(true);
        } else {
            try {
                result = httpClient.get(new URL(appSettings.resolveHost("https://accounts.craigslist.org/logout")), null).onSuccess(t -> {
                    appSettings.setLastLoginUserName("");
                    return true;
                });
            } catch (MalformedURLException e) {
                Log.e("Utitlties", e.getLocalizedMessage());
                result = Task.forResult(false);
            }
        }
        return result;
    }

    public static void showAlertQuotaDialog(ScreenController screen, DialogService dialogService, AppSettings appSettings, int quota) {
        // Reads the currentActivity field directly, so an activity must be current when this is
        // called.
        Context context = BaseActivity.currentActivity;
        if (!screen.isActive()) {
            dialogService.showMessage(
                    context.getString(screen.isVisible() ? R.string.tier1_alerts_exceed_quota_no_purchase : R.string.tier0_alerts_exceed_quota_no_purchase, appSettings.getThumbnailSize(), quota),
                    context.getString(R.string.alerts_exceed_quota_title));
        } else {

            final List<NamedAction> list = Arrays.asList(
                    new NamedAction(context.getString(R.string.button_buy)),
                    new NamedAction(context.getString(R.string.button_cancel)));
            dialogService.showChoiceDialog(context.getString(screen.isVisible() ? R.string.tier1_alerts_exceed_quota_inapp_purchase : R.string.tier0_alerts_exceed_quota_inapp_purchase, appSettings.getThumbnailSize()), context.getString(R.string.buy_premium_alerts_title), list)
                    .onSuccessTask(t -> {
                        // Only the Buy choice, matched by reference, refreshes the screen.
                        if (t.getResult() == list.get(0)) {
                            screen.refresh();
                        }
                        return t;
                    });
        }
    }

}
