/*
 * Builds RecaptchaViewModel objects for Dagger by calling the no-argument constructor and then
 * letting the members injector fill the new instance's service fields before get() returns it;
 * create() only wraps the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecaptchaViewModelFactory implements Factory<RecaptchaViewModel> {
  private final MembersInjector<RecaptchaViewModel> membersInjector;

  public RecaptchaViewModelFactory(MembersInjector<RecaptchaViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecaptchaViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new RecaptchaViewModel());
  }

  public static Factory<RecaptchaViewModel> create(MembersInjector<RecaptchaViewModel> membersInjector) {  
    return new RecaptchaViewModelFactory(membersInjector);
  }
}
