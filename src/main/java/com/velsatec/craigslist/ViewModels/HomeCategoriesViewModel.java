/*
 * Backs the categories part of the home screen. On activation it fills an observable list of
 * categories, and it turns a tapped category into navigation to the results screen. selectCategory
 * loads the category's filter and builds a query filter holding only the category's default sort.
 * For a personals-with-type filter it first shows a menu of adult types, and each menu row starts
 * the browse; for any other filter it starts the browse at once. selectSubcategory loads the
 * locations, shows a category chooser seeded with the tapped category, and passes the chosen
 * category back into selectCategory.
 */
package com.velsatec.craigslist.ViewModels;

import android.databinding.ObservableArrayList;
import android.os.Looper;
import android.util.Log;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Filters.Filter;
import com.velsatec.craigslist.DataModel.Filters.PersonalsWithType;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.Sort;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SortProvider;
import com.velsatec.craigslist.Interfaces.UserIntentionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class HomeCategoriesViewModel extends ScreenViewModelBase {

    /**
     * The list is bound to the view, so onActivate clears and refills this same instance rather
     * than assigning a new list, and observers keep working.
     */
    private ObservableArrayList<PostCategory> categories = new ObservableArrayList<>();
    private CategoryProvider categoryProvider;
    private LocationService locationProvider;
    private RecentItemsStore locationsRepository;
    private FilterProvider filterProvider;
    private SortProvider sortProvider;
    private ScreenController licenseService;

    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    public void setLocationsRepository(RecentItemsStore locationsRepository) {
        this.locationsRepository = locationsRepository;
    }

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    public void setLocationProvider(LocationService locationProvider) {
        this.locationProvider = locationProvider;
    }

    public CategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public void setCategoryProvider(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    public FilterProvider getFilterProvider() {
        return filterProvider;
    }

    public void setFilterProvider(FilterProvider filterProvider) {
        this.filterProvider = filterProvider;
    }

    public SortProvider getSortProvider() {
        return sortProvider;
    }

    public void setSortProvider(SortProvider sortProvider) {
        this.sortProvider = sortProvider;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }

    public void setLicenseService(ScreenController licenseService) {
        this.licenseService = licenseService;
    }

    /**
     * Stores the six collaborators and sets the screen title; nothing is loaded until onActivate
     * runs.
     */
    public HomeCategoriesViewModel(CategoryProvider categoryProvider, FilterProvider filterProvider, SortProvider sortProvider,
                                   LocationService locationProvider, RecentItemsStore locationsRepository, ScreenController licenseService) {
        this.categoryProvider = categoryProvider;
        this.locationProvider = locationProvider;
        this.locationsRepository = locationsRepository;
        this.filterProvider = filterProvider;
        this.sortProvider = sortProvider;
        this.licenseService = licenseService;

        setDisplayName("Categories");
    }


    public ObservableArrayList<PostCategory> getCategories() {
        return categories;
    }

    @Override
    public void onActivate() {
        // Requests subcategories with a null parent and applies the result on the UI thread,
        // because changes to the observable list notify the bound views.
        this.categoryProvider.getSubCategories(null)
                .onSuccess(t -> {
                    List<PostCategory> newItems = t.getResult();
                    // Skips the refill when the lists are equal, so an activation with unchanged
                    // data fires no clear and add notifications.
                    if (!Utilities.listsEqual(this.categories, newItems)) {
                        this.categories.clear();
                        this.categories.addAll(newItems);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
        // Runs right after the request is started, not after it finishes, because onSuccess only
        // schedules its callback.
        super.onActivate();
    }

    /**
     * The filter load and the sort lookup happen in a chain. The resulting task is not returned,
     * so callers cannot wait on it or see its failure.
     */
    public void selectCategory(PostCategory category) {
        Log.i(this.getClass().getCanonicalName(), "selecting a category " + category.getId());
        getFilterProvider().loadFilter(category.getId())
                .onSuccessTask(t1 -> {
                    Filter filter = t1.getResult();
                    // Takes the first sort flagged isDefault among the category's options; get()
                    // throws when none is flagged, so every category's sort list must contain a
                    // default.
                    Sort sort = (Sort) StreamSupport.stream(getSortProvider().getSortOptions(category.getId()))
                            .filter((Predicate<Sort>) t -> t.isDefault())
                            .findFirst().get();
                    // The query filter starts with a single sort parameter, built from the default
                    // sort's url and name, and has no query text yet.
                    FilterSet queryFilter = new NamedFilter(
                            Utilities.collectList(t -> t.add(new NamedParameter(KnownFilterNames.sort, sort.getUrl(), sort.getName()))));
                    Task asyncResult;
                    if (filter instanceof PersonalsWithType) {
                        PersonalsWithType personalsFilter = (PersonalsWithType) filter;
                        List<String> adultTypes = new ArrayList<>();
                        // "-" is put first as a menu label meaning no adult type, so a filter with
                        // two adult types gives a three-row menu.
                        adultTypes.add("-");
                        for (String f : personalsFilter.getAdultTypes()) {
                            adultTypes.add(f);
                        }
                        List<ActionRow> menuItems = new ArrayList<>();
                        for (int index = 0; index < adultTypes.size(); index++) {
                            // The first entry ("-") browses without an adult type.
                            String adultType = (index == 0) ? "" : adultTypes.get(index);
                            menuItems.add(new ActionRow(adultTypes.get(index), () -> {
                                // Each row writes its adult type into the same queryFilter
                                // instance that is put into the navigation map, so the text set by
                                // the tapped row is what the results screen receives.
                                queryFilter.getExtension().setQuery(adultType);
                                getNavigationService().startActivity(PostItemResultsViewModel.class, new HashMap<String, Object>() {{
                                    put("categoryID", category.getId());
                                    put("queryFilter", queryFilter);
                                    put("userIntention", UserIntentionType.Browse);
                                }});
                            }, false));
                        }
                        MenuPopupViewModel menu = new MenuPopupViewModel(menuItems);
                        // Returning the dialog's task lets the chain finish only when the menu
                        // closes; the other branch returns a task that has already completed.
                        asyncResult = getDialogService().showDialog(menu, this);
                    } else {
                        getNavigationService().startActivity(PostItemResultsViewModel.class, new HashMap<String, Object>() {{
                            put("categoryID", category.getId());
                            put("queryFilter", queryFilter);
                            put("userIntention", UserIntentionType.Browse);
                        }});
                        asyncResult = Task.forResult(null);
                    }
                    return asyncResult;
                });
    }

    /// Selects a new search sub category.
    public void selectSubcategory(PostCategory category) {

        Log.i(this.getClass().getCanonicalName(), "selecting subcategory for " + category.getId());
        // The locations come from the recent-items store and the location service. The callback
        // runs on the UI thread, and the debug assertion checks that it really runs on the main
        // looper's thread, where the dialog is shown.
        Utilities.loadLocations(this.locationsRepository, this.locationProvider)
                .onSuccess(t -> {
                    Utilities.debugAssert(Looper.getMainLooper().getThread() == Thread.currentThread());
                    List<Location> locations = t.getResult();
                    final ChooseCategoryViewModel ccvm = new ChooseCategoryViewModel(this.categoryProvider, locations);
                    ccvm.setCategoryID(category.getId());
                    ccvm.setInitSelection(false);

                    this.getDialogService().showDialog(ccvm, this)
                            .onSuccess(t1 -> {
                                // A null selection means the chooser closed without a pick, so no
                                // category is opened.
                                if (ccvm.getSelectedCategory() != null) {
                                    this.selectCategory(ccvm.getSelectedCategory().getCategory());
                                }
                                return null;
                            });
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
