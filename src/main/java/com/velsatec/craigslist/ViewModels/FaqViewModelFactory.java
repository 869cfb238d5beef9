/*
 * Builds FaqViewModel objects for Dagger: get delegates to createInstance, which calls the
 * no-argument constructor and then runs the members injector on the result.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FaqViewModelFactory implements Factory<FaqViewModel> {
  private final MembersInjector<FaqViewModel> membersInjector;

  @Override
  public FaqViewModel get() {
    return createInstance();
  }

  public FaqViewModelFactory(MembersInjector<FaqViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public FaqViewModel createInstance() {
    // Injection happens on the finished object, and the same instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new FaqViewModel());
  }

  public static Factory<FaqViewModel> create(MembersInjector<FaqViewModel> membersInjector) {
    return new FaqViewModelFactory(membersInjector);
  }
}
