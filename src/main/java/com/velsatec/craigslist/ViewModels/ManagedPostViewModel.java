/*
 * Wraps a ManagedPost for data binding. Most properties read and write straight through to the
 * model. getState reports a deleted post with no action forms as Flagged, and getBodyHtml merges
 * attributes and body into a shared HTML asset template. On first read, getBodyHtml also starts
 * loading details. loadDetailsAsync asks the PostSaver to fill the model and moves detailsState
 * from Loading to Loaded or Failed, raising change notifications on the UI thread.
 */
package com.velsatec.craigslist.ViewModels;

import android.util.Log;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.HtmlForm;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.DataModel.ManagedPostStatus;
import com.velsatec.craigslist.DataModel.ManagedPostVisualState;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.MainApplication;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * View model for a single managed post
 */
public class ManagedPostViewModel extends LifecycleViewModel {

    /**
     * Used only by loadDetailsAsync, which passes the wrapped model to it for filling in.
     */
    private PostSaver postDetailsLoader;

    private ManagedPostVisualState visualState = ManagedPostVisualState.normal;

    private CancellationToken cancellationToken;

    public ManagedPostVisualState getVisualState() {
        return visualState;
    }

    /**
     * Notifies on every call, even when the value is unchanged.
     */
    public void setVisualState(ManagedPostVisualState value) {
        visualState = value;
        notifyPropertyChanged(168);
    }

    private ManagedPost managedPost;

    public ManagedPost getManagedPost() {
        return managedPost;
    }

    public void setManagedPost(ManagedPost value) {
       this.managedPost = value;
    }

    /**
     * cancellationToken may be null (the two-argument constructor passes null). It is handed to
     * loadDetails as is.
     */
    public ManagedPostViewModel(ManagedPost model, PostSaver postDetailsLoader, CancellationToken cancellationToken) {
        this.managedPost = model;
        this.postDetailsLoader = postDetailsLoader;
        this.cancellationToken = cancellationToken;
    }

    public ManagedPostViewModel(ManagedPost model, PostSaver postDetailsLoader) {
        this(model, postDetailsLoader, null);
    }

    public String getTitle() {
        return managedPost.getTitle();
    }

    public void setTitle(String value) { managedPost.setTitle(value); }

    public String getSubtitle() {
        return managedPost.getSubtitle(); }

    public void setSubtitle(String value) {
        managedPost.setSubtitle(value); }

    public URL getLink() {
        return managedPost.getLink();
    }

    public void setLink(URL value) {
        managedPost.setLink(value);
    }

    public String getId() {
        return managedPost.getId();
    }

    public void setId(String value) {
        managedPost.setId(value);
    }

    public String getArea() {
        return managedPost.getArea();
    }

    public void setArea(String value) {
        managedPost.setArea(value);
    }

    public String getCategory() {
        return managedPost.getCategory();
    }

    public void setCategory(String value) {
        managedPost.setCategory(value);
    }

    public String getDate() {
        return managedPost.getDate();
    }

    public void setDate(String value) {
        managedPost.setDate(value);
    }

    public String getRenewDate() { return managedPost.getRenewDate(); }

    public void setRenewDate(String value) { managedPost.setRenewDate(value); }

    public boolean isRenewed() {
        // The renew date must be non-null; an empty string means the post was not renewed.
        return !getRenewDate().isEmpty();
    }

    public String getState() {
        // For example, state "Deleted" with all five forms null reports "Flagged". A deleted post
        // that still has an undelete form reports "Deleted".
        return managedPost.getState().equals(ManagedPostStatus.Deleted.name())
                && getEditForm() == null
                && getDeleteForm() == null
                && getUndeleteForm() == null
                && getRepostForm() == null
                && getRenewForm() == null
            ? ManagedPostStatus.Flagged.name()
            : managedPost.getState();
    }

    public void setState(String value) { managedPost.setState(value); }

    public HtmlForm getEditForm() { return managedPost.getEditForm(); }

    public void setEditForm(HtmlForm value) { managedPost.setEditForm(value); }

    public HtmlForm getDeleteForm() { return managedPost.getDeleteForm(); }

    public void setDeleteForm(HtmlForm value) { managedPost.setDeleteForm(value); }

    public HtmlForm getUndeleteForm() { return managedPost.getUndeleteForm(); }

    public void setUndeleteForm(HtmlForm value) { managedPost.setUndeleteForm(value); }

    public HtmlForm getRepostForm() { return managedPost.getRepostForm(); }

    public void setRepostForm(HtmlForm value) { managedPost.setRepostForm(value); }

    public HtmlForm getRenewForm() { return managedPost.getRenewForm(); }

    public void setRenewForm(HtmlForm value) { managedPost.setRenewForm(value); }

    /**
     * Static cache shared by all instances, filled on first use by detailsHtmlTemplate.
     */
    public static String __detailsHtmlTemplate;

