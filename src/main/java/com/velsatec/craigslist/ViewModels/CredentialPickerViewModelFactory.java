/*
 * Builds CredentialPickerViewModel objects. A SessionManager and a DeferredDataLoader are taken
 * from their providers on every call and passed to the constructor, and the result then goes
 * through the members injector for its service fields. get simply calls newInstance.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Services.DeferredDataLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CredentialPickerViewModelFactory implements Factory<CredentialPickerViewModel> {
  private final MembersInjector<CredentialPickerViewModel> membersInjector;
  /**
   * Supplies the SessionManager used as the first constructor argument. credentialServiceProvider
   * supplies the DeferredDataLoader used as the second.
   */
  private final Provider<SessionManager> credentialStoreProvider;
  private final Provider<DeferredDataLoader> credentialServiceProvider;

  @Override
  public CredentialPickerViewModel get() {
    return newInstance();
  }

  public CredentialPickerViewModelFactory(MembersInjector<CredentialPickerViewModel> membersInjector,
      Provider<SessionManager> credentialStoreProvider,
      Provider<DeferredDataLoader> credentialServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert credentialStoreProvider != null;
    this.credentialStoreProvider = credentialStoreProvider;
    assert credentialServiceProvider != null;
    this.credentialServiceProvider = credentialServiceProvider;
  }

  /**
   * Construction comes first and field injection second, so the view model constructor works only
   * with the session manager and the loader. MembersInjectors.injectMembers hands back the same
   * instance after injecting it.
   */
  public CredentialPickerViewModel newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CredentialPickerViewModel(credentialStoreProvider.get(), credentialServiceProvider.get()));
  }

  public static Factory<CredentialPickerViewModel> create(
      MembersInjector<CredentialPickerViewModel> membersInjector,
      Provider<SessionManager> credentialStoreProvider,
      Provider<DeferredDataLoader> credentialServiceProvider) {
    return new CredentialPickerViewModelFactory(
        membersInjector,
        credentialStoreProvider,
        credentialServiceProvider);
  }
}
