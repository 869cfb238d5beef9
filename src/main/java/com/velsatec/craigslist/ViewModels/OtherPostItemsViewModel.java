/*
 * Shows the paged list of posts found at one posting URI and handles the actions the list raises
 * for each post. setupParameters or initWithState stores the URI, and onInitialize then builds a
 * URL chain from it and loads the first page into a VisiblePostItemLoader. loadMore fetches later
 * pages, starting at the current size. Favorite, hide and unhide update the post, persist the
 * change to the favorites or read-state store, and post an event on the event bus. Load failures
 * stop further paging, and saveState keeps only the URI.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.tasks.ObservableList;
import com.velsatec.craigslist.tasks.PageIndex;
import com.velsatec.craigslist.Common.ImageSizes;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.Interfaces.StringListFilter;
import com.velsatec.craigslist.Shared.ObjectAndPostItemBundle;
import com.velsatec.craigslist.Shared.ObjectAndPostItemPair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OtherPostItemsViewModel extends ScreenViewModelBase implements PostItemListener, Stateful {
    EventBus eventAggregator;
    private final PostItemStore favoritesRepository;
    private final ReadStateStore readStatesRepository;
    private final FlagService postItemFlagService;
    public final PostItemPresenterFactory postItemViewModelFactory;
    private final StringListFilter imageUrlProvider;

    /**
     * Starts empty and is only set when the first page fails to load.
     */
    private String errorMessage = "";
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
        notifyPropertyChanged(52);
    }

    /**
     * True while a page load started by this class is pending; it is cleared in the UI-thread
     * continuation.
     */
    private boolean isLoading = false;
    private VisiblePostItemLoader postItems;
    public OtherPostItemsViewModel(EventBus eventAggregator, PostItemStore favoritesRepository, FlagService postItemFlagService, PostItemPresenterFactory postItemViewModelFactory, ReadStateStore readStatesRepository, StringListFilter imageUrlProvider) {
        this.eventAggregator = eventAggregator;
        this.favoritesRepository = favoritesRepository;
        this.postItemViewModelFactory = postItemViewModelFactory;
        this.postItemFlagService = postItemFlagService;
        this.readStatesRepository = readStatesRepository;
        this.imageUrlProvider = imageUrlProvider;
        setDisplayName("user ads");

    }
    public String postingUri;

    @Override
    public EventBus getEventAggregator() {
        return eventAggregator;
    }

    public PostItemStore getFavoritesRepository() {
        return favoritesRepository;
    }

    public ReadStateStore getReadStatesRepository() {
        return readStatesRepository;
    }

    public FlagService getPostItemFlagService() {
        return postItemFlagService;
    }

    public StringListFilter getImageUrlProvider() {
        return imageUrlProvider;
    }

    public VisiblePostItemLoader getPostItems() {
        return postItems;
    }

    public void setPostItems(VisiblePostItemLoader value) {
        postItems = value;
    }

    public String getPostingUri() {
        return postingUri;
    }

    public PostItemPresenterFactory getPostItemViewModelFactory() {
        return postItemViewModelFactory;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean value) {
        isLoading = value;
        notifyPropertyChanged(75);
    }

    public void setupParameters(String postingUri) {
        this.postingUri = postingUri;
    }

    @Override
    public void onInitialize() {
        // The posting URI must already be set through setupParameters or initWithState, because
        // loading builds its URL from it.
        loadPostingItems();
        super.onInitialize();
    }

    public void loadPostingItems() {
        // Wraps the posting URI in a UrlHolder, then in a PagedSearchUrlProvider given the RSS
        // page size from settings, then in an RssUrlProvider. The presenter factory builds the
        // list from that outermost filter.
        var filter = new RssUrlProvider(new PagedSearchUrlProvider(new UrlHolder(this.getPostingUri()), this.getSettingsStore().getRssPostItemsPageSize()));
        var postItemsPresentersFactory = getPostItemViewModelFactory();
        var postItemsPresenters = postItemsPresentersFactory.createPresenter(filter);
        // Each call replaces the loader, so items loaded before are dropped.
        this.setPostItems(new VisiblePostItemLoader(postItemsPresenters, null, null));

        this.setIsLoading(true);

        // The continuation runs on the UI thread, so the loading and error properties change
        // there.
        this.getPostItems().loadPage(0).continueWith(loadingTask ->{
            this.setIsLoading(false);

            PageIndex newIndex = null;

            // On failure, paging is switched off, the error text is shown, and a PageIndex of the
            // current item count is returned. On success the continuation returns null.
            if (Utilities.isFaulted(loadingTask)) {
                Exception ex = loadingTask.getError();
                this.getPostItems().setHasMoreItems(false);
                this.setErrorMessage(ex.getLocalizedMessage());
                newIndex = new PageIndex(this.getPostItems().size());
            }

            return newIndex;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void loadMore() {
        // Skips the call while the loader is busy or reports no more items, so repeated triggers
        // do not start overlapping loads. For example, with 25 items loaded, the next page starts
        // at offset 25.
        if (!this.getPostItems().isLoading() && this.getPostItems().hasMore()) {
            this.setIsLoading(true);
            this.getPostItems().loadPage(this.getPostItems().size()).continueWith(loadingTask ->{
                this.setIsLoading(false);

                if (Utilities.isFaulted(loadingTask)) {
                    this.getPostItems().setHasMoreItems(false);
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void navigateToPostItem(PostItemViewModel postItem) {
        var key = "PostItemDetailsViewModel.postItemsKey";

        // The loaded items are copied into an ObservableList stored in the navigation store, and
        // the key is passed on so the details screen can look the list up.
        ObservableList<PostItemViewModel> items = new ObservableList<>(this.getPostItems());

        this.getNavigationService().getStore().putValue(key, items);
        // A final copy is needed because the anonymous HashMap initializer captures it.
        final PostItemViewModel item = postItem;
        this.getNavigationService().startActivity(PostItemDetailsViewModel.class, new HashMap<String, Object>() {
            {
                this.put("displayName", "ads details");
                this.put("postingID", item.getId());
                this.put("postItemsKey", key);
                // Also passes a one-element list holding the selected raw post.
                this.put("postItems", Arrays.asList(item.getPostItem()));
            }
        });
    }

    @Override
    public void favorite(PostItemViewModel postItem) {
        // Hidden posts cannot be favorited, and hide refuses favorites, so through these paths a
        // post is never both.
        if (postItem.getIsHidden()) {
            this.getDialogService().showMessage("Can not favorite a hidden item, please unhide it and try again", "");
            return;
        }

        postItem.setFavorite(true);
        getFavoritesRepository().addPostItem(postItem.getPostItem());

        notifyPropertyChanged(21);
        notifyPropertyChanged(31);

        // favorite posts through the field, while unfavorite uses the getter. Both send an
        // ObjectAndPostItemPair carrying this screen and the post.
        eventAggregator.post(new ObjectAndPostItemPair(this, postItem));
    }

    @Override
    public void unfavorite(PostItemViewModel postItem) {
        postItem.setFavorite(false);
        getFavoritesRepository().removePostItemById(postItem.getId());

        notifyPropertyChanged(21);
        notifyPropertyChanged(31);

        getEventAggregator().post(new ObjectAndPostItemPair(this, postItem));
    }

    public void hide(PostItemViewModel postItem) {
        // Only posts in the current list can be hidden; an index of -1 does nothing.
        int index = this.getPostItems().indexOf(postItem);

        if (index >= 0) {
            if (postItem.isFavorite()) {
                this.getDialogService().showMessage("Can not hide a favorite item, please unfavorite it and try again!", "");
                return;
            }
            // A post that is already hidden is left alone, so the store and the event bus are not
            // hit a second time.
            if (postItem.getReadState() != ReadState.hidden) {
                postItem.setReadState(ReadState.hidden);
                this.getReadStatesRepository().setReadState(postItem.getId(), postItem.getReadState());
                this.getEventAggregator().post(new ObjectAndPostItemBundle(this, postItem));
                // With hidden items shown, the item stays in the list. Otherwise it is removed at the
                // index found above.
                if (!this.getSettingsStore().isShowHiddenItems()) {
                    this.getPostItems().remove(index);
                }


                // The hint flag is set only after the message task succeeds, so the hint appears
                // again if it did not succeed.
                if (!this.getSettingsStore().isUnhideHintShown()) {
                    this.getDialogService().showMessage("To show hidden posts or unhide, you may turn on \"Show hidden listings\" switch in settings.", "").onSuccess((t) -> {
                        this.getSettingsStore().setUnhideHintShown(true);
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }
        }
    }

    @Override
    public void unhide(PostItemViewModel postItem) {
        // Only a hidden post changes, and it moves to seen rather than to unread.
        if (postItem.getReadState() == ReadState.hidden) {
            postItem.setReadState(ReadState.seen);
            this.getReadStatesRepository().setReadState(postItem.getId(), postItem.getReadState());
            this.getEventAggregator().post(new ObjectAndPostItemBundle(this, postItem));
        }
    }

    @Override
    public void showImage(PostItemViewModel postItemViewModel) {
        // The runnable reads the image URIs when it runs, so after a details load it sees the URIs
        // that load filled in.
        Runnable runnable = () -> {
            if (!postItemViewModel.getImageUris().isEmpty()) {
                var imageShowViewModel = SessionHolder.getInstance().getContainer().getImageShowViewModel();
                // Requests the huge size when the post reports a huge image, and the large size
                // otherwise.
                String size = postItemViewModel.isHasHugeImage()
                    ? ImageSizes.hugeSize
                    : ImageSizes.largeSize;

                this.getImageUrlProvider().filter(postItemViewModel.getImageUris(), size).onSuccess((imageUrlsResult) ->{
                    var imageUrls = imageUrlsResult.getResult();
                    // The viewer opens at the first image, and only when the filter returned at
                    // least one URL.
                    if (imageUrls.size() > 0) {
                        imageShowViewModel.setupParameters(imageUrls, 0);

                        this.getDialogService().showDialog(imageShowViewModel, this);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            }
        };

        // Image URIs come with the post details, so load them first when needed.
        if (!postItemViewModel.getImageUris().isEmpty() && postItemViewModel.getDetailsState() == LoadState.Loaded) {
            runnable.run();
        }
        else if (postItemViewModel.getHasImage()) {
            // Reached when details are not loaded or there are no URIs yet. If the post reports no
            // image, nothing is shown; after loading, the runnable still checks the URIs before
            // opening the viewer.
            postItemViewModel.ensureDetailsLoadedAsync().onSuccess((t)->{
                runnable.run();
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public void flagPost(PostItemViewModel postItem) {
        // The flag dialog gets the raw post and the flag service, and it is shown as a popup with
        // the two trailing arguments set to null.
        var flagViewModel = new FlagPostItemViewModel(postItem.getPostItem(), this.getPostItemFlagService());
        this.getDialogService().showPopup(flagViewModel, this, null, null);
    }

    @Override
    public String getSource(){
        return "OtherItems";
    }

    @Override
    public void showMoreMenu(PostItemViewModel postItem, Object sender) {
    }
    @Override
    public void initWithState(Map<String, Object> state){
        // Only the URI is restored; the items are reloaded from it in onInitialize rather than
        // saved.
        this.setupParameters((String)state.get("postingUri"));
    }
    @Override
    public void saveState(Map<String, Object> state){
        state.put("postingUri", this.getPostingUri());
    }
}
