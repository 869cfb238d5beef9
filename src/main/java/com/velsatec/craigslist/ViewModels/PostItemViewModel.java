package com.velsatec.craigslist.ViewModels;

import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.HttpClientException;
import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.PostItemActions;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 * View model for one post: its favorite, read/hidden and new flags, and the loading of its
 * details, reply and show-contact pages into the PostItem.
 */
public class PostItemViewModel extends LifecycleViewModel {

    /**
     * Details older than this are stale.
     */
    private static final long STALE_MILLIS = DateUtils.DAY_IN_MILLIS;

    private final PostItem postItem;
    private final PostItemActions actions;
    private final GeocodeService geocodeService;
    private final AppSettings settings;
    private final CancellationToken cancellationToken;

    private boolean favorite;
    private boolean newItem;
    private ReadState readState = ReadState.unseen;
    private LoadState detailsState = LoadState.None;
    private Task<Void> detailsTask = Task.forResult(null);
    private LoadState replyState = LoadState.None;
    private LoadState showContactState = LoadState.None;

    /**
     * cancellationToken may be null; it is handed to every load as is.
     */
    public PostItemViewModel(PostItem postItem, PostItemActions actions, GeocodeService geocodeService, AppSettings settings, CancellationToken cancellationToken) {
        this.postItem = postItem;
        this.actions = actions;
        this.geocodeService = geocodeService;
        this.settings = settings;
        this.cancellationToken = cancellationToken;
    }

    public PostItem getPostItem() {
        return postItem;
    }

    public String getId() {
        return postItem.getId();
    }

    public String getTitle() {
        return postItem.getTitle();
    }

    public URL getLink() {
        return postItem.getLink();
    }

    public String getLocation() {
        return postItem.getLocation() == null ? "" : postItem.getLocation();
    }

    /**
     * The price, or "" when the post has none.
     */
    public String getSubtitle() {
        return postItem.getPrice() == null ? "" : postItem.getPrice();
    }

    public Date getTimestamp() {
        return postItem.getTimestamp();
    }

    /**
     * The post date relative to now, e.g. "2 hours ago"; "" when unknown.
     */
    public String getPubDate() {
        Date timestamp = getTimestamp();
        return timestamp == null ? "" : DateUtils.getRelativeTimeSpanString(timestamp.getTime()).toString();
    }

    public boolean getHasImage() {
        return postItem.isHasImage() || !postItem.getImageUris().isEmpty();
    }

    public boolean isHasHugeImage() {
        return postItem.isHasHugeImage();
    }

    public List<String> getImageUris() {
        return postItem.getImageUris();
    }

    public String getThumbnail() {
        return postItem.getThumbnail() == null ? "" : postItem.getThumbnail();
    }

    /**
     * The first full image, or the thumbnail until details bring the images.
     */
    public String getThumbnailLarge() {
        return getImageUris().isEmpty() ? getThumbnail() : getImageUris().get(0);
    }

    /**
     * The thumbnail; a post with images but no thumbnail starts a details load and shows its first
     * image once loaded.
     */
    public String getEnsuredThumbnail() {
        if (getThumbnail().isEmpty() && getHasImage()) {
            ensureDetailsLoaded();
            return getImageUris().isEmpty() ? "" : getImageUris().get(0);
        }
        return getThumbnail();
    }

    /**
     * The large thumbnail; a post with images not yet listed starts a details load.
     */
    public String getEnsuredThumbnailLarge() {
        if (getImageUris().isEmpty() && getHasImage()) {
            ensureDetailsLoaded();
        }
        return getThumbnailLarge();
    }

    /**
     * The body as plain text; "" until details are loaded.
     */
    public String getDetails() {
        return postItem.getBodyHtml() == null ? "" : Html.fromHtml(postItem.getBodyHtml()).toString().trim();
    }

    /**
     * The PostDetails.html page with the attributes and body filled in. Starts a details load if
     * none has happened yet, without waiting.
     */
    public String getBodyHtml() {
        ensureDetailsLoaded();

        String template = "";
        try {
            template = ManagedPostViewModel.detailsHtmlTemplate();
        } catch (IOException e) {
            Log.e("PostItemViewModel", e.getLocalizedMessage());
        }
        if (template.isEmpty()) {
            return "";
        }

        StringBuilder attributesHtml = new StringBuilder();
        for (String attribute : postItem.getAttributes()) {
            attributesHtml.append(String.format("<div class=\"postattr\">%s</div>", attribute));
        }
        return template.replace("{POST_ATTRIBUTES}", attributesHtml.toString())
                .replace("{POST_BODY}", postItem.getBodyHtml() == null ? "" : postItem.getBodyHtml());
    }

    public String getEmail() {
        return postItem.getEmail() == null ? "" : postItem.getEmail();
    }

    public String getPhone() {
        return postItem.getPhone() == null ? "" : postItem.getPhone();
    }

    public URL getOtherPostingUri() {
        return postItem.getOtherPostingUri();
    }

    /**
     * The post's position, or null when neither details nor geocoding gave one.
     */
    public Geocoordinate getGeoPoint() {
        return postItem.getLatitude() == null || postItem.getLongitude() == null
                ? null
                : new Geocoordinate(postItem.getLatitude(), postItem.getLongitude());
    }

