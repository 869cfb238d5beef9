/*
 * Builds EditUserAccountsViewModel objects for Dagger. createInstance takes one value from each of
 * two providers, passes them to the view model constructor, and then runs the members injector
 * over the new object. get only delegates to createInstance, so each request yields a new view
 * model. The three dependencies are fixed when the factory is made.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Cancellable;
import com.velsatec.craigslist.Interfaces.UserAccountStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditUserAccountsViewModelFactory implements Factory<EditUserAccountsViewModel> {
  private final MembersInjector<EditUserAccountsViewModel> membersInjector;
  /**
   * Supplies the UserAccountStore, the first constructor argument.
   */
  private final javax.inject.Provider<UserAccountStore> userAccountsServiceProvider;
  /**
   * Supplies the Cancellable, the second constructor argument.
   */
  private final javax.inject.Provider<Cancellable> userAccountsStoreProvider;

  @Override
  public EditUserAccountsViewModel get() {
    return createInstance();
  }

  /**
   * These asserts check for null only when assertions are enabled; otherwise a null provider is
   * stored and fails later inside createInstance.
   */
  public EditUserAccountsViewModelFactory(
      MembersInjector<EditUserAccountsViewModel> membersInjector,
      javax.inject.Provider<UserAccountStore> userAccountsServiceProvider,
      javax.inject.Provider<Cancellable> userAccountsStoreProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userAccountsServiceProvider != null;
    this.userAccountsServiceProvider = userAccountsServiceProvider;
    assert userAccountsStoreProvider != null;
    this.userAccountsStoreProvider = userAccountsStoreProvider;
  }

  public EditUserAccountsViewModel createInstance() {
    // Arguments are passed by position: the UserAccountStore first, then the Cancellable,
    // matching the view model constructor. Both are fetched before the object exists. Field
    // injection happens only after the constructor has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EditUserAccountsViewModel(
            userAccountsServiceProvider.get(), userAccountsStoreProvider.get()));
  }

  /**
   * Static entry point taking the same three arguments in the same order as the constructor; it
   * returns a new factory on each call.
   */
  public static Factory<EditUserAccountsViewModel> create(
      MembersInjector<EditUserAccountsViewModel> membersInjector,
      javax.inject.Provider<UserAccountStore> userAccountsServiceProvider,
      javax.inject.Provider<Cancellable> userAccountsStoreProvider) {
    return new EditUserAccountsViewModelFactory(
        membersInjector, userAccountsServiceProvider, userAccountsStoreProvider);
  }
}
