/*
 * Shows and edits a list of user accounts held in a UserAccountStore. On first initialization it
 * reads the accounts asynchronously into an observable list and then subscribes to the event
 * aggregator. Add and delete change both that list and the store, and each re-runs
 * updateVisualState so the screen switches between normal and noResults. The store is marked dirty
 * when an existing account's password changes. Account events arriving on the main thread append
 * to the list, and onDestroy unsubscribes.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.EditUserAccountsViewState;
import com.velsatec.craigslist.DataModel.EditableCollectionScreen;
import com.velsatec.craigslist.DataModel.LongRunningOperation;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.Cancellable;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.Restorable;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Shared.UserAccountHolder;
import com.velsatec.craigslist.tasks.ObservableList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserAccountsViewModel extends EditableCollectionScreen<UserAccount> implements Loadable {
    private UserAccountStore userAccountsRepository;
    private final Cancellable encryptionService;
    private EditUserAccountsViewState visualState;
    /**
     * Guards onInitialize so the accounts are loaded and the subscription is made only once per
     * instance, even if initialization runs again.
     */
    private boolean initialized;
    private boolean loading;

    public UserAccountStore getUserAccountsRepository() {
        return userAccountsRepository;
    }

    public void setUserAccountsRepository(UserAccountStore userAccountsRepository) {
        this.userAccountsRepository = userAccountsRepository;
    }

    public Cancellable getEncryptionService() {
        return encryptionService;
    }

    public EditUserAccountsViewModel(UserAccountStore userAccountsRepository, Cancellable encryptionService) {
        visualState = EditUserAccountsViewState.normal;
        initialized = false;
        loading = false;
        this.userAccountsRepository = userAccountsRepository;
        this.encryptionService = encryptionService;
    }

    public EditUserAccountsViewState getVisualState() {
        return visualState;
    }

    public void setVisualState(EditUserAccountsViewState visualState) {
        this.visualState = visualState;
        this.notifyPropertyChanged(168);
    }

    @Override
    public void onInitialize() {
        if (!initialized) {
            // The first lambda turns loading on, the second reads every account from the store,
            // replaces the item list and recomputes the visual state, and the third turns loading
            // off; the dialog and log services are handed to the operation as well.
            LongRunningOperation.invokeAsync(() -> setLoading(true), () -> {
                List<UserAccount> userAccounts = getUserAccountsRepository().getAccounts();
                setItems(new ObservableList<>(userAccounts));
                updateVisualState();
                return Task.forResult(null);
            }, () -> setLoading(false), getDialogService(), getLogService());
            super.onInitialize();
            getEventAggregator().subscribe(this);
            initialized = true;
        }
    }

    @Override
    public void onDestroy() {
        getEventAggregator().unsubscribe(this);
        super.onDestroy();
    }

    /**
     * An empty list, for example after the last account is deleted, shows noResults; any other
     * size shows normal.
     */
    private void updateVisualState() {
        if (getItems().isEmpty()) {
            setVisualState(EditUserAccountsViewState.noResults);
        } else {
            setVisualState(EditUserAccountsViewState.normal);
        }
    }

    /**
     * Opens a credential picker as a dialog and, once it closes successfully, merges the entered
     * user name and password into the list on the UI thread; a picker that did not succeed changes
     * nothing. The returned task completes after that merge.
     */
    public Task<Void> add() {
        CredentialPickerViewModel model = new CredentialPickerViewModel(SessionHolder.getInstance().getContainer().getSessionManager(), SessionHolder.getInstance().getContainer().getCredentialService());
        return dialogService.showDialog(model, this).onSuccess(task -> {
            if (model.isSucceeded()) {
                // Matches by exact, case-sensitive user name equality; only the first match is
                // used.
                Optional<UserAccount> account = StreamSupport.stream(getItems()).filter((Predicate<UserAccount>) existing -> existing.getUserName().equals(model.getUserName())).findFirst();
                if (account.isPresent()) {
                    // Known user name: only the password may change
                    if (!account.get().getPassword().equals(model.getPassword())) {
                        account.get().setPassword(model.getPassword());
                        // The account object is changed in place, so only the store's dirty flag
                        // records the change; an equal password changes nothing.
                        getUserAccountsRepository().setDirty(true);
                    }
                } else {
                    UserAccount userAccount = new UserAccount(model.getUserName(), model.getPassword());
                    getUserAccountsRepository().addAccount(userAccount);
                    // New accounts go to both the store and the displayed list, keeping the two in
                    // step.
                    getItems().add(userAccount);

                    updateVisualState();
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Wraps the single account in a fixed-size list and reuses the batch path.
     */
    public void deleteSingle(UserAccount item) {
        deleteAccounts(Arrays.asList(item));
    }

    /**
     * Removes the accounts from the displayed list first, then each one from the store, and
     * finally refreshes the visual state.
     */
    public void deleteAccounts(List<UserAccount> items) {
        delete(items);
        for (UserAccount item : items) {
            getUserAccountsRepository().removeAccount(item);
        }

        updateVisualState();
    }

    /**
     * Opens the account's posts screen, passing only its user name; accounts that implement
     * Restorable are not navigated from here.
     */
    public void navigateToAccount(final UserAccount userAccount) {
        if (!(userAccount instanceof Restorable)) {
            navigationService.startActivity(AccountPostsViewModel.class, new HashMap<String, Object>() {
                {
                    put("userName", userAccount.getUserName());
                }
            });
        }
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
     * Runs on the main thread and appends the event's account to the displayed list only; it does
     * not add it to the store or recompute the visual state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddUserAccount(UserAccountHolder pair) {
        getItems().add(pair.getAccount());
    }
}
