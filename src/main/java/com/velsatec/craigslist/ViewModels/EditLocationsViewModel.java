/*
 * Manages the user's ordered list of locations for editing. On activation it loads either a
 * one-shot set of passed-in IDs or the stored recent locations, wraps each in a LocationViewModel,
 * and switches to the noResults state when the list is empty. Adding, deleting and reordering
 * change the item list in place. On deactivation the current order is compared with what the store
 * yields, and the store is rewritten if they differ. goBack waits on that sync before flushing the
 * store, and will not close while the list is empty.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.MessageBoxButton;
import com.velsatec.craigslist.Common.MessageBoxResult;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.EditableCollectionScreen;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.Restorable;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.tasks.ObservableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class EditLocationsViewModel extends EditableCollectionScreen<LocationViewModel> {

    private final LocationService locationProvider;

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    private final RecentItemsStore locationsRepository;

    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    private final ScreenController licenseService;

    public ScreenController getLicenseService() {
        return licenseService;
    }

    @Override
    public void delete(LocationViewModel item) {
        // Unlike the list overload, this does not remove the ID from the recent-items store; the
        // store only catches up when onDeactivate rewrites it from the remaining items.
        super.delete(item);

        this.updateVisualState();
    }

    @Override
    public void delete(List<LocationViewModel> items) {
        super.delete(items);

        // Each deleted ID is removed from the recent-items store right away, after the base class
        // has taken the items out of the list.
        for (LocationViewModel item : items) {
            this.getLocationsRepository().removeRecentItem(item.getId());
        }

        // Recomputed after the store update so that removing the last item shows the noResults
        // state.
        this.updateVisualState();
    }


    /**
     * Resolves true only when the user picks ok, and in that case the items are cleared and the
     * state is refreshed. On cancel it resolves false and leaves both the items and the store
     * untouched.
     */
    public Task<Boolean> deleteAllAsync() {
        return this.getDialogService().showMessage(
                "All locations will be deleted, are you sure?",
                "Delete All",
                MessageBoxButton.okCancel)
            .onSuccess(task -> {
                boolean deleted = false;
                if (task.getResult().equals(MessageBoxResult.ok)) {
                    this.deleteAll();
                    this.updateVisualState();
                    deleted = true;
                }

                return deleted;
            });
    }

    public EditLocationsViewModel(LocationService locationProvider,
                                  RecentItemsStore locationsRepository,
                                  ScreenController licenseService) {
        super();

        this.locationProvider = locationProvider;
        this.locationsRepository = locationsRepository;
        this.licenseService = licenseService;

        // Back presses are routed through goBack, so the empty-list check and the store sync also
        // apply there.
        this.setBackPressed(() -> this.goBack());

        this.setDisplayName("Locations");
    }

    /**
     * One-shot input. While non-empty it overrides the recent-items store as the source for the
     * next onActivate, which then replaces it with a new empty list.
     */
    private List<String> locationIDs = new ArrayList<>();
    public List<String> getLocationIDsParameter() {
        // Pending IDs win. Otherwise this returns the current items' IDs in list order, and an
        // empty list when items are null. For example, with no pending IDs and items [A, B] it
        // returns ["A", "B"].
        return !this.locationIDs.isEmpty() ? this.locationIDs :
                (this.getItems() != null ? StreamSupport.stream(this.getItems())
                    .map((java8.util.function.Function<LocationViewModel, String>) model -> model.getId())
                .collect(Collectors.toList()) :
                    new ArrayList<>());
    }

    public void setLocationIDsParameter(List<String> locationIDs) {
        this.locationIDs = locationIDs;
    }

    /*  ------------------------------------
     *  VisualState
     *  ------------------------------------  */

    public enum EditLocationViewState {
        normal,
        noResults;
    };

    private EditLocationViewState visualState = EditLocationViewState.normal;
    public EditLocationViewState getVisualState() {
        return this.visualState;
    }
    public void setVisualState(EditLocationViewState value) {
        this.visualState = value;
        notifyPropertyChanged(168);
    }

    private void updateVisualState()
    {
        // Assumes items are non-null; it is only called after a load, a navigation or a deletion.
        if (!this.getItems().isEmpty()) {
            this.setVisualState(EditLocationViewState.normal);
        } else {
            this.setVisualState(EditLocationViewState.noResults);
        }
    }

    /*  ------------------------------------
     *  Life Cycle
     *  ------------------------------------  */

    @Override
    public void onActivate() {
        Task<List<Location>> loadTask;

        // A non-empty ID list takes priority and is cleared right after use, so later activations
        // load from the recent-items store instead.
        if (!this.locationIDs.isEmpty()) {
            loadTask = Utilities.loadLocationsByIds(this.getLocationIDsParameter(), this.getLocationProvider());
            this.locationIDs = new ArrayList<>();
        } else {
            loadTask = Utilities.loadLocations(this.getLocationsRepository(), this.getLocationProvider());
        }

        // The result is applied on the UI thread because it replaces the bound item list and the
        // visual state.
        loadTask.onSuccess(task -> {

            List<LocationViewModel> models = StreamSupport.stream(task.getResult())
                    .map((java8.util.function.Function<Location, LocationViewModel>) location -> new LocationViewModel(location))
                    .collect(Collectors.toList());

            this.setItems(new ObservableList<>(models));

            this.updateVisualState();

            return null;
        }, Task.UI_THREAD_EXECUTOR);

        // Runs immediately, before the asynchronous load has finished.
        super.onActivate();
    }

    public void add() {
        // Seeds the chooser with the stored references. Only if the chooser was saved are its IDs
        // loaded and applied; otherwise the navigation task passes through unchanged.
        this.getLocationsRepository().loadRecentItems()
            .onSuccessTask(t -> {
                List references = t.getResult();

                ChooseLocationsViewModel chooseLocationsViewModel = new ChooseLocationsViewModel(references);

                return this.getNavigationService().navigateTo(chooseLocationsViewModel).onSuccessTask(_task -> {
                    if (chooseLocationsViewModel.isSaved())
                    {
                        return Utilities.loadLocationsByIds(
                                chooseLocationsViewModel.getLocations(),
                                this.getLocationProvider())
                            .onSuccess(loadLocationsTask -> {
                                List<LocationViewModel> newItems = StreamSupport.stream(loadLocationsTask.getResult())
                                        .map((java8.util.function.Function<Location, LocationViewModel>) location -> new LocationViewModel(location))
                                    .collect(Collectors.toList());

                                // Items are replaced, and the store is rewritten by clearing it
                                // and re-adding every ID in the new order, only when listsEqualBy
                                // finds the IDs differ from the current items.
                                if (!Utilities.listsEqualBy(newItems, this.getItems(), model -> model.getId())) {
                                    this.setItems(new ObservableList<LocationViewModel>(newItems));
                                    this.getLocationsRepository().clearRecentItems();
                                    for (LocationViewModel model : newItems) {
                                        this.getLocationsRepository().addRecentItem(model.getId());
                                    }
                                }

                                this.updateVisualState();

                                return null;
                            }, Task.UI_THREAD_EXECUTOR);
                    }
                    return _task;
                });
            });
    }

    public void addNearby() {
        // When location access is denied, only a warning is shown and no navigation happens.
        if (!this.getSettingsStore().getAllowLocationAccess())
            this.getDialogService().showMessage(
                "Location services access is denied. Please enable location services in your settings menu to find your nearby cities",
                "Warning");
        else
        {
            ChooseNearbyLocationsViewModel vm = SessionHolder.getInstance().getContainer().getChooseNearbyLocationsViewModel();
            // Only the visual state is refreshed after the nearby screen completes; items are not
            // reloaded here.
            this.getNavigationService().navigateTo(vm).onSuccess(t -> {
                this.updateVisualState();
                return null;
            });
        }
    }

    /**
     * Rotating the span between the two indices shifts the elements in between by one. For
     * example, [A,B,C,D,E] with from=1, to=3 rotates [B,C,D] by -1 to give [A,C,D,B,E]; with
     * from=3, to=1 it rotates by +1 to give [A,D,B,C,E]. When from equals to, the span has one
     * element and nothing changes.
     */
    public void move(int from, int to) {

        // rotate snippet between from and to
        if (from < to) {
            Collections.rotate(this.getItems().subList(from, to+1), -1);
        } else {
            Collections.rotate(this.getItems().subList(to, from+1), 1);
        }
    }

    public void moveUp(LocationViewModel model) {
        // Matches by ID, not by reference. It removes the found entry and inserts the passed model
        // one slot higher. For example, [A,B,C] with B becomes [B,A,C]. Nothing changes at index 0
        // or when the ID is absent.
        int index = -1;
        for (int i = 0; i < this.getItems().size(); i++) {
            if (this.getItems().get(i).getId().equals(model.getId()))
            {
                index = i;
                break;
            }
        }
        if (index >= 0 && index != 0) {
            this.getItems().remove(index);
            this.getItems().add(index - 1, model);
        }
    }

    public void moveDown(LocationViewModel model) {
        int index = -1;
        for (int i = 0; i < this.getItems().size(); i++) {
            if (this.getItems().get(i).getId().equals(model.getId()))
            {
                index = i;
                break;
            }
        }
        // Moves the model down by lifting its lower neighbour above it. For example, [A,B,C] with
        // A takes B from index 1 and reinserts it at index 0, giving [B,A,C]. Nothing changes for
        // the last item or an absent ID.
        if (index >= 0 && index != this.getItems().size()-1) {
            LocationViewModel movingModel = this.getItems().get(index + 1);
            this.getItems().remove(index + 1);
            this.getItems().add(index, movingModel);
        }
    }

    /**
     * Starts as an already completed task so goBack always has something to chain on; each
     * onDeactivate replaces it.
     */
    private Task<Void> storeSyncTask = Task.forResult(null);

    @Override
    public void onDeactivate() {
        // Reloads what the store currently yields and rewrites the store in the current item order
        // only if the ID sequences differ. Flushing is left to goBack.
        this.storeSyncTask = Utilities.loadLocations(this.getLocationsRepository(), this.getLocationProvider()).onSuccess(task -> {
            List<Location> locations = task.getResult();

            List<Location> newLocations = StreamSupport.stream(this.getItems())
                    .map((java8.util.function.Function<LocationViewModel, Location>) m -> m.getLocation())
                .collect(Collectors.toList());

            if (!Utilities.listsEqualBy(locations, newLocations, l -> l.getId())) {
                this.getLocationsRepository().clearRecentItems();
                for (Location l : newLocations) {
                    this.getLocationsRepository().addRecentItem(l.getId());
                }
            }
         return null;
        });

        // Runs without waiting for the store sync.
        super.onDeactivate();
    }

    public void goBack() {
        if (this.getItems().isEmpty())
        {
            this.getDialogService().showMessage("Please add one or more locations!", "Locations");
        }
        else
        {
            // Starts the sync, then chains the flush with continueWith, so the flush runs whether
            // the sync succeeded or failed.
            this.onDeactivate();

            this.storeSyncTask.continueWith(t -> {
                this.getLocationsRepository().flush();
                return null;
            });

            // Closes immediately; it does not wait for the sync or the flush to finish.
            this.close();
        }
    }

    public void trySelectItem(LocationViewModel item) {
        // Selection is ignored during reordering and for Restorable items. Duplicates are detected
        // by ID, and selectionChanged fires only when an item was actually added.
        if (item instanceof Restorable || this.isReordering()) {
            return;
        }
        boolean contains = false;
        for (LocationViewModel vm : this.getSelectedItems()) {
            if (vm.getId().equals(item.getId())) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            this.getSelectedItems().add(item);
            this.selectionChanged();
        }
    }

    private boolean reordering = false;
    public boolean isReordering() {
        return this.reordering;
    }
    public void setReordering(boolean value) {
        // Entering reorder mode drops any selection first, which matches trySelectItem refusing
        // new selections while reordering.
        if (value)
        {
          this.clearSelection();
        }

        this.reordering = value;

        notifyPropertyChanged(122);
    }

    public void cancelReorder() {
        if (this.isReordering()) {
            this.setReordering(false);
        }
    }
}
