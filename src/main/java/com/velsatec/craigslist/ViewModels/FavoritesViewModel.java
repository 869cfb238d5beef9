/*
 * Manages the saved favorites list: onActivate rebuilds the item view models from the
 * PostItemStore each time, marks them as favorites and picks a loaded or noResults state. A
 * case-insensitive text query can produce a separate filtered list, which the bound collection
 * prefers while it exists. delete keeps that list, the main list, the store and event subscribers
 * (through an ObjectAndPostItemPair) in step. Other actions email selected items, reorder, open
 * details or images, flag posts, and refresh stale items so newly expired ones are reported and,
 * if the setting allows, removed.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.ImageSizes;
import com.velsatec.craigslist.Common.MessageBoxButton;
import com.velsatec.craigslist.Common.MessageBoxResult;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.EditableCollectionScreen;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.MenuPopupStyle;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.DataModel.ShowToastEvent;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.StringListFilter;
import com.velsatec.craigslist.Shared.ObjectAndPostItemPair;
import com.velsatec.craigslist.tasks.ObservableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class FavoritesViewModel extends EditableCollectionScreen<PostItemViewModel> implements Loadable, PostItemListener {
    private final PostItemActions postItemDetailsService;
    private final GeocodeService mapService;
    private final PostItemStore favoritesRepository;
    private final SessionManager deviceTaskService;
    EventBus eventAggregator;
    private final FlagService postItemFlagService;
    private final StringListFilter imageUrlProvider;
    /**
     * Null while no query is active; getItemsCollection then falls back to the full item list.
     */
    private ObservableList<PostItemViewModel> filteredItems;
    private String queryText;
    private PostItemViewModel focusItem;
    private StandardVisualState visualState;
    private boolean loading;

    public FavoritesViewModel(PostItemStore favoritesRepository,PostItemActions postItemDetailsService,GeocodeService mapService, SessionManager deviceTaskService, EventBus eventAggregator, FlagService postItemFlagService, StringListFilter imageUrlProvider) {
        this.visualState = StandardVisualState.loaded;
        this.loading = false;
        this.favoritesRepository = favoritesRepository;
        this.postItemDetailsService = postItemDetailsService;
        this.mapService = mapService;
        this.deviceTaskService = deviceTaskService;
        this.eventAggregator = eventAggregator;
        this.postItemFlagService = postItemFlagService;
        this.imageUrlProvider = imageUrlProvider;

        // Starts empty so getQueryText does not return null before the first search.
        this.queryText = "";

        setDisplayName("Favorites");
    }

    public PostItemActions getPostItemDetailsService() {
        return postItemDetailsService;
    }

    public GeocodeService getMapService() {
        return mapService;
    }

    public PostItemStore getFavoritesRepository() {
        return favoritesRepository;
    }

    public SessionManager getDeviceTaskService() {
        return deviceTaskService;
    }

    @Override
    public EventBus getEventAggregator() {
        return eventAggregator;
    }

    public FlagService getPostItemFlagService() {
        return postItemFlagService;
    }

    public StringListFilter getImageUrlProvider() {
        return imageUrlProvider;
    }

    public String getQueryText() {
        return queryText;
    }

    /**
     * A non-empty query replaces the filtered list with a new snapshot of matching items, while an
     * empty query clears it. Later additions to the main list do not reach this snapshot; only
     * delete edits it.
     */
    public void setQueryText(String queryText) {
        this.queryText = queryText;
        if (!this.queryText.isEmpty()) {
            // The query is quoted, so it matches as literal text: "a.b" finds "A.B" in a title or
            // the HTML body, but not "axb".
            setFilteredItems(new ObservableList<>(StreamSupport.stream(getItems()).filter((java8.util.function.Predicate<PostItemViewModel>) item -> Pattern.compile(Pattern.quote(getQueryText()), Pattern.CASE_INSENSITIVE).matcher(item.getTitle()).find() ||
                                                                                            Pattern.compile(Pattern.quote(getQueryText()), Pattern.CASE_INSENSITIVE).matcher(item.getBodyHtml()).find())
                                                                          .collect(Collectors.toList())));
        } else {
            setFilteredItems(null);
        }
    }

    public ObservableList<PostItemViewModel> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(ObservableList<PostItemViewModel> filteredItems) {
        this.filteredItems = filteredItems;
        notifyPropertyChanged(86);
    }

    /**
     * The list shows the filtered items while a filter is active.
     */
    @Override
    public android.databinding.ObservableList<PostItemViewModel> getItemsCollection() {
        return getFilteredItems() != null ? getFilteredItems() : getItems();
    }

    /**
     * Removes the items from the filtered list when one exists and then through the base class. It
     * clears each item's favorite flag, posts an ObjectAndPostItemPair with this screen as the
     * source, and finally removes each underlying post from the store.
     */
    @Override
    public void delete(List<PostItemViewModel> items) {
        if (getFilteredItems() != null) {
            ObservableList<PostItemViewModel> filteredList = getFilteredItems();
            for(PostItemViewModel item : items) {
                // indexOf relies on equals, and items absent from the filtered list, such as ones
                // the current query hides, are skipped.
                int index = filteredList.indexOf(item);
                if (index >= 0) {
                    filteredList.remove(index);
                }
            }
        }
        super.delete(items);
        for(PostItemViewModel item : items) {
            item.setFavorite(false);
            getEventAggregator().post(new ObjectAndPostItemPair( this, item));
        }

        for(PostItemViewModel item : items) {
            getFavoritesRepository().removePostItem(item.getPostItem());
        }
    }

    public void remove(PostItemViewModel item) {
        deleteSingle(item);
    }

    public void deleteSingle(PostItemViewModel item) {
        List<PostItemViewModel> items = new ArrayList<>();
        items.add(item);
        delete(items);
    }

    /**
     * Moves one item by rotating only the span between the two positions. With a,b,c,d,e and 1 to
     * 3, the span b,c,d rotates left to c,d,b, giving a,c,d,b,e; with 3 to 1 it rotates right to
     * d,b,c, giving a,d,b,c,e. Equal indexes leave the list as it is, and only the main list is
     * reordered.
     */
    public void move(int fromIndex, int toIndex) {
        if (fromIndex < toIndex) {
            Collections.rotate(getItems().subList(fromIndex, toIndex + 1), -1);
        } else {
            Collections.rotate(getItems().subList(toIndex, fromIndex + 1), 1);
        }
    }

    /**
     * Email is offered under the same condition as delete.
     */
    public boolean isCanSendEmail() {
        return isCanDelete();
    }

    public StandardVisualState getVisualState() {
        return visualState;
    }

    public void setVisualState(StandardVisualState visualState) {
        this.visualState = visualState;
        this.notifyPropertyChanged(168);
    }

    public PostItemViewModel getFocusItem() { return focusItem; }

    public void setFocusItem(PostItemViewModel focusItem) {
        this.focusItem = focusItem;
        notifyPropertyChanged(59);
    }

    @Override
    public void navigateToPostItem(final PostItemViewModel postItem) {
        // The whole list is stored in the navigation store under a key, so the details screen can
        // look it up through the key passed below, while the parameters themselves carry only the
        // posting id and a one-item list.
        getNavigationService().getStore().putValue("PostItemDetailsViewModel.postItemsKey", getItems());

        getNavigationService().startActivity(PostItemDetailsViewModel.class, new HashMap<String, Object>() {
            {
                put("displayName", "Favorites");
                put("postingID", postItem.getId());
                put("postItemsKey", "PostItemDetailsViewModel.postItemsKey");
                put("postItems", Arrays.asList(postItem.getPostItem()));
            }
        });
    }

    /**
     * Each entry is the title and the link on their own lines plus a trailing newline; joined with
     * another newline, entries end up separated by a blank line.
     */
    private String formatEmailLine(PostItemViewModel item) {
        return String.format("%s\n%s\n", item.getTitle(), item.getLink());
    }

    /**
     * An empty selection only shows a message. Otherwise the joined entries become the body under
     * a fixed subject, and after the send task succeeds the rating prompt may be shown on the UI
     * thread.
     */
    public void sendEmail(List<PostItemViewModel> items) {
        if (items.isEmpty()) {
            getDialogService().showMessage("Please select at least one ads to send email", "");
        } else {
            String email = StreamSupport.stream(items).map((java8.util.function.Function<PostItemViewModel, String>) this::formatEmailLine).collect(Collectors.joining("\n"));
            getDeviceTaskService().sendEmail("Saved Craigslist ads", email, null, null, null)
                                  .onSuccess(task -> {Utilities.maybeShowRatePrompt(this); return null;}, Task.UI_THREAD_EXECUTOR);
        }
    }

    public void sendEmail() {
        sendEmail(getSelectedItems());
    }

    /**
     * Offers two choices in an action-picker menu: delete every expired item at once, or confirm
     * and then delete everything.
     */
    public void deleteItems() {
        List<ActionRow> actions = new ArrayList<>();

        actions.add(new ActionRow("Delete Expired", () -> delete(StreamSupport.stream(getItems())
                         .filter((java8.util.function.Predicate<PostItemViewModel>) PostItemViewModel::getIsExpired)
                         .collect(Collectors.toList()))));

        actions.add(new ActionRow("Delete All", () -> getDialogService().showMessage("All favorite listings will be deleted, are you sure?", "Delete All", MessageBoxButton.okCancel)
                                  .onSuccess(task -> {
                                      // Only an ok answer deletes; cancel leaves the favorites
                                      // untouched.
                                      if (task.getResult().equals(MessageBoxResult.ok)) {
                                          deleteAll();
                                      }
                                      return null;
                                  })));

        MenuPopupViewModel deleteChoice = new MenuPopupViewModel(actions);
        deleteChoice.setDisplayName("Delete");
        getDialogService().showMenu(this, deleteChoice, MenuPopupStyle.actionPicker);
    }

    @Override
    public void deleteAll() {
        // A copy is passed so the loops in delete walk a snapshot instead of the live item list.
        delete(new ArrayList<>(getItems()));
    }

    /**
     * Reloads from the store on every activation; the wrappers get null as their last constructor
     * argument and are flagged as favorites, since every stored post here is one.
     */
    @Override
    public void onActivate() {
        setLoading(true);
        List<PostItem> items = getFavoritesRepository().getPostItems();
        setItems(new ObservableList<>(StreamSupport.stream(items).map((java8.util.function.Function<PostItem, PostItemViewModel>) item -> new PostItemViewModel(item, getPostItemDetailsService(), getMapService(), getSettingsStore(), null)).collect(Collectors.toList())));
        for(PostItemViewModel item : getItems()) {
            item.setFavorite(true);
        }

        if (getItems().isEmpty()) {
            setVisualState(StandardVisualState.noResults);
        } else {
            setVisualState(StandardVisualState.loaded);
        }

        setLoading(false);
        super.onActivate();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(90);
    }

    /**
     * Opens the image viewer for a post. When image links are present and the details are loaded,
     * it opens at once. Otherwise, if the post has an image, the details are loaded first and the
     * same steps run afterwards; a post without images does nothing.
     */
    @Override
    public void showImage(PostItemViewModel postItem) {
        final Runnable runnable  = () -> {
                if (!postItem.getImageUris().isEmpty()) {
                    ImageShowViewModel imageViewModel = SessionHolder.getInstance().getContainer().getImageShowViewModel();
                    // Posts flagged as having a huge image ask for the huge size, and all others
                    // ask for the large one.
                    String imageSize = postItem.isHasHugeImage() ? ImageSizes.hugeSize : ImageSizes.largeSize;
                    getImageUrlProvider().filter(postItem.getImageUris(), imageSize).onSuccess(task -> {
                        List<String> images = task.getResult();
                        // The viewer opens at the first image, and only when the URL filter leaves
                        // at least one.
                        if (images.size() > 0) {
                            imageViewModel.setupParameters(images, 0);
                            getDialogService().showDialog(imageViewModel, this);
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                }
            };

        // Image links come with the details, so load them first if needed
        if (!postItem.getImageUris().isEmpty() && postItem.getDetailsState().equals(LoadState.Loaded)) {
            runnable.run();
        } else if (postItem.getHasImage()) {
            postItem.ensureDetailsLoadedAsync().onSuccess(task -> {
                runnable.run();
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Returns true only when items expired during this refresh and the delete-expired setting then
     * removed them.
     */
    public Task<Boolean> tryDeleteExpiredItems() {
        // Counted before the refresh, so only items that become expired during it trigger the
        // toast below.
        int expiredCount = (int)StreamSupport.stream(getItems()).filter((java8.util.function.Predicate<PostItemViewModel>) PostItemViewModel::getIsExpired).count();

        // Refreshes stale items one after another, then reports the expired ones
        return Utilities.chainSequentially(getItems(), (fj.F<PostItemViewModel, Task<Object>>) p -> {
            Task t;
            // Only stale items that are not yet expired are reloaded. Their details state is reset
            // to None before loadDetails runs, and each reload marks the store dirty and then
            // waits 500 ms before the next item.
            if (p.isStale() && !p.getIsExpired()) {
                p.setDetailsState(LoadState.None);
                t = p.loadDetails().onSuccessTask(task -> {
                        getFavoritesRepository().setDirty(true);
                        return Task.delay(500L);
                    });
            } else {
                t = Task.forResult((Object) null);
            }
            return t;
        }).onSuccess(task -> {
            List<PostItemViewModel> toDelete = StreamSupport.stream(getItems()).filter((java8.util.function.Predicate<PostItemViewModel>) PostItemViewModel::getIsExpired).collect(Collectors.toList());
            // For example, 2 expired before and 5 after gives 3, so the toast fires and reports
            // all 5, and with the setting on all 5 are deleted, not only the new 3.
            int freshlyExpired = toDelete.size() - expiredCount;
            if (freshlyExpired > 0) {
                ShowToastEvent event = new ShowToastEvent(String.format("%d favorite items are expired", toDelete.size()), "");
                getEventAggregator().postTo(this, event);
                if (settingsStore.getDeleteExpiredFavorites()) {
                    delete(toDelete);
                    return true;
                }
            }
            return false;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void favorite(PostItemViewModel item) {

    }

    @Override
    public void unfavorite(PostItemViewModel item) {
        item.setFavorite(false);
        delete(item);
    }

    public void flagPost(PostItemViewModel item) {
        FlagPostItemViewModel model = new FlagPostItemViewModel(item.getPostItem(), postItemFlagService);
        getDialogService().showPopup(model, this, null, null);
    }

    public void hide(PostItemViewModel item) {

    }

    @Override
    public void unhide(PostItemViewModel item) {

    }

    @Override
    public void showMoreMenu(PostItemViewModel viewModel, Object anchor) {
        // Both rows act on the item the menu was opened for, and delete goes through unfavorite.
        List<ActionRow> actions = Arrays.asList(new ActionRow("delete", () -> {unfavorite(viewModel);}),
                                                new ActionRow("flag", () -> flagPost(viewModel)));

        MenuPopupViewModel model = new MenuPopupViewModel(actions);
        model.setDisplayName("Choose actions");
        getDialogService().showPopup(model, this, anchor, null);
    }

    @Override
    public String getSource() {
        return "Favorites";
    }
}
