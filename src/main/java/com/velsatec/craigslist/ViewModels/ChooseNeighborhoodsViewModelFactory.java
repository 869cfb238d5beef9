/*
 * Builds ChooseNeighborhoodsViewModel instances for Dagger. get delegates to newInstance, which
 * calls the no-argument constructor and then runs the held members injector, so the service fields
 * are filled before the object is returned.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChooseNeighborhoodsViewModelFactory implements Factory<ChooseNeighborhoodsViewModel> {
  private final MembersInjector<ChooseNeighborhoodsViewModel> membersInjector;

  @Override
  public ChooseNeighborhoodsViewModel get() {
    return newInstance();
  }

  public ChooseNeighborhoodsViewModelFactory(MembersInjector<ChooseNeighborhoodsViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * MembersInjectors.injectMembers returns the same instance it was given, now injected.
   */
  public ChooseNeighborhoodsViewModel newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ChooseNeighborhoodsViewModel());
  }

  public static Factory<ChooseNeighborhoodsViewModel> create(MembersInjector<ChooseNeighborhoodsViewModel> membersInjector) {
    return new ChooseNeighborhoodsViewModelFactory(membersInjector);
  }
}
