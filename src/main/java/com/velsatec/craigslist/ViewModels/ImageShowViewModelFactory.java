/*
 * Produces ImageShowViewModel objects with the no-argument constructor and hands each to
 * membersInjector, so all of its dependencies arrive through field injection; every get() returns
 * a new instance.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ImageShowViewModelFactory implements Factory<ImageShowViewModel> {
  private final MembersInjector<ImageShowViewModel> membersInjector;

  public ImageShowViewModelFactory(MembersInjector<ImageShowViewModel> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ImageShowViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new ImageShowViewModel());
  }

  public static Factory<ImageShowViewModel> create(MembersInjector<ImageShowViewModel> membersInjector) {
    return new ImageShowViewModelFactory(membersInjector);
  }
}
