/*
 * Creates a new TermsOfUseViewModel with its no-argument constructor on every get call, then hands
 * it to the members injector, which supplies all of its injected services.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("all")
public final class TermsOfUseViewModelProvider implements Factory<TermsOfUseViewModel> {
  private final MembersInjector<TermsOfUseViewModel> membersInjector;

  public TermsOfUseViewModelProvider(
      MembersInjector<TermsOfUseViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TermsOfUseViewModel get() {
    return provide();
  }

  /**
   * There are no constructor dependencies, so field injection is the only wiring this view model
   * gets here.
   */
  public TermsOfUseViewModel provide() {
    return MembersInjectors.injectMembers(
        membersInjector, new TermsOfUseViewModel());
  }

  public static Factory<TermsOfUseViewModel> create(
      MembersInjector<TermsOfUseViewModel> membersInjector) {
    return new TermsOfUseViewModelProvider(membersInjector);
  }
}
