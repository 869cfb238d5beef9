/*
 * Drives the details screen for one managed post chosen from a list of the user's posts.
 * setupParameters, or initWithState on restore, supplies the user name, the list and the current
 * post. onInitialize builds the post's view model from a bare model if none was set. Each command
 * (repost, edit, delete, undelete, renew) passes its *Core method to
 * LongRunningOperation.invokeAsync together with actions that raise and clear isPosting. Each
 * *Core method finds the account by user name, then either opens the posting screen or submits one
 * of the post's HTML forms through that account's client. Follow-up messages and detail reloads
 * run only after success.
 */
package com.velsatec.craigslist.ViewModels;

import android.databinding.ObservableList;

import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.LongRunningOperation;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.DataModel.OperationResultCode;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.Disposable;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Services.DeferredDataLoader;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * View model for the managed post details screen
 */
public class ManagedPostDetailsViewModel extends ScreenViewModelBase implements Stateful {
    /**
     * Stores the collaborators through their setters. The post collection starts empty, so every
     * getCanMove* returns false until setupParameters supplies a list.
     */
    public ManagedPostDetailsViewModel(
            DeferredDataLoader deferredDataLoader,
            UserAccountStore userAccountsRepository,
            HttpClientFactory httpClientFactory,
            Disposable composeBootstrapper,
            ScreenController licenseService,
            SessionManager deviceTaskService) {
        setHttpClientFactory(httpClientFactory);
        setDeferredDataLoader(deferredDataLoader);
        setUserAccountsRepository(userAccountsRepository);
        setComposeBootstrapper(composeBootstrapper);
        setLicenseService(licenseService);
        setDeviceTaskService(deviceTaskService);

        postID = "";
        postCollectionID = "";
        postCollection = new com.velsatec.craigslist.tasks.ObservableList<>();
    }

