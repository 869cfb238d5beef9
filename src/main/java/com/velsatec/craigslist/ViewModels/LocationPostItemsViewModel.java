/*
 * Keeps one location's paged list of post view models, titled with the location name, plus a
 * footer view model that shows its loading state. addPage skips ids already among the most recent
 * items and marks unseen posts newer than the bookmark time as new. Unless the results view
 * model's settings show hidden items, addPage moves hidden posts into a separate list. loadPage
 * moves the footer through Loading to HasMore, NoResults, Loaded or Error on the UI thread, and
 * the footer's load-more action calls reloadAll.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;
import bolts.CancellationToken;

import com.crashlytics.android.Crashlytics;
import com.velsatec.craigslist.Common.ErrorMessages;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.tasks.PageIndex;
import com.velsatec.craigslist.paging.TitledPagedList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class LocationPostItemsViewModel<T extends PostItemViewModel> extends TitledPagedList<T> {
    /**
     * Size of the dedup window: addPage compares new ids only with the last this many items.
     * Because the field is static and not final, a change affects every instance.
     */
    static int maxRetainedItems = 100;
    private Location location;
    private FilterSet queryFilter;
    /**
     * Hidden posts collect here while hidden items are not shown; nothing in this class removes
     * them, and the getter returns this same list.
     */
    private List<PostItemViewModel> hiddenItems = new ArrayList<>();
    private PostItemGroupFooterViewModel footerViewModel;
    private boolean isActive;
    private boolean isPined;
    private Date newItemBookmarkTime;
    private List<Neighborhood> neighborhoods;
    private PostItemResultsViewModel resultsViewModel;

    /**
     * The location name is used as both the list title and the footer label, so location must not
     * be null; the list starts neither active nor pinned.
     */
    public LocationPostItemsViewModel(Location location, FilterSet queryFilter, List<Neighborhood> neighborhoods, Date newItemBookmarkTime, PagedLoader pagedLoader, PostItemResultsViewModel resultsViewModel, CancellationToken continuation, Loadable loadable)
    {
        super(location.getName(), pagedLoader, continuation, loadable);

        this.location = location;
        this.queryFilter = queryFilter;
        this.newItemBookmarkTime = newItemBookmarkTime;
        this.neighborhoods = neighborhoods;

        this.footerViewModel = new PostItemGroupFooterViewModel(location.getName());
        this.resultsViewModel = resultsViewModel;
        this.isActive = false;
        this.isPined = false;

        // The lambda calls the inherited reloadAll on this list and keeps a reference to this view
        // model for as long as the footer holds the action.
        this.footerViewModel.setLoadMoreAction(() -> this.reloadAll());
    }

    public PostItemResultsViewModel getResultsViewModel() {
        return this.resultsViewModel;
    }

    public Location getLocation() {
        return this.location;
    }

    public Date getNewItemBookmarkTime() {
        return this.newItemBookmarkTime;
    }

    public List<PostItemViewModel> getHiddenItems() {
        return hiddenItems;
    }

    public void setActive(boolean value) {
        this.isActive = value;
        this.notifyItemChanged(69);
    }

    public void setPinned(boolean value) {
        this.isPined = value;
        this.notifyItemChanged(77);
    }

    public PostItemGroupFooterViewModel getFooterViewModel() {
        return this.footerViewModel;
    }

    @Override
    public void addPage(List<T> pageElements) {
        // Each Crashlytics step string overwrites the last one, so a crash report shows how far
        // the update got.
        Crashlytics.setString("updateCollection-Step", "Step1");
        // No page is added at all without a results view model, because the hidden-items setting
        // below is read through it.
        if (getResultsViewModel() != null) {
            List<String> existingItemIds = new ArrayList<>();
            // The window starts at size minus maxRetainedItems, floored at zero: with 250 items,
            // ids come from indexes 150 to 249; with 40 items, from 0 to 39.
            int startIndex = (size() - maxRetainedItems) <= 0 ? 0 : (size() - maxRetainedItems);
            for (int i = startIndex; i < this.size(); i++) {
                if (this.get(i) != null) {
                    existingItemIds.add(this.get(i).getId());
                }
            }
            List<T> newItemsToAdd = new ArrayList<>();

            for (T element : pageElements) {
                // An element is kept only when no id in the window equals its id; the window is
                // not updated while the page is scanned, so two equal ids within one page both
                // pass.
                long count = StreamSupport.stream(existingItemIds).filter((Predicate<String>) itemId -> itemId.equals(element.getId())).count();
                if (count == 0) {
                    newItemsToAdd.add(element);
                }
            }
            Crashlytics.setString("updateCollection-Step", "Step2");

            List<PostItemViewModel> newItemsIsHidden = new ArrayList<>();
            List<PostItemViewModel> newItemsIsNotHidden = new ArrayList<>();

            for (PostItemViewModel vm : newItemsToAdd) {
                // Items with an empty id go into neither list, so they are shown only when hidden
                // items are shown, through newItemsToAdd.
                if (!vm.getId().isEmpty()) {
                    if (vm.getReadState().equals(ReadState.hidden))
                        newItemsIsHidden.add(vm);
                    else
                        newItemsIsNotHidden.add(vm);
                }

                // An unseen post is flagged only when both times exist and its timestamp is
                // strictly later: a bookmark at 1000 ms and a post at 1500 ms give 500, so it is
                // flagged, while equal times give 0 and it is not. The flag is only ever set here,
                // never cleared.
                if (vm.getReadState().equals(ReadState.unseen) && getNewItemBookmarkTime() != null && vm.getTimestamp() != null) {
                    long timestampDifference = vm.getTimestamp().getTime() - getNewItemBookmarkTime().getTime();
                    if (timestampDifference > 0)
                        vm.setNewItem(true);
                }
            }
            Crashlytics.setString("updateCollection-Step", "Step3");
            // With hidden items shown, every deduplicated item is added, hidden ones included, and hiddenItems is left
            // unchanged.
            if (!resultsViewModel.settingsStore.isShowHiddenItems()) {
                getHiddenItems().addAll(newItemsIsHidden);
                super.addPage((List<T>)newItemsIsNotHidden);
            }
            else
                super.addPage((List<T>)newItemsToAdd);


            Crashlytics.setString("updateCollection-Step", "Step4");
        }
    }

    @Override
    public Task<PageIndex> loadPage(int index) {
        getFooterViewModel().setVisualState(PostItemGroupFooterViewModel.ViewState.Loading);

        // Bolts runs this step only when the load succeeded. It runs on the UI thread after the
        // page is in the list, so hasMore and isEmpty reflect the new contents.
        return super.loadPage(index).onSuccess(t -> {
            if (hasMore())
                this.footerViewModel.setVisualState(PostItemGroupFooterViewModel.ViewState.HasMore);
            else if (this.isEmpty())
                this.footerViewModel.setVisualState(PostItemGroupFooterViewModel.ViewState.NoResults);
            else
                this.footerViewModel.setVisualState(PostItemGroupFooterViewModel.ViewState.Loaded);
            return t.getResult();

        }, Task.UI_THREAD_EXECUTOR).continueWith(t -> {
            // continueWith runs for every outcome, so both a failed or cancelled load and an
            // exception in the footer update above reach the error branch.
            if (Utilities.isCompletedSuccessfully(t))
                return t.getResult();
            else {
                getFooterViewModel().setErrorMessage(ErrorMessages.genericError);
                // Turning hasMoreItems off stops further paging after an error. The PageIndex
                // holding the current size gives callers a completed result instead of a faulted
                // task.
                setHasMoreItems(false);
                getFooterViewModel().setVisualState(PostItemGroupFooterViewModel.ViewState.Error);
                return new PageIndex(size());
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