    public String getNote() {
        return postItem.getNote();
    }

    public void setNote(String note) {
        postItem.setNote(note);
        notifyPropertyChanged(104);
    }

    public boolean isEmailed() {
        return postItem.isEmailed();
    }

    public void setEmailed(boolean emailed) {
        postItem.setEmailed(emailed);
        notifyPropertyChanged(48);
    }

    /**
     * True once the site answered a details request with 404 or 410, or the details said so.
     */
    public boolean getIsExpired() {
        return postItem.isExpired();
    }

    public boolean isStale() {
        return System.currentTimeMillis() - postItem.getUpdated() > STALE_MILLIS;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(54);
    }

    public boolean isNewItem() {
        return newItem;
    }

    public void setNewItem(boolean newItem) {
        this.newItem = newItem;
        notifyPropertyChanged(101);
    }

    public ReadState getReadState() {
        return readState;
    }

    public void setReadState(ReadState readState) {
        this.readState = readState;
        notifyPropertyChanged(120);
        notifyPropertyChanged(119);
        notifyPropertyChanged(73);
    }

    public boolean isRead() {
        return readState == ReadState.read;
    }

    public boolean getIsHidden() {
        return readState == ReadState.hidden;
    }

    public LoadState getDetailsState() {
        return detailsState;
    }

    public void setDetailsState(LoadState detailsState) {
        this.detailsState = detailsState;
        notifyPropertyChanged(42);
        notifyPropertyChanged(90);
    }

    public boolean isLoading() {
        return detailsState == LoadState.Loading;
    }

    public LoadState getReplyState() {
        return replyState;
    }

    /**
     * Fetches and merges the details page. A failed load sets Failed and the returned task keeps
     * the error; a 404 or 410 answer marks the post expired.
     */
    public Task<Void> loadDetails() {
        setDetailsState(LoadState.Loading);
        return detailsTask = actions.loadDetails(postItem, cancellationToken).continueWithTask(task -> {
            if (task.isFaulted()) {
                if (task.getError() instanceof HttpClientException) {
                    int status = ((HttpClientException) task.getError()).getHttpResult().getStatusCode();
                    if (status == 404 || status == 410) {
                        postItem.setExpired(true);
                    }
                }
                setDetailsState(LoadState.Failed);
            } else if (task.isCancelled()) {
                setDetailsState(LoadState.None);
            } else {
                notifyChange();
                notifyPropertyChanged(11);
                notifyPropertyChanged(60);
                notifyPropertyChanged(67);
                notifyPropertyChanged(159);
                setDetailsState(LoadState.Loaded);
            }
            return task;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Loads details only from None and only when a link exists, and waits for a load in progress;
     * a failed load is not retried here.
     */
    public Task<Void> ensureDetailsLoadedAsync() {
        if (detailsState == LoadState.None && getLink() != null) {
            return loadDetails();
        }
        return detailsState == LoadState.Loading ? detailsTask : Task.forResult(null);
    }

    public void ensureDetailsLoaded() {
        ensureDetailsLoadedAsync();
    }

    /**
     * Forgets every loaded page state and loads the details again.
     */
    public void resetAndEnsureLoaded() {
        replyState = LoadState.None;
        showContactState = LoadState.None;
        setDetailsState(LoadState.None);
        ensureDetailsLoaded();
    }

    /**
     * Loads the reply page (after the details, which give its address) once.
     */
    public Task<Void> ensureReplyLoaded() {
        if (replyState != LoadState.None) {
            return Task.forResult(null);
        }
        replyState = LoadState.Loading;
        return ensureDetailsLoadedAsync()
                .onSuccessTask(task -> actions.loadReply(postItem, cancellationToken))
                .continueWithTask(task -> {
                    replyState = task.isFaulted() ? LoadState.Failed : LoadState.Loaded;
                    notifyChange();
                    return task;
                }, Task.UI_THREAD_EXECUTOR);
    }

    public Task<Void> retryReplyLoad() {
        replyState = LoadState.None;
        return ensureReplyLoaded();
    }

    /**
     * Loads the show-contact page (after the details, which give its address) once.
     */
    public Task<Void> ensureShowContactLoaded() {
        if (showContactState != LoadState.None) {
            return Task.forResult(null);
        }
        showContactState = LoadState.Loading;
        return ensureDetailsLoadedAsync()
                .onSuccessTask(task -> actions.loadShowContact(postItem, cancellationToken))
                .continueWithTask(task -> {
                    showContactState = task.isFaulted() ? LoadState.Failed : LoadState.Loaded;
                    notifyChange();
                    return task;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * After the details, geocodes the post's location when the details gave no position.
     */
    public Task<Void> ensureGeoPointLoaded() {
        return ensureDetailsLoadedAsync().onSuccessTask(task -> {
            if (getGeoPoint() != null || getLocation().isEmpty()) {
                return Task.forResult(null);
            }
            return geocodeService.geocodeAddress(getLocation()).onSuccess(geocoded -> {
                postItem.setCoordinate(geocoded.getResult());
                notifyPropertyChanged(60);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        });
    }
}
