/*
 * Builds RecaptchaSolverViewModel objects for Dagger: get() calls the no-argument constructor and
 * gives the new instance to the members injector, which fills its service fields before it is
 * returned; create() only wraps the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecaptchaSolverViewModelFactory implements Factory<RecaptchaSolverViewModel> {
  private final MembersInjector<RecaptchaSolverViewModel> membersInjector;

  public RecaptchaSolverViewModelFactory(MembersInjector<RecaptchaSolverViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecaptchaSolverViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new RecaptchaSolverViewModel());
  }

  public static Factory<RecaptchaSolverViewModel> create(MembersInjector<RecaptchaSolverViewModel> membersInjector) {  
    return new RecaptchaSolverViewModelFactory(membersInjector);
  }
}
