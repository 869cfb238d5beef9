/*
 * Backs the detail screen for one listing shown inside a list of listings that the user can step
 * through. The current item lives in postItem. setPostItem starts contact prefetches according to
 * the settings and arms an 800 ms timer; when it fires, readSignalTimerTick marks the item read,
 * saves that state and posts an event. Favorite, hide, note and reply actions change the item view
 * model, write to the favorites or read-state store, and post ObjectAndPostItemPair or
 * ObjectAndPostItemBundle events on the event bus. initWithState rebuilds the list from navigation
 * state and passes it to setupParameters, which sets the collection before the item.
 */
package com.velsatec.craigslist.ViewModels;

import android.util.Pair;

import com.velsatec.craigslist.Common.ImageSizes;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.AdsFlag;
import com.velsatec.craigslist.DataModel.ContactFetchMode;
import com.velsatec.craigslist.DataModel.ItemDetailsDisplayMode;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.DataModel.ShowToastEvent;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.KeyValueStore;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.Restorable;
import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.StringListFilter;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.Shared.ObjectAndPostItemPair;
import com.velsatec.craigslist.Shared.ObjectAndPostItemBundle;
import com.velsatec.craigslist.Views.PopupDialog;
import com.velsatec.craigslist.tasks.ObservableList;

import fj.P;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import java8.util.stream.StreamSupport;

/**
 * Implements Stateful so the screen can be rebuilt from the map written by saveState and read back
 * by initWithState.
 */
public class PostItemDetailsViewModel extends ScreenViewModelBase implements Stateful {
    private PostItemViewModel postItem;
    private PostItem model;
    /**
     * Holds at most one pending read-signal timer. It is cancelled and cleared whenever the
     * current item changes and again after each tick.
     */
    private Timer readSignalTimer;
    /**
     * Becomes true only through the constructor's asynchronous capability check. Until that check
     * completes, or if it is skipped, it stays false.
     */
    private boolean adsEnabled = false;

    /**
     * Turned off while the copy popup is open and turned back on when the popup's task finishes.
     */
    boolean canCopy = false;
    private final SessionManager deviceTaskService;
    private final FlagService postItemFlagService;
    private final EventBus eventAggregator;
    /**
     * Not final, unlike the other services, because setFavoritesRepository can replace it after
     * construction.
     */
    private PostItemStore favoritesRepository;
    private final ReadStateStore readStatesRepository;
    private final ScreenController licenseService;
    private final PostItemActionsFactory detailsServiceFactory;
    private final HttpClientFactory httpClientFactory;
    private final GeocodeService mapService;
    private final AvailabilityChecker capabilitiesService;
    private final StringListFilter imageUrlProvider;

    public SessionManager getDeviceTaskService() {
        return deviceTaskService;
    }

    public FlagService getPostItemFlagService() {
        return postItemFlagService;
    }

    @Override
    public EventBus getEventAggregator() {
        return eventAggregator;
    }

    public PostItemStore getFavoritesRepository() {
        return favoritesRepository;
    }

    public void setFavoritesRepository(PostItemStore favoritesRepository) {
        this.favoritesRepository = favoritesRepository;
    }

    public ReadStateStore getReadStatesRepository() {
        return readStatesRepository;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }

    public PostItemActionsFactory getDetailsServiceFactory() {
        return detailsServiceFactory;
    }

    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    public GeocodeService getMapService() {
        return mapService;
    }

    public AvailabilityChecker getCapabilitiesService() {
        return capabilitiesService;
    }

    public StringListFilter getImageUrlProvider() {
        return imageUrlProvider;
    }

    private String postItemCollectionID;
    private ObservableList<PostItemViewModel> postItemCollection;

    public String getPostItemCollectionID() {
        return postItemCollectionID;
    }

    public void setPostItemCollectionID(String postItemCollectionID) {
        this.postItemCollectionID = postItemCollectionID;
    }

    public ObservableList<PostItemViewModel> getPostItemCollection() {
        return postItemCollection;
    }

    /**
     * Returns the same collection reference, typed for data binding so layouts can bind to it
     * directly.
     */
    public android.databinding.ObservableList<PostItemViewModel> getPostItems() {
        return postItemCollection;
    }