    private HttpClientFactory httpClientFactory;

    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory; }

    public void setHttpClientFactory(HttpClientFactory value) {
        httpClientFactory = value;
    }

    private DeferredDataLoader deferredDataLoader;

    public DeferredDataLoader getDeferredDataLoader() {
        return deferredDataLoader;
    }

    public void setDeferredDataLoader(DeferredDataLoader value) {
        deferredDataLoader = value;
    }

    private UserAccountStore userAccountsRepository;

    public UserAccountStore getUserAccountsRepository() {
        return userAccountsRepository;
    }

    public void setUserAccountsRepository(UserAccountStore value) {
        userAccountsRepository = value;
    }

    private Disposable composeBootstrapper;

    public Disposable getComposeBootstrapper() {
        return composeBootstrapper;
    }

    public void setComposeBootstrapper(Disposable value) {
        composeBootstrapper = value;
    }

    private ScreenController licenseService;

    public ScreenController getLicenseService() {
        return licenseService;
    }

    public void setLicenseService(ScreenController value) {
        licenseService = value;
    }

    private SessionManager deviceTaskService;

    public SessionManager getDeviceTaskService() {
        return deviceTaskService;
    }

    public void setDeviceTaskService(SessionManager value) {
        deviceTaskService = value;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        userName = value;
    }

    private String postCollectionID;

    public String getPostCollectionID() {
        return postCollectionID;
    }

    public void setPostCollectionID(String value) { postCollectionID = value; }

    private com.velsatec.craigslist.tasks.ObservableList<ManagedPostViewModel> postCollection;

    public com.velsatec.craigslist.tasks.ObservableList<ManagedPostViewModel> getPostCollection() {
        return postCollection;
    }

    /**
     * Raises three change notifications. Id 93 is also raised by setManagedPost, so bindings on it
     * refresh when either the list or the current post changes.
     */
    public void setPostCollection(com.velsatec.craigslist.tasks.ObservableList<ManagedPostViewModel> value) {
        postCollection = value;
        notifyPropertyChanged(107);
        notifyPropertyChanged(94);
        notifyPropertyChanged(93);
    }

    /**
     * Returns the same list as getPostCollection, seen through the data-binding ObservableList
     * interface.
     */
    public ObservableList<ManagedPostViewModel> getManagedPosts() { return getPostCollection(); }

    private String postID;

    public String getPostID() {
        return postID;
    }

    public void setPostID(String value) {
        postID = value;
    }

    private ManagedPost model;

    public ManagedPost getModel() { return model; }

    public void setModel(ManagedPost value) {
        model = value;
    }

    private ManagedPostViewModel managedPost;

    public ManagedPostViewModel getManagedPost() {
        return managedPost;
    }

    public void setManagedPost(ManagedPostViewModel value) {
        managedPost = value;

        // A null post is stored, but no notifications are raised for it.
        if (managedPost != null) {
            notifyPropertyChanged(93);
            notifyPropertyChanged(26);
            notifyPropertyChanged(25);
            notifyPropertyChanged(23);
            notifyPropertyChanged(24);
        }
    }

    /**
     * managedPost must be non-null, because its ManagedPost is read to set the model. The list is
     * set before the post, so notification id 93 fires after both are in place.
     */
    public void setupParameters(
            String userName,
            ManagedPostViewModel managedPost,
            com.velsatec.craigslist.tasks.ObservableList<ManagedPostViewModel> postCollection) {
        setUserName(userName);
        setPostCollection(postCollection);
        setManagedPost(managedPost);
        setModel(managedPost.getManagedPost());
    }

    public boolean isAdsEnabled() { return false; }

    @Override
    public void onInitialize() {
        ManagedPost model = getModel();

        // Covers the case where only a model was set. A view model is built from it with the
        // session's PostSaver, and this runs before super.onInitialize so the post exists by then.
        if (model != null && getManagedPost() == null) {
            PostSaver postSaver = SessionHolder.getInstance().getContainer().getPostSaver();
            setManagedPost(new ManagedPostViewModel(model, postSaver));
        }

        super.onInitialize();
    }

    /**
     * The comparison is by reference, so the current post must be the same instance as the list
     * entry. With list [A, B, C] and current A, this returns false and getCanMoveToNext returns
     * true. An empty list gives false.
     */
    public boolean getCanMoveToPrevious() {
        return !getPostCollection().isEmpty() && getPostCollection().get(0) != getManagedPost();
    }

    public boolean getCanMoveToNext() {
        return !getPostCollection().isEmpty() && getPostCollection().get(getPostCollection().size() - 1) != getManagedPost();
    }

    /**
     * Same test as getCanMoveToPrevious.
     */
    public boolean getCanMoveToFirst() {
        return !getPostCollection().isEmpty() && getPostCollection().get(0) != getManagedPost();
    }

    /**
     * Same test as getCanMoveToNext.
     */
    public boolean getCanMoveToLast() {
        return !getPostCollection().isEmpty() && getPostCollection().get(getPostCollection().size() - 1) != getManagedPost();
    }

    private boolean isPosting;

    public boolean getIsPosting() {
        return isPosting;
    }

    /**
     * Notifies three ids on every call, even when the value does not change.
     */
    public void setIsPosting(boolean value) {
        isPosting = value;
        notifyPropertyChanged(78);
        notifyPropertyChanged(27);
        notifyPropertyChanged(19);
    }

    /**
     * Both repost and edit are disabled while a command is running.
     */
    public boolean getCanRepost() {
        return !getIsPosting();
    }

    public boolean getCanEdit() {
        return !getIsPosting();
    }

    public void viewOriginalPost() {
        // Needs a current post; its link is passed to the session manager to open in a browser.
        getDeviceTaskService().openInBrowser(getManagedPost().getLink());
    }

    public void showImage(String uri) {
        ManagedPostViewModel post = getManagedPost();

        // Does nothing when there is no current post or it has no images.
        if (post != null && !post.getImageUris().isEmpty()) {
            final ImageShowViewModel imageShowViewModel =
                    SessionHolder.getInstance().getContainer().getImageShowViewModel();

            // Selects the position of the tapped URI, or falls back to the first image. With URIs
            // [u1, u2, u3], u2 gives 1 and an unknown URI gives 0.
            int selectedImageIndex = post.getImageUris().contains(uri)
                    ? post.getImageUris().indexOf(uri)
                    : 0;

            imageShowViewModel.setupParameters(
                    post.getImageUris(),
                    selectedImageIndex);

            // Shows the shared image view model as a dialog, passing this screen as the second
            // argument.
            getDialogService().showDialog(imageShowViewModel, this);
        }
    }

    /**
     * findFirst().get() throws NoSuchElementException when no stored account has this screen's
     * user name. That exception is not turned into a faulted task.
     */
    public Task<Boolean> repostCore(ManagedPostViewModel postItem) {
        UserAccount account = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) userAccount -> userAccount.getUserName().equals(getUserName()))
                .findFirst()
                .get();

        final PostingViewModel postingModel = new PostingViewModel(
                postItem.getRepostForm(),
                account);

        // The caller's isPosting value is saved and cleared while the posting screen is open. The
        // UI-thread continuation restores it whether navigation succeeds or fails. The returned
        // task is true on success, or carries the navigation fault.
        boolean isPosting = getIsPosting();
        setIsPosting(false);

        return getNavigationService().navigateTo(postingModel)
                .onSuccess(t -> true)
                .continueWithTask(t -> { setIsPosting(isPosting); return t; }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Works like repostCore, but opens the post's edit form instead of the repost form.
     */
    public Task<Boolean> editCore(ManagedPostViewModel postItem) {
        UserAccount account = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                .filter((Predicate<UserAccount>) userAccount -> userAccount.getUserName().equals(getUserName()))
                .findFirst()
                .get();

        final PostingViewModel postingModel = new PostingViewModel(
                postItem.getEditForm(),
                account);

        boolean isPosting = getIsPosting();
        setIsPosting(false);

        return getNavigationService().navigateTo(postingModel)
                .onSuccess(t -> true)
                .continueWithTask(t -> { setIsPosting(isPosting); return t; }, Task.UI_THREAD_EXECUTOR);
    }

    public Task<Boolean> deleteCore(ManagedPostViewModel postItem) {
        try {
            // Only the two checked exceptions are caught. A missing account throws
            // NoSuchElementException out of this call.
            UserAccount account = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                    .filter((Predicate<UserAccount>) userAccount -> userAccount.getUserName().equals(getUserName()))
                    .findFirst()
                    .get();

            // Submits the delete form with the account's form client. A MalformedURLException or
            // UnsupportedEncodingException thrown while building the request yields a faulted
            // task.
            return getHttpClientFactory().getClientForAccount(account)
                    .getFormSubmitter()
                    .submit(postItem.getDeleteForm(), null)
                    .onSuccess(t -> true);
        } catch (MalformedURLException|UnsupportedEncodingException e) {
            return Task.forError(e);
        }
    }

    /**
     * Resolves to null on success and faults if the request cannot be built. undelete judges the
     * outcome only by the operation's result
     * code.
     */
    public Task<Void> undeleteCore(ManagedPostViewModel postItem) {
        try {
            UserAccount account = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                    .filter((Predicate<UserAccount>) userAccount -> userAccount.getUserName().equals(getUserName()))
                    .findFirst()
                    .get();

            return getHttpClientFactory().getClientForAccount(account)
                    .getFormSubmitter()
                    .submit(postItem.getUndeleteForm(), null)
                    .onSuccess(t -> null);
        } catch (MalformedURLException|UnsupportedEncodingException e) {
            return Task.forError(e);
        }
    }

    /**
     * Works like undeleteCore but submits the renew form; it resolves to null on success.
     */
    public Task<Void> renewCore(ManagedPostViewModel postItem) {
        try {
            UserAccount account = StreamSupport.stream(getUserAccountsRepository().getAccounts())
                    .filter((Predicate<UserAccount>) userAccount -> userAccount.getUserName().equals(getUserName()))
                    .findFirst()
                    .get();

            return getHttpClientFactory().getClientForAccount(account)
                    .getFormSubmitter()
                    .submit(postItem.getRenewForm(), null)
                    .onSuccess(t -> null);
        } catch (MalformedURLException|UnsupportedEncodingException e) {
            return Task.forError(e);
        }
    }

    public void repost(ManagedPostViewModel postItem) {
        // The work lambda needs a mutable holder for the result that the later continuation can
        // read, so an AtomicBoolean records whether repostCore returned true.
        final AtomicBoolean succeeded = new AtomicBoolean(false);

        LongRunningOperation
                .invokeAsync(
                        () -> setIsPosting(true),
                        () -> repostCore(postItem).onSuccess(t -> { succeeded.set(t.getResult()); return null; }),
                        () -> setIsPosting(false),
                        getDialogService(),
                        getLogService())
                .continueWith(t -> {
                    // continueWith runs after any outcome, so the message appears only when the
                    // flag was set by a successful repostCore.
                    if (succeeded.get()) {
                        getDialogService().showMessage("Repost is completed and a new post is created. It may take a while to appear." +
                                " Please go back and refresh to check it out later.", "");
                    }

                    return null;
                });
    }

    public void edit(ManagedPostViewModel postItem) {
        final AtomicBoolean succeeded = new AtomicBoolean(false);

        LongRunningOperation
                .invokeAsync(
                        () -> setIsPosting(true),
                        () -> editCore(postItem).onSuccess(t -> { succeeded.set(t.getResult()); return null; }),
                        () -> setIsPosting(false),
                        getDialogService(),
                        getLogService())
                .continueWith(t -> {
                    // After a successful edit, the post's details are reloaded so the screen shows
                    // the changes.
                    if (succeeded.get()) {
                        postItem.loadDetailsAsync();
                    }

                    return null;
                });
    }

    public void delete(ManagedPostViewModel postItem) {
        final AtomicBoolean succeeded = new AtomicBoolean(false);

        // onSuccess skips the follow-up if invokeAsync faults. The message and reload need both a
        // succeeded result code and a true result from deleteCore; otherwise an empty result is
        // returned.
        LongRunningOperation
                .invokeAsync(
                        () -> setIsPosting(true),
                        () -> deleteCore(postItem).onSuccess(t -> { succeeded.set(t.getResult()); return null; }),
                        () -> setIsPosting(false),
                        getDialogService(),
                        getLogService())
                .onSuccess(t -> t.getResult().getResultCode().equals(OperationResultCode.succeeded) && succeeded.get()
                        ? getDialogService()
                        .showMessage("The posting was successfully deleted", "")
                        .onSuccess(result -> postItem.loadDetailsAsync())
                        : Task.forResult(null));
    }

    public void undelete(ManagedPostViewModel postItem) {
        LongRunningOperation
                .invokeAsync(
                        () -> setIsPosting(true),
                        () -> undeleteCore(postItem),
                        () -> setIsPosting(false),
                        getDialogService(),
                        getLogService())
                .onSuccess(t -> t.getResult().getResultCode().equals(OperationResultCode.succeeded)
                        ? getDialogService()
                        .showMessage("The posting was undeleted", "")
                        .onSuccess(result -> postItem.loadDetailsAsync())
                        : Task.forResult(null));
    }

    public void renew(ManagedPostViewModel postItem) {
        // Works like undelete: the outcome depends only on the result code, and the details reload
        // after the message.
        LongRunningOperation
                .invokeAsync(
                        () -> setIsPosting(true),
                        () -> renewCore(postItem),
                        () -> setIsPosting(false),
                        getDialogService(),
                        getLogService())
                .onSuccess(t -> t.getResult().getResultCode().equals(OperationResultCode.succeeded)
                        ? getDialogService().showMessage("This posting was renewed", "")
                        .onSuccess(result -> postItem.loadDetailsAsync())
                        : Task.forResult(null));
    }

    /**
     * These overloads act on the current post, which must be set.
     */
    public void repost() { repost(getManagedPost()); }

    public void delete() { delete(getManagedPost()); }

    public void edit() { edit(getManagedPost()); }

    public void undelete() { undelete(getManagedPost()); }

    public void renew() { renew(getManagedPost()); }

    // Stateful
    @Override
    public void initWithState(Map<String, Object> state) {
        // Expects the keys written by saveState. The casts are unchecked, so wrong value types
        // fail only when the elements are used.
        PostSaver postSaver = SessionHolder.getInstance().getContainer().getPostSaver();
        String managedPostID = (String)state.get("managedPostID");
        List<ManagedPost> postItems = (List<ManagedPost>)state.get("managedPosts");

        List<ManagedPostViewModel> viewModels = StreamSupport.stream(postItems)
                .map((Function<ManagedPost, ManagedPostViewModel>) pi -> new ManagedPostViewModel(pi, postSaver))
                .collect(Collectors.toList());

        // viewModels.get needs this to be a real position in the list, so the saved ID must match
        // one of the restored posts.
        int currentManagedPostIndex = Utilities.findIndex(viewModels,
                (Predicate<ManagedPostViewModel>) pi -> pi.getId().equals(managedPostID));

        setupParameters(
                (String)state.get("userName"),
                viewModels.get(currentManagedPostIndex),
                new com.velsatec.craigslist.tasks.ObservableList<>(viewModels));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        // Only the current post is saved, as a one-element list. After a restore the collection is
        // [A] with A current, so every getCanMove* returns false.
        state.put("managedPostID", getManagedPost().getId());
        state.put("managedPosts", Arrays.asList(getManagedPost().getManagedPost()));
        state.put("userName", getUserName());
    }
}
