/*
 * Builds PostingViewModel objects for Dagger by calling the no-argument constructor and then
 * passing each new instance to the members injector, which fills its service fields; create() only
 * wraps the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostingViewModelFactory implements Factory<PostingViewModel> {
  private final MembersInjector<PostingViewModel> membersInjector;

  public PostingViewModelFactory(MembersInjector<PostingViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PostingViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new PostingViewModel());
  }

  public static Factory<PostingViewModel> create(MembersInjector<PostingViewModel> membersInjector) {  
    return new PostingViewModelFactory(membersInjector);
  }
}
