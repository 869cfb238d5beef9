package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.ReadStateStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SettingsViewModel on each get() from a ReadStateStore, then fills its shared
 * service fields.
 */
@SuppressWarnings("all")
public final class SettingsViewModelProvider implements Factory<SettingsViewModel> {
  private final MembersInjector<SettingsViewModel> membersInjector;
  private final Provider<ReadStateStore> settingsService;

  public SettingsViewModelProvider(
      MembersInjector<SettingsViewModel> membersInjector,
      Provider<ReadStateStore> settingsService) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert settingsService != null;
    this.settingsService = settingsService;
  }

  @Override
  public SettingsViewModel get() {
    return provide();
  }

  public SettingsViewModel provide() {
    // Field injection follows construction, so those fields are still unset while the constructor
    // runs.
    return MembersInjectors.injectMembers(
        membersInjector, new SettingsViewModel(settingsService.get()));
  }

  public static Factory<SettingsViewModel> create(
      MembersInjector<SettingsViewModel> membersInjector,
      Provider<ReadStateStore> settingsService) {
    return new SettingsViewModelProvider(membersInjector, settingsService);
  }
}
