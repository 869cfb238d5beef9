/*
 * Creates a new SettingsViewModel on every get call, constructed with the ReadStateStore from its
 * provider and then passed through the members injector before it is returned.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.ReadStateStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingsViewModelProvider implements Factory<SettingsViewModel> {
  private final MembersInjector<SettingsViewModel> membersInjector;
  private final Provider<ReadStateStore> readStateStoreProvider;

  public SettingsViewModelProvider(
      MembersInjector<SettingsViewModel> membersInjector,
      Provider<ReadStateStore> readStateStoreProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert readStateStoreProvider != null;
    this.readStateStoreProvider = readStateStoreProvider;
  }

  @Override
  public SettingsViewModel get() {
    return provide();
  }

  /**
   * The read state store is fetched on each call, so the provider's scope decides whether
   * successive view models share one store.
   */
  public SettingsViewModel provide() {
    return MembersInjectors.injectMembers(
        membersInjector, new SettingsViewModel(readStateStoreProvider.get()));
  }

  public static Factory<SettingsViewModel> create(
      MembersInjector<SettingsViewModel> membersInjector,
      Provider<ReadStateStore> readStateStoreProvider) {
    return new SettingsViewModelProvider(membersInjector, readStateStoreProvider);
  }
}
