/*
 * Supplies EditNoteViewModel objects. newInstance, which get also uses, calls the no-argument
 * constructor and then the members injector, so every object comes back with its service fields
 * set.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditNoteViewModelFactory implements Factory<EditNoteViewModel> {
  private final MembersInjector<EditNoteViewModel> membersInjector;

  @Override
  public EditNoteViewModel get() {
    return newInstance();
  }

  public EditNoteViewModelFactory(MembersInjector<EditNoteViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public EditNoteViewModel newInstance() {
    // The constructor takes no dependencies, so all wiring arrives through field injection.
    return MembersInjectors.injectMembers(membersInjector, new EditNoteViewModel());
  }

  public static Factory<EditNoteViewModel> create(MembersInjector<EditNoteViewModel> membersInjector) {
    return new EditNoteViewModelFactory(membersInjector);
  }
}
