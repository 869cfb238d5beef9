/*
 * Lists locations near the device and lets the user mark them, keeping the ids of marked locations
 * in a recent-items store. onInitialize asks for location permission; once it is granted,
 * loadNearbyLocations gets the device coordinate, queries the location service, builds the rows
 * and marks those whose ids are already stored. visualState and isLoading track progress, errors
 * and empty results throughout. selectItem toggles a row: rows with sublocations expand or
 * collapse in place within the flat locations list, and leaf rows are added to or removed from the
 * store, with adding done only after the license service confirms it.
 */
package com.velsatec.craigslist.ViewModels;

import android.databinding.ObservableList;

import bolts.Task;

import com.velsatec.craigslist.Common.AccessDeniedException;
import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ChooseNearbyLocationsViewModel extends ScreenViewModelBase implements Loadable {

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    public GeocoordinateSource getGeolocatorService() {
        return geolocatorService;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }

    private final GeocoordinateSource geolocatorService;

    private final LocationService locationProvider;

    private final RecentItemsStore locationsRepository;

    private ScreenController licenseService;

    public ChooseNearbyLocationsViewModel(GeocoordinateSource geolocatorService, LocationService locationProvider, RecentItemsStore locationsRepository, ScreenController licenseService) {

        this.geolocatorService = geolocatorService;
        this.locationProvider = locationProvider;
        this.locationsRepository = locationsRepository;
        this.licenseService = licenseService;

        // Starts as loaded, not loading and with an empty list, so bindings see a settled state
        // before any load.
        this.visualState = StandardVisualState.loaded;
        this.isLoading = false;
        this.locations = new com.velsatec.craigslist.tasks.ObservableList<>(new ArrayList<>());
    }

    private StandardVisualState visualState;

    public StandardVisualState getVisualState() {
        return visualState;
    }

    public void setVisualState(StandardVisualState visualState) {
        this.visualState = visualState;
        notifyPropertyChanged(168);
    }

    private com.velsatec.craigslist.tasks.ObservableList<LocationViewModel> locations;

    public ObservableList<LocationViewModel> getLocations() {
        return locations;
    }

    public void setLocations(com.velsatec.craigslist.tasks.ObservableList<LocationViewModel> locations) {
        this.locations = locations;
        notifyPropertyChanged(92);
    }

    private boolean isLoading;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean value) {
        isLoading = value;
        notifyPropertyChanged(90);
    }

    /**
     * Loading flags are raised first. Each data stage then runs only if the previous one
     * succeeded, while the last two continuations run whatever the outcome.
     */
    private void loadNearbyLocations() {
        setLoading(true);
        setVisualState(StandardVisualState.loading);

        getGeolocatorService().getGeocoordinate()
                .onSuccessTask(geoTask -> {
                    return getLocationProvider().findLocations(geoTask.getResult(), 500)
                            .onSuccessTask(locationsTask -> {
                                List<Location> parsedClLocations = locationsTask.getResult();

                                // A found location that has sublocations is replaced by its first
                                // sublocation, so each result yields one row; for example, a
                                // result with sublocations [A, B] yields just A.
                                List<LocationViewModel> locations =
                                        StreamSupport.stream(parsedClLocations)
                                                .filter(x -> x != null)
                                                .map(LocationViewModel::new)
                                                .map(model -> model.hasSublocations() ? model.getSublocations().get(0) : model)
                                                .collect(Collectors.toList());

                                setLocations(new com.velsatec.craigslist.tasks.ObservableList<>(locations));

                                // Rows kept in the list may have sublocations of their own; these
                                // are flagged with setSublocation(true) before any expansion
                                // inserts them.
                                List<LocationViewModel> subLocations = StreamSupport.stream(getLocations())
                                        .filter(model -> model.hasSublocations())
                                        .flatMap(model -> StreamSupport.stream(model.getSublocations()))
                                        .collect(Collectors.toList());

                                for (LocationViewModel model : subLocations) {
                                    model.setSublocation(true);
                                }

                                // Filled from the store's ids so that the membership checks below
                                // are set lookups; duplicate ids collapse into one entry.
                                Set<String> selectedLocationIds = new HashSet<>();

                                return getLocationsRepository().loadRecentItems()
                                        .onSuccess(task -> {
                                                List<String> ids = task.getResult();
                                                for (String id : ids) {
                                                    selectedLocationIds.add(id);
                                                }

                                                // Only rows without sublocations and the nested
                                                // sublocations collected above get a selected flag;
                                                // parent rows are left untouched.
                                                for (LocationViewModel location : StreamSupport.stream(getLocations()).filter(x -> !x.hasSublocations()).collect(Collectors.toList())) {
                                                    location.setSelected(selectedLocationIds.contains(location.getId()));
                                                }

                                                for (LocationViewModel location : subLocations) {
                                                    location.setSelected(selectedLocationIds.contains(location.getId()));
                                                }
                                                
                                                // A load that produced no rows shows noResults
                                                // instead of loaded.
                                                if (getLocations().size() == 0)
                                                    setVisualState(StandardVisualState.noResults);
                                                else
                                                    setVisualState(StandardVisualState.loaded);
                                                return null;
                                            });
                            });

                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask(task -> {
                    // Runs for any outcome. An AccessDeniedException also shows a dialog asking to
                    // turn location on, and any fault sets the error state; the task is returned
                    // unchanged so the fault still propagates.
                    if (Utilities.isFaulted(task)) {
                        if (task.getError() instanceof AccessDeniedException) {
                            getDialogService().showMessage("Please turn on location in system settings.", "Location service denied");
                        }
                        setVisualState(StandardVisualState.error);
                    }
                    return task;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask(task -> {
                    // isLoading is cleared on the UI thread after both success and failure.
                    setLoading(false);
                    return task;
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onInitialize() {
        // Requests coarse and fine location with a rationale; a denial goes straight to the error
        // state and nothing is loaded.
        Utilities.requestPermissions(
                R.string.location_permission_rationale_title,
                R.string.location_permission_rationale_message,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                .onSuccess(task -> {
                   boolean isAccessGranted = task.getResult();
                   if(isAccessGranted) {
                       loadNearbyLocations();
                   }
                   else {
                       setVisualState(StandardVisualState.error);
                   }
                   return null;
                });
    }

    public Task<Void> selectItem(LocationViewModel item) {

        if(item.hasSublocations()) {

            boolean isExpanded = item.isExpanded();
            List<LocationViewModel> subLocations = item.getSublocations();

            // Located with equals; it stays -1 when the item is not currently a row.
            int currentLocationIndex = -1;
            for (int i = 0; i < getLocations().size(); i++) {
                if(getLocations().get(i).equals(item)) {
                    currentLocationIndex = i;
                    break;
                }
            }

            if(isExpanded) {
                if(currentLocationIndex >= 0) {
                    // Remove the rows that belong to this item's sublocations
                    while (currentLocationIndex < getLocations().size() - 1) {
                        // Stops at the end of the list or at the first following row whose id is
                        // not among this item's sublocations. For example, rows [P, a, b, Q] with
                        // P's sublocations {a, b} lose a and b and stop at Q.
                        boolean hasLocation = false;
                        for(int j = 0; j < subLocations.size(); j++) {
                            LocationViewModel l = subLocations.get(j);
                            if(l.getId().equals(getLocations().get(currentLocationIndex + 1).getId())) {
                                hasLocation = true;
                                break;
                            }
                        }

                        if(hasLocation)
                            getLocations().remove(currentLocationIndex + 1);
                        else
                            break;
                    }

                }
            }
            else if(currentLocationIndex >= 0) {
                // Sublocations are inserted in order right after the item: with the item at index
                // 3 and two sublocations, they land at indexes 4 and 5.
                for (int i = 0; i < subLocations.size(); i++) {
                    getLocations().add(currentLocationIndex + i + 1, subLocations.get(i));
                }
            }
            else {
                // When the item is not a row, its sublocations are appended to the end instead.
                getLocations().addAll(subLocations);
            }
            // The flag flips after the list change, so the next call on this item takes the
            // opposite branch.
            item.setExpanded(!isExpanded);

            return Task.forResult(null);
        } else {
            // Selecting needs permission from the license service, while deselecting removes the
            // id from the store at once.
            if (!item.isSelected()) {
                // The returned task finishes after the confirmation; a refusal leaves the item
                // unselected and the store untouched.
                return getLicenseService().confirmAction("saveLocation", 1, this)
                        .onSuccess(task -> {
                            boolean isAllowed = task.getResult();
                            if (isAllowed) {
                                getLocationsRepository().addRecentItem(item.getId());
                                item.setSelected(!item.isSelected());
                            }
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
            }
            else {
                getLocationsRepository().removeRecentItem(item.getId());
                item.setSelected(!item.isSelected());
            }
            return Task.forResult(null);
        }
    }

    /**
     * Toggles without any confirmation. A row with sublocations toggles each of its sublocations
     * rather than itself, and any other row toggles alone; each toggle adds the id to the store or
     * removes it to match the new state.
     */
    public void selectItem2(LocationViewModel item) {

        List<LocationViewModel> items;
        if (item.hasSublocations()) {
            items = item.getSublocations();
        } else {
            items = new ArrayList<>();
            items.add(item);
        }

        for (LocationViewModel i : items) {
            if(i.isSelected()) {
                getLocationsRepository().removeRecentItem(i.getId());
            } else {
                getLocationsRepository().addRecentItem(i.getId());
            }
            i.setSelected(!i.isSelected());
        }
    }

    public void cancel() {
        Utilities.debugAssert(false);
    }
}