    /**
     * Replaces the list reference and raises several binding notifications so that list-dependent
     * bindings re-read their values.
     */
    public void setPostItemCollection(ObservableList<PostItemViewModel> postItemCollection) {
        this.postItemCollection = postItemCollection;
        notifyPropertyChanged(109);
        notifyPropertyChanged(112);
        notifyPropertyChanged(65);
        notifyPropertyChanged(108);
    }

    private String postItemID;

    public String getPostItemID() {
        return postItemID;
    }

    public void setPostItemID(String postItemID) {
        this.postItemID = postItemID;
    }

    public PostItem getModel() {
        return model;
    }

    public void setModel(PostItem model) {
        this.model = model;
    }

    public Timer getReadSignalTimer() {
        return readSignalTimer;
    }

    public void setReadSignalTimer(Timer readSignalTimer) {
        this.readSignalTimer = readSignalTimer;
    }

    public PostItemViewModel getPostItem() {
        return postItem;
    }

    /**
     * The identity check means re-selecting the current item restarts neither the prefetches nor
     * the read timer.
     */
    public void setPostItem(PostItemViewModel postItem) {
        if (this.postItem != postItem) {
            this.postItem = postItem;
            notifyPropertyChanged(108);
            notifyPropertyChanged(20);
            notifyPropertyChanged(26);
            notifyPropertyChanged(25);
            notifyPropertyChanged(23);
            notifyPropertyChanged(24);
            if (this.postItem != null) {
                // Runs after the geo point loads. A favorite whose details are not yet Loaded
                // marks the favorites store dirty, so the favorite's stored copy is flagged as
                // changed.
                postItem.ensureGeoPointLoaded().onSuccess(task -> {
                    if (this.postItem.isFavorite() && this.postItem.getDetailsState() != LoadState.Loaded)
                        getFavoritesRepository().setDirty(true);
                    return null;
                }, bolts.Task.UI_THREAD_EXECUTOR);
                // The three mode checks are plain equality tests, so at most one branch runs.
                // PrefetchAll loads both reply and contact, and any other mode prefetches nothing
                // here.
                if (getSettingsStore().getContactFetchMode() == ContactFetchMode.PrefetchAll) {
                    postItem.ensureReplyLoaded();
                    postItem.ensureShowContactLoaded();
                }
                if (getSettingsStore().getContactFetchMode() == ContactFetchMode.PrefetchReply)
                    postItem.ensureReplyLoaded();
                if (getSettingsStore().getContactFetchMode() == ContactFetchMode.PrefetchShowContact)
                    postItem.ensureShowContactLoaded();
            }
            // Cancels and purges the previous item's timer before a new one may be armed, so there
            // is never more than one timer.
            if (getReadSignalTimer() != null) {
                getReadSignalTimer().cancel();
                getReadSignalTimer().purge();
                setReadSignalTimer(null);
            }

            if (getPostItem() != null &&
                    getPostItem().getReadState() != ReadState.read &&
                    getPostItem().getReadState() != ReadState.hidden) {
                // java.util.Timer fires on its own background thread. The tick is therefore hopped
                // onto the UI thread through a completed bolts task continued on
                // UI_THREAD_EXECUTOR. For example, an unread item that stays current for 800 ms
                // gets marked read.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        bolts.Task.forResult((Object) null).onSuccessTask(task -> {
                            readSignalTimerTick();
                            return task;
                        }, bolts.Task.UI_THREAD_EXECUTOR);
                    }
                }, 800L);
                setReadSignalTimer(timer);
            }
        }
    }

    /**
     * Items with an empty id are not written. Otherwise the store records the item's current read
     * state under its id.
     */
    public void updatePostItemReadState(PostItemViewModel model) {
        if (!model.getId().isEmpty())
            getReadStatesRepository().setReadState(model.getId(), model.getReadState());
    }

    public PostItemDetailsViewModel(EventBus eventAggregator, SessionManager deviceTaskService,
                                    FlagService postItemFlagService, PostItemStore favoritesRepository,
                                    ScreenController licenseService, PostItemActionsFactory detailsServiceFactory,
                                    HttpClientFactory httpClientFactory, GeocodeService mapService,
                                    ReadStateStore readStatesRepository, AvailabilityChecker capabilitiesService,
                                    StringListFilter imageUrlProvider) {
        // Only stores the injected services. The state fields below are then initialised to empty
        // values rather than null.
        this.deviceTaskService = deviceTaskService;
        this.postItemFlagService = postItemFlagService;
        this.eventAggregator = eventAggregator;
        this.favoritesRepository = favoritesRepository;
        this.readStatesRepository = readStatesRepository;
        this.licenseService = licenseService;
        this.detailsServiceFactory = detailsServiceFactory;
        this.httpClientFactory = httpClientFactory;
        this.mapService = mapService;
        this.capabilitiesService = capabilitiesService;
        this.imageUrlProvider = imageUrlProvider;

        postItemID = "";
        postItemCollectionID = "";
        postItemCollection = new ObservableList<>();
        // Ads are checked only when the settings' ads flag includes this view and
        // licenseService.canNavigateBack() is false. The asynchronous result is cast to boolean
        // and applied on the UI thread.
        if (getSettingsStore().getAdsFlag().contains(AdsFlag.PostItemDetailsView)
                && !licenseService.canNavigateBack())
            capabilitiesService.isAvailable().onSuccess(task -> {
                setIsAdsEnabled((boolean)task.getResult());
                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    public boolean getIsAdsEnabled() {
        return adsEnabled;
    }

    public void setIsAdsEnabled(boolean value) {
        adsEnabled = value;
        notifyPropertyChanged(70);
    }

    /**
     * Rechecks the state at tick time because the user may have hidden or read the item during the
     * 800 ms delay. Whatever the outcome, the timer is then torn down.
     */
    public void readSignalTimerTick() {
        if (getPostItem() != null &&
                getPostItem().getReadState() != ReadState.read &&
                getPostItem().getReadState() != ReadState.hidden) {
            getPostItem().setReadState(ReadState.read);
            updatePostItemReadState(postItem);
            // Posts this view model together with the changed item so listeners can refresh that
            // row.
            getEventAggregator().post(new ObjectAndPostItemBundle(this, postItem));
        }
        if (getReadSignalTimer() != null) {
            getReadSignalTimer().cancel();
            getReadSignalTimer().purge();
            setReadSignalTimer(null);
        }
    }

    /**
     * The collection is set first so that list-dependent bindings already see the new list when
     * setPostItem raises its notifications. postItem must be non-null because its model is read
     * right after.
     */
    public void setupParameters(PostItemViewModel postItem, ObservableList<PostItemViewModel> postItems) {
        setPostItemCollection(postItems);
        setPostItem(postItem);
        setModel(postItem.getPostItem());
    }

    /**
     * Only when a model is already set, the navigation store holds an entry under postItemID, and
     * a collection id is present, is that stored item re-applied. It is applied with a null
     * collection, before the base initialisation runs.
     */
    @Override
    public void onInitialize() {
        KeyValueStore navigationStore = getNavigationService().getStore();
        if (getModel() != null && navigationStore.containsKey(getPostItemID())) {
            PostItemViewModel postItem = (PostItemViewModel) navigationStore.getValue(getPostItemID());
            if (!getPostItemCollectionID().isEmpty())
                setupParameters(postItem, null);
        }
        super.onInitialize();
    }

    public ItemDetailsDisplayMode getDisplayMode() {
        return getSettingsStore().getDetailsDisplayMode();
    }

    public void goSplit() {
        Utilities.debugAssert(false);
    }

    public void goFilled() {
        Utilities.debugAssert(false);
    }

    /**
     * False when no item is selected. Otherwise true only for an item that is neither hidden nor a
     * favorite.
     */
    public boolean getCanFavoriteOrHide() {
        return getPostItem() != null && !getPostItem().getIsHidden() && !getPostItem().isFavorite();
    }

    /**
     * The event is logged even when no item is selected. A hidden item is refused with a message
     * and is not favorited.
     */
    public void favorite() {
        getEventLogger().getTracker().logEvent("favorite_post");
        if (getPostItem() != null) {
            if (getPostItem().getIsHidden())
                getDialogService().showMessage("Can not favorite a hidden item, please unhide it and try again", "");
            else {
                getPostItem().setFavorite(true);
                // Stores the underlying PostItem model, not the view model, while the event and
                // the toast carry the view model and its title.
                getFavoritesRepository().addPostItem(getPostItem().getPostItem());
                getEventAggregator().post(new ObjectAndPostItemPair(this, getPostItem()));

                ShowToastEvent event = new ShowToastEvent("Favorite added", getPostItem().getTitle());
                eventAggregator.post(event);
                // A successful favorite may also lead to the rate prompt.
                Utilities.maybeShowRatePrompt(this);
            }
        }
    }

    /**
     * Dereferences the current item without a check, so callers must ensure one is set, as
     * toggleFavorite does. It removes the favorite by id and, unlike favorite, never shows the
     * rate prompt.
     */
    public void unfavorite() {
        getEventLogger().getTracker().logEvent("unfavorite_post");

        getPostItem().setFavorite(false);
        getFavoritesRepository().removePostItemById(getPostItem().getId());
        getEventAggregator().post(new ObjectAndPostItemPair(this, getPostItem()));

        ShowToastEvent event = new ShowToastEvent("Favorite removed", getPostItem().getTitle());
        eventAggregator.post(event);
    }

    public void toggleFavorite() {
        if (getPostItem() != null) {
            if (getPostItem().isFavorite())
                unfavorite();
            else
                favorite();
        }
    }

    /**
     * The dialog is pre-filled with the current note. Only if the dialog reports saved is the note
     * replaced and the favorites store marked dirty; cancelling leaves the note unchanged.
     */
    public void editNote(final Object anchor) {
        getEventLogger().getTracker().logEvent("edit_note");
        final EditNoteViewModel editNoteDlg = SessionHolder.getInstance().getContainer().editNoteViewModel();
        editNoteDlg.setNote(getPostItem().getNote());
        getDialogService().showPopup(editNoteDlg, this, null, null).onSuccess(task -> {
            if (editNoteDlg.isSaved()) {
                getPostItem().setNote(editNoteDlg.getNote());
                getFavoritesRepository().setDirty(true);
            }
            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * When the reply state is still None, the first call only starts loading the reply data and
     * sends nothing. A later call either asks the user to wait while the email address is empty or
     * opens the email composer.
     */
    public void replyMail() {
        if (getPostItem().getReplyState() == LoadState.None)
            getPostItem().ensureReplyLoaded();
        else {
            getEventLogger().getTracker().logEvent("send_email");
            if (getPostItem().getEmail().isEmpty())
                getDialogService().showMessage("Please wait and try again, we are loading the reply email address.", "Please wait");
            else {
                // The post link appears twice in the HTML body, once as the href and once as the
                // visible text. The continuation treats task.getResult() as a boolean success flag.
                getDeviceTaskService().sendEmail(getPostItem().getTitle(),
                        String.format("<br /><a href=\"%s\">%s</a><br /><br /><br />" +
                                        "<font color=\"grey\">Sent from CPlus for Craigslist app" + " <br />" +
                                        "| <a href=\"%s\">iOS</a>" + " | <a href=\"%s\">Android</a> |</font>",
                                getPostItem().getLink().toString(),
                                getPostItem().getLink().toString(),
                                "http://appstore.com/cplusforcraigslist",
                                "https://play.google.com/store/apps/details?id=com.example.craigslist&hl=en"),
                        getPostItem().getEmail(), "", "").onSuccess(task -> {
                    // On success, the post is auto-favorited when that setting is on and it is not
                    // already a favorite, and the notice about this is shown until it has been
                    // dismissed once. The emailed flag is set and persisted only on its first
                    // change. The rate prompt is considered whether or not sending succeeded.
                    if ((boolean)task.getResult()) {
                        if (!getPostItem().isFavorite() && getSettingsStore().getAutomaticallyFavoriteAfterReply()) {
                            favorite();
                            if (!getSettingsStore().isAutoFavoriteNoticeShown()) {
                                getDialogService().showMessage("Emailed posts are automatically favorited and shown in main page by default. You may turn it off in settings.", "").onSuccess(task2 -> {
                                    getSettingsStore().setAutoFavoriteNoticeShown(true);
                                    return null;
                                }, bolts.Task.UI_THREAD_EXECUTOR);
                            }
                        }
                        if (!getPostItem().isEmailed()) {
                            getPostItem().setEmailed(true);
                            getFavoritesRepository().setDirty(true);
                        }
                    }
                    Utilities.maybeShowRatePrompt(this);
                    return null;
                }, bolts.Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    public boolean isCanCopy() {
        return canCopy;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
        notifyPropertyChanged(17);
    }

    /**
     * Each P3 triple holds a row label, a subtitle to display, and the text to copy. Triples whose
     * copy text is empty are dropped. For example, with no phone the rows are Email, Web link,
     * Title and Title & body. Title & body is never dropped because its format always adds two
     * newlines.
     */
    public void copy(final Object anchor) {
        if (getPostItem() != null) {
            fj.P3[] arr = {P.p("Email", getPostItem().getEmail(),
                            getPostItem().getEmail()),
                    P.p("Phone", getPostItem().getPhone(),
                            getPostItem().getPhone()),
                    P.p("Web link", getPostItem().getLink().toString(),
                            getPostItem().getLink().toString()),
                    P.p("Title", "",
                            getPostItem().getTitle()),
                    P.p("Title & body", "",
                            String.format("%s\n\n%s", getPostItem().getTitle(), getPostItem().getDetails()))
            };
            List rows = new ArrayList<>();
            for (fj.P3 entry : arr) {
                if (!((String)entry._3()).isEmpty()) {
                    Pair<String,String> displayPair = Pair.create((String)entry._1(), (String)entry._2());
                    // Each row's lambda captures its own loop entry, so tapping a row copies that
                    // row's third element.
                    rows.add(new ActionRow(displayPair, () -> getDeviceTaskService().copyToClipboard((String)entry._3())));
                }
            }
            MenuPopupViewModel copyPopup = new MenuPopupViewModel(rows);
            copyPopup.setDisplayName("Copy");
            // Copying is disabled while the popup is shown. continueWith runs on success or
            // failure, so it is always re-enabled.
            setCanCopy(false);
            getDialogService().showPopup(copyPopup, this, anchor, null).continueWith(task -> {
                setCanCopy(true);
                return task;
            });
        }
    }

    /**
     * The flag dialog works on the underlying PostItem and the flag service, and is positioned by
     * anchor.
     */
    public void flagPost(final Object anchor) {
        getEventLogger().getTracker().logEvent("flag_post");
        FlagPostItemViewModel dlg = new FlagPostItemViewModel(getPostItem().getPostItem(), getPostItemFlagService());
        getDialogService().showPopup(dlg, this, anchor, null);
    }

    /**
     * The SMS body is the title and the post link, each followed by a newline, sent to the
     * listing's phone number.
     */
    public void replySms() {
        getEventLogger().getTracker().logEvent("send_sms");
        getDeviceTaskService().sendTextMessage(String.format("%s\n%s\n", getPostItem().getTitle(),
                getPostItem().getLink().toString()), getPostItem().getPhone());
    }

    public void callPhone() {
        getEventLogger().getTracker().logEvent("call_phone");
        getDeviceTaskService().dialPhone(getPostItem().getPhone(), null);
    }

    public void viewOriginalPost() {
        getEventLogger().getTracker().logEvent("view_original");
        getDeviceTaskService().openInBrowser(getPostItem().getLink());
    }

    public void toggleHide() {
        if (getPostItem() != null) {
            if (getPostItem().getIsHidden())
                unhide();
            else
                hide();
        }
    }

    public boolean getHasMultipleItems() {
        return postItemCollection.size() > 1;
    }

    /**
     * Compares references against the first entry of the list, so the first item can never move to
     * a previous one.
     */
    public boolean getCanMoveToPrevious() {
        return getPostItemCollection().size() > 1 && getPostItemCollection().get(0) != getPostItem();
    }

    public boolean getCanMoveToNext() {
        return getPostItemCollection().size() > 1
                && getPostItemCollection().get(getPostItemCollection().size() - 1) != getPostItem();
    }

    /**
     * Walks backwards from the current index, skipping entries that implement Restorable. For
     * example, in [A, R, B] with B current, index 1 is skipped and A at 0 becomes current. If
     * every earlier entry is Restorable, or the current item is not in the list, nothing changes.
     */
    void moveToPrevious() {
        if (getPostItemCollection().size() >= 1) {
            int index = getPostItemCollection().indexOf(getPostItem());

            if (index >= 0) {
                --index;
                while (index >= 0 && getPostItemCollection().get(index) instanceof Restorable)
                    --index;

                if (index >= 0)
                    moveTo(index);
            }
        }
    }

    /**
     * Mirror of moveToPrevious. In [A, B, R] with B current, index 2 is skipped, the index reaches
     * 3, which equals the size, and the current item stays B.
     */
    void moveToNext() {
        if (getPostItemCollection().size() >= 1) {
            int index = getPostItemCollection().indexOf(getPostItem());

            if (index >= 0) {
                ++index;
                while (index < getPostItemCollection().size() && getPostItemCollection().get(index) instanceof Restorable)
                    ++index;

                if (index < getPostItemCollection().size())
                    moveTo(index);
            }
        }
    }

    /**
     * Goes through setPostItem, so the new item gets the prefetches and the read timer.
     */
    public void moveTo(int index) {
        setPostItem(getPostItemCollection().get(index));
    }

    /**
     * Acts only on a hidden item. Unhiding sets the item to read, not unread, then saves the state
     * and notifies listeners.
     */
    public void unhide() {
        getEventLogger().getTracker().logEvent("unhide_post");

        if (getPostItem() != null &&
                getPostItem().getReadState() == ReadState.hidden) {
            getPostItem().setReadState(ReadState.read);
            updatePostItemReadState(getPostItem());

            getEventAggregator().post(new ObjectAndPostItemBundle(this, getPostItem()));
            notifyPropertyChanged(20);
        }
    }

    /**
     * Favorites cannot be hidden and get a message instead. Otherwise the item is marked hidden,
     * the state is saved, and an event is posted before any list changes.
     */
    public void hide() {
        getEventLogger().getTracker().logEvent("hide_post");
        if (getPostItem() != null && getPostItem().getReadState() != ReadState.hidden) {
            if (getPostItem().isFavorite())
                getDialogService().showMessage("Can not hide a favorite item, please unfavorite it and try again!", "");
            else {
                getPostItem().setReadState(ReadState.hidden);
                updatePostItemReadState(getPostItem());

                getEventAggregator().post(new ObjectAndPostItemBundle(this, getPostItem()));

                // When hidden items are not shown, the index is captured before moving, so the
                // removal targets the hidden item. For example, hiding B in [A, B, C] makes C
                // current and then removes index 1, leaving [A, C]. The code prefers the next
                // item, then the previous one, and closes the screen when neither exists.
                if (!getSettingsStore().isShowHiddenItems()) {
                    final int index = getPostItemCollection().indexOf(getPostItem());
                    if (index >= 0) {
                        if (getCanMoveToNext()) {
                            moveToNext();
                            getPostItemCollection().remove(index);
                        } else if (getCanMoveToPrevious()) {
                            moveToPrevious();
                            getPostItemCollection().remove(index);
                        } else
                            super.close();
                        notifyPropertyChanged(26);
                        notifyPropertyChanged(25);
                    }
                } else
                    notifyPropertyChanged(20);

                // The hint about showing hidden listings appears after each hide until it has been
                // dismissed once.
                if (!getSettingsStore().isUnhideHintShown()) {
                    getDialogService().showMessage("To show hidden posts or unhide, you may turn on \"Show hidden listings\" switch in settings.", "").onSuccess(task -> {
                        getSettingsStore().setUnhideHintShown(true);
                        return null;
                    }, bolts.Task.UI_THREAD_EXECUTOR);
                }
            }
        }
    }

    public void share() {
        if (getPostItem() != null)
            getDeviceTaskService().share(getPostItem().getTitle(), getPostItem().getLink().toString());
    }

    /**
     * Without a geo point an address error message is shown. Otherwise the map dialog opens with a
     * full-screen, no-title theme passed through the popup arguments.
     */
    public void showMap() {
        getEventLogger().getTracker().logEvent("show_map");
        if (getPostItem().getGeoPoint() != null) {
            MapShowViewModel mapDlg = SessionHolder.getInstance().getContainer().mapShowViewModel();
            mapDlg.setPostItem(getPostItem());
            getDialogService().showDialog(mapDlg, this, new HashMap<String, Object>() {{
                put(PopupDialog.PopupArgs.styleKey, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            }});
        } else
            getDialogService().showMessage("We can't find an address for this ads", "Address error");
    }

    /**
     * The tapped URI picks the start index, or 0 if it is not in the list. Huge or large size URLs
     * are produced asynchronously. The dialog opens only if the filtered list is long enough. For
     * example, tapping the second of three images gives index 1, and a filter result of one URL
     * shows nothing.
     */
    public void showImage(final String imageUri) {
        getEventLogger().getTracker().logEvent("show_image");
        if (getPostItem() != null && !getPostItem().getImageUris().isEmpty()) {
            final ImageShowViewModel imgDlg = SessionHolder.getInstance().getContainer().imageShowViewModel();
            final int indexOf = getPostItem().getImageUris().indexOf(imageUri);
            final int selectedIndex = (indexOf == -1) ? 0 : indexOf;
            final String imageSize = postItem.isHasHugeImage() ? ImageSizes.hugeSize : ImageSizes.largeSize;
            getImageUrlProvider().filter(getPostItem().getImageUris(), imageSize).onSuccess(task -> {
                List<String> items = task.getResult();
                if (items.size() > selectedIndex) {
                    imgDlg.setupParameters(items, selectedIndex);
                    getDialogService().showDialog(imgDlg, this);
                }
                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Opens the other-posts screen, passing the URI as a string under the "postingUri" key.
     */
    public void showOtherPosts() {
        if (getPostItem() != null && getPostItem().getOtherPostingUri() != null) {
            getEventLogger().getTracker().logEvent("show_other_posts");
            final String postingUri = getPostItem().getOtherPostingUri().toString();
            navigationService.startActivity(OtherPostItemsViewModel.class, new HashMap<String, Object>() {{
                put("postingUri", postingUri);
            }});
        }
    }

    /**
     * Like the contact loaders below, a successful load marks the favorites store dirty only for
     * favorites.
     */
    public void loadReply() {
        if (getPostItem() != null) {
            getPostItem().ensureReplyLoaded().onSuccess(task -> {
                if (getPostItem().isFavorite())
                    getFavoritesRepository().setDirty(true);
                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * A fault from the retry passes through onSuccess to continueWith. There the message is shown
     * only when the reply state ended as Failed.
     */
    public void reloadReply() {
        if (getPostItem() != null) {
            getEventLogger().getTracker().logEvent("show_contact");
            getPostItem().retryReplyLoad().onSuccess(task -> {
                if (getPostItem().isFavorite())
                    getFavoritesRepository().setDirty(true);
                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR).continueWith(task ->  {
                if (Utilities.isFaulted(task)) {
                    if (getPostItem().getReplyState() == LoadState.Failed)
                        getDialogService().showMessage("We are unable to load contact information. It can be a network connection " +
                                "issue, or the author of this post has not given any contact information.", "Missing contact information");
                }
                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);

        }
    }

    public void loadShowContact() {
        if (getPostItem() != null) {
            getEventLogger().getTracker().logEvent("show_inline_contact");
            getPostItem().ensureShowContactLoaded().onSuccess(task -> {
                if (postItem.isFavorite())
                    getFavoritesRepository().setDirty(true);
                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    public void reload() {
        if (getPostItem() != null)
            getPostItem().resetAndEnsureLoaded();
    }

    /**
     * An actions service on an anonymous HTTP client is created first. The list is reused from the
     * navigation store when "postItemsKey" names a stored entry; otherwise the saved PostItem
     * models under "postItems" are mapped to fresh view models using that service. The item whose
     * id equals "postingID" must be in the list, since its index is used directly.
     */
    @Override
    public void initWithState(Map<String, Object> state) {
        PostItemActions detailsService = detailsServiceFactory.createActions(httpClientFactory.getAnonymousClient());
        String postItemID = (String)state.get("postingID");
        List<PostItem> models;
        final String postItemsKey = state.containsKey("postItemsKey") ? (String)state.get("postItemsKey") : null;
        ObservableList<PostItemViewModel> postItems;
        if (postItemsKey != null && getNavigationService().getStore().containsKey(postItemsKey))
            postItems = (ObservableList<PostItemViewModel>) getNavigationService().getStore().getValue(postItemsKey);
        else {
            models = (List<PostItem>)state.get("postItems");
            postItems = new ObservableList<>((List<PostItemViewModel>) StreamSupport.stream(models)
                    .map((java8.util.function.Function<PostItem, PostItemViewModel>) item -> item.toPostItemViewModel(detailsService, getMapService(), getSettingsStore(), null))
                    .collect(java8.util.stream.Collectors.toList()));
        }
        int index = Utilities.findIndex(postItems, model -> model.getId().equals(postItemID));
        setDisplayName((String)state.get("displayName"));
        setupParameters(postItems.get(index), postItems);
    }

    /**
     * Only the current item's model is saved, as a one-element list. Restoring without a
     * "postItemsKey" therefore gives a single-item collection.
     */
    @Override
    public void saveState(Map<String, Object> state) {
        state.put("displayName", getDisplayName());
        state.put("postingID", getPostItem().getId());
        state.put("postItems", Arrays.asList(getPostItem().getPostItem()));
    }
}
