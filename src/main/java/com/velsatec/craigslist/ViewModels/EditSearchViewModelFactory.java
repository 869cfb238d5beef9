/*
 * Builds EditSearchViewModel objects for Dagger: get delegates to createInstance, which makes a
 * new view model with the no-argument constructor and runs the stored members injector over it
 * before returning it.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditSearchViewModelFactory implements Factory<EditSearchViewModel> {
  private final MembersInjector<EditSearchViewModel> membersInjector;

  @Override
  public EditSearchViewModel get() {
    return createInstance();
  }

  public EditSearchViewModelFactory(MembersInjector<EditSearchViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public EditSearchViewModel createInstance() {
    // The object is fully constructed before injection, and injectMembers hands back that same
    // instance with its fields filled.
    return MembersInjectors.injectMembers(membersInjector, new EditSearchViewModel());
  }

  public static Factory<EditSearchViewModel> create(
      MembersInjector<EditSearchViewModel> membersInjector) {
    return new EditSearchViewModelFactory(membersInjector);
  }
}