    public static String detailsHtmlTemplate() throws IOException {
        // Read once from the app's assets as UTF-8. If reading throws, the cache stays null and
        // the next call tries again.
        if (__detailsHtmlTemplate == null) {
            InputStream fis = MainApplication.getAppContext().getAssets().open("PostDetails.html");
            __detailsHtmlTemplate = IOUtils.toString(fis, "UTF-8");
            fis.close();
        }

        return __detailsHtmlTemplate;
    }

    public String getBodyHtml() {
        // Starts an asynchronous load but does not wait for it, so the first call may render the
        // body the model has now. The load's completion raises notifications that make bindings
        // read this again.
        ensureDetailsLoaded();

        String template = "";

        try {
            template = detailsHtmlTemplate();
        }
        catch (IOException e) {
            Log.e("PostItemViewModel", e.getLocalizedMessage());
        }

        // An empty template, for example after a read failure, yields an empty body rather than
        // partial HTML.
        if (template.isEmpty()) {
            return "";
        }

        String withAttributes;

        // Attributes are inserted as they are, without escaping. For example, ["a", "b"] becomes
        // <div class="postattr">a</div><div class="postattr">b</div> in place of
        // {POST_ATTRIBUTES}.
        if (!getAttributes().isEmpty()) {
            StringBuilder attributesHtml = new StringBuilder();

            for (String attribute : getAttributes()) {
                attributesHtml.append(String.format("<div class=\"postattr\">%s</div>", attribute));
            }

            withAttributes = template.replace("{POST_ATTRIBUTES}", attributesHtml.toString());
        } else {
            withAttributes = template.replace("{POST_ATTRIBUTES}", "");
        }

        // The body is substituted after the attributes, so any "{POST_BODY}" text inside an
        // attribute is replaced as well. The model's body must be non-null.
        return withAttributes.replace("{POST_BODY}", managedPost.getBodyHtml());
    }

    public void setBodyHtml(String value) {
        // Notifies only when the body changes; the current body must be non-null for the
        // comparison.
        if (!this.managedPost.getBodyHtml().equals(value)) {
            this.managedPost.setBodyHtml(value);
            notifyPropertyChanged(11);
        }
    }

    public boolean isHasImage() {
        return getImageUris().size() > 0;
    }

    public List<String> getImageUris() {
        return managedPost.getImageUris();
    }

    private LoadState detailsState = LoadState.None;

    public LoadState getDetailsState() {
        return detailsState;
    }

    /**
     * Notifies two ids on every call, so isLoading bindings update along with the state.
     */
    public void setDetailsState(LoadState value) {
        detailsState = value;
        notifyPropertyChanged(42);
        notifyPropertyChanged(90);
    }

    public List<String> getAttributes() {
        return managedPost.getAttributes();
    }

    public boolean isLoading() {
        return getDetailsState() == LoadState.Loading;
    }

    public Task<Void> loadDetailsAsync() {
        // Loading is set before the request starts, which also stops ensureDetailsLoadedAsync from
        // starting a second load.
        setDetailsState(LoadState.Loading);

        return postDetailsLoader
                .loadDetails(managedPost, cancellationToken)
                .onSuccess(task -> {
                    // These run on the UI thread after a successful load, so bindings re-read the
                    // properties the loader has filled in. The state becomes Loaded last.
                    notifyPropertyChanged(46);
                    notifyPropertyChanged(125);
                    notifyPropertyChanged(121);
                    notifyPropertyChanged(38);
                    notifyPropertyChanged(165);
                    notifyPropertyChanged(160);
                    notifyPropertyChanged(67);
                    notifyPropertyChanged(63);
                    notifyPropertyChanged(11);
                    setDetailsState(LoadState.Loaded);
                    return null; }, Task.UI_THREAD_EXECUTOR)
                .continueWith(task -> {
                        // This continuation runs after any outcome and marks a faulted load as
                        // Failed. Because it returns null, the task handed back completes normally
                        // even when the load failed.
                        if (Utilities.isFaulted(task)) {
                            setDetailsState(LoadState.Failed);
                        }

                        return null;
                    },
                    Task.UI_THREAD_EXECUTOR);
    }

    public Task<Void> ensureDetailsLoadedAsync() {
        // Loads only from the None state and only when there is a link. Loading, Loaded and Failed
        // all return an already-finished task, so no second request starts.
        return getDetailsState() == LoadState.None && getLink() != null
                ? loadDetailsAsync()
                : Task.forResult(null);
    }

    private void ensureDetailsLoaded() {
        ensureDetailsLoadedAsync();
    }

    public void reload() {
        // Resetting to None is what allows the load to run again. With a null link the state
        // simply stays None.
        setDetailsState(LoadState.None);
        ensureDetailsLoaded();
    }
}
