/*
 * Drives a location setup screen. On initialization it requests location permissions, then gets
 * the device position, looks up nearby locations, and either asks the user to confirm the first
 * one or shows a list to pick from. Every asynchronous step is a Bolts task, and the detection
 * continuations run on the UI thread because they set bindable properties and open dialogs. Chosen
 * location ids go into the recent-items store. completeSetup flushes that store and closes the
 * screen, while the other exits open the edit-locations dialog.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.AccessDeniedException;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.SetupLocationViewState;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.NamedAction;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Views.PopupDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SetupLocationsViewModel extends ScreenViewModelBase implements Loadable {

    private final GeocoordinateSource geolocatorService;
    private final LocationService locationProvider;
    private final ScreenController licenseService;

    /**
     * Unlike the other dependencies, this one is not final, because setLocationsRepository can
     * replace it. The code below always reads it through the getter, so a replacement applies to
     * later steps.
     */
    private RecentItemsStore locationsRepository;

    /**
     * Starts at loading, so the screen shows progress until permission handling picks another
     * state.
     */
    private SetupLocationViewState visualState = SetupLocationViewState.loading;

    private List<LocationViewModel> locations;

    private boolean loading = false;

    private String errorMessage = "";

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    public void setLocationsRepository(RecentItemsStore locationsRepository) {
        this.locationsRepository = locationsRepository;
    }

    public GeocoordinateSource getGeolocatorService() {
        return geolocatorService;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }

    public SetupLocationsViewModel(RecentItemsStore locationsRepository, LocationService locationProvider, GeocoordinateSource geolocatorService, ScreenController licenseService) {
        this.geolocatorService = geolocatorService;
        this.locationProvider = locationProvider;
        this.locationsRepository = locationsRepository;
        this.licenseService = licenseService;

        // Starting with an empty list lets getLocations and isCanCompleteSelection work before
        // detection has produced anything.
        this.locations = new ArrayList<>();
        setDisplayName("Choose locations");
    }

    public SetupLocationViewState getVisualState() {
        return visualState;
    }

    public void setVisualState(SetupLocationViewState visualState) {
        this.visualState = visualState;
        notifyPropertyChanged(168);
    }

    public List<LocationViewModel> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationViewModel> locations) {
        this.locations = locations;
        notifyPropertyChanged(92);
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void setLoading(boolean value) {
        this.loading = value;
        notifyPropertyChanged(90);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(52);
    }

    /**
     * When location access is not allowed, the screen goes straight to the denied state and
     * no location lookup runs.
     */
    private void autoDetectLocations() {
        if (!getSettingsStore().getAllowLocationAccess()) {
            setVisualState(SetupLocationViewState.locationDenied);
            return;
        }

        setLoading(true);
        setVisualState(SetupLocationViewState.loading);
        // onSuccessTask skips its body when the previous task failed or was cancelled and passes
        // that outcome on. A failure in getting the position, finding locations or geocoding
        // therefore falls through to the final continueWith.
        getGeolocatorService().getGeocoordinate().onSuccessTask(task -> {
            final Geocoordinate geoposition = task.getResult();

            return getLocationProvider().findLocations(geoposition, 500).onSuccessTask(locationsTask -> {
                List<Location> foundLocations = locationsTask.getResult();

                if (foundLocations.size() > 0) {
                    Location first = foundLocations.get(0);
                    return getLocationProvider().geocode(first.getId()).onSuccess(task1 -> {
                        Geocoordinate detailedFirstLocationGeoposition = task1.getResult();

                        // Only a leaf location close to the device position is offered for confirmation
                        if (first.hasChildren() || detailedFirstLocationGeoposition.distance(geoposition) > 20) {
                            // Builds the pick list from at most the first 20 results, replacing
                            // any location that has sublocations with its first sublocation. For
                            // example, results A (with sublocations a1, a2) and B become the list
                            // a1, B.
                            setLocations(StreamSupport.stream(foundLocations).map((Location item) -> {
                                return new LocationViewModel(item);
                            }).limit(20).map((LocationViewModel city) -> {
                                return city.hasSublocations() ? city.getSublocations().get(0) : city;
                            }).collect(Collectors.toList()));

                            setVisualState(SetupLocationViewState.select);
                            return null;
                        }

                        List<NamedAction> options = Arrays.asList(
                                new NamedAction("Yes"),
                                new NamedAction("Yes, but I want to add other locations"),
                                new NamedAction("No"));

                        // The answer is compared by reference with the NamedAction objects in
                        // options, so it must be one of those same instances; any other result
                        // takes the same path as No.
                        getDialogService().showChoiceDialog("", String.format("Is %s your location?", first.getName()), options).onSuccess(task2 -> {
                            if (options.get(0) == task2.getResult()) {
                                getLocationsRepository().addRecentItem(first.getId());
                                completeSetup();
                            } else {
                                setLocations(StreamSupport.stream(foundLocations).map((Location item) -> {
                                    return new LocationViewModel(item);
                                }).limit(20).map((LocationViewModel city) -> {
                                    return city.hasSublocations() ? city.getSublocations().get(0) : city;
                                }).collect(Collectors.toList()));

                                // For the second answer, the first entry of the rebuilt list has
                                // its selection toggled through selectItem before the list is
                                // shown. The No answer shows the same list without touching it.
                                if (options.get(1) == task2.getResult()) {
                                    selectItem(getLocations().get(0));
                                }

                                setVisualState(SetupLocationViewState.select);
                            }

                            return null;
                        }, Task.UI_THREAD_EXECUTOR);

                        // The dialog's task is not returned, so this step completes while the
                        // dialog is still open, and the loading flag is cleared at that point. A
                        // failure inside the dialog chain never reaches the error handler below.
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                } else {
                    // When there are no nearby locations, the screen switches to its no-results
                    // state; noResultContinue then opens the edit-locations dialog.
                    setVisualState(SetupLocationViewState.noResults);
                }

                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }, Task.UI_THREAD_EXECUTOR).continueWith(task -> {
            setLoading(false);

            if (Utilities.isFaulted(task)) {
                // A denied location service gets an extra message dialog, but it still goes on to
                // set the error text and the error state below.
                if (task.getError() instanceof AccessDeniedException) {
                    getDialogService().showMessage("Please turn on location in system settings.", "Location service denied");
                }
                setErrorMessage(String.format("An error occured: '%s'", task.getError().getLocalizedMessage()));
                setVisualState(SetupLocationViewState.error);
            }

            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onInitialize() {
        // The permission request is asynchronous and its continuation is given no executor, so
        // Bolts runs it on the thread that completes the request, possibly before
        // super.onInitialize. If the request fails, neither branch runs and the state stays
        // loading.
        Utilities.requestPermissions(R.string.location_permission_rationale_title, R.string.location_permission_rationale_message, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION).onSuccessTask(task -> {
            if (task.getResult()) {
                autoDetectLocations();
            } else {
                setVisualState(SetupLocationViewState.locationDenied);
            }

            return null;
        });
        super.onInitialize();
    }

    public void selectItem(LocationViewModel item) {
        // Toggles rather than sets, so calling it twice on one item leaves the item as it was.
        item.setSelected(!item.isSelected());
        notifyPropertyChanged(15);
    }

    public boolean isCanCompleteSelection() {
        return !getLocations().isEmpty() && StreamSupport.stream(getLocations()).anyMatch((LocationViewModel item) -> item.isSelected());
    }

    public void cancelAutoLocation() {
        // This only clears the stored flag; autoDetectLocations reads that flag and goes to the
        // denied state on its next run.
        getSettingsStore().setAllowLocationAccess(false);
    }

    public void completeSelection() {
        for (final LocationViewModel item : StreamSupport.stream(getLocations()).filter((LocationViewModel item) -> item.isSelected()).collect(Collectors.toList())) {
            getLocationsRepository().addRecentItem(item.getId());
        }

        completeSetup();
    }

    public void seeMoreCities() {
        // Saves the selected ids just as completeSelection does, but without the flush, and opens
        // the edit-locations dialog instead of closing the screen.
        for (final LocationViewModel item : StreamSupport.stream(getLocations()).filter((LocationViewModel item) -> item.isSelected()).collect(Collectors.toList())) {
            getLocationsRepository().addRecentItem(item.getId());
        }

        showEditLocations();
    }

    public void cancelSelection() {
        showEditLocations();
    }

    public void noResultContinue() {
        showEditLocations();
    }

    public void completeSetup() {
        getLocationsRepository().flush();
        close();
    }

    private void showEditLocations() {
        final EditLocationsViewModel editLocations = SessionHolder.getInstance().getContainer().getEditLocationsViewModel();

        // The popup is shown non-cancelable with a dialog-when-large theme. The double-brace map
        // is an anonymous HashMap subclass that keeps a reference to this view model. When the
        // dialog's task succeeds, this screen closes too.
        getDialogService().showDialog(editLocations, this, new HashMap<String, Object>() {{
            put(PopupDialog.PopupArgs.styleKey, android.R.style.Theme_Holo_Light_DialogWhenLarge);
            put(PopupDialog.PopupArgs.cancelableKey, false);
        }}).onSuccess(task -> {
            close();

            return null;
        });
    }
}
