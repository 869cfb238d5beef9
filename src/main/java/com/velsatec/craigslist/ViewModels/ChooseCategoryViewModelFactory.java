/*
 * Produces a ChooseCategoryViewModel by constructing it with the CategoryProvider from its
 * provider, then letting the members injector fill the remaining injected fields on the new
 * object.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.CategoryProvider;

import dagger.internal.MembersInjectors;

public final class ChooseCategoryViewModelFactory
        implements dagger.internal.Factory<ChooseCategoryViewModel> {
    private final dagger.MembersInjector<ChooseCategoryViewModel> membersInjector;
    private final javax.inject.Provider<CategoryProvider> categoryProvider;

    public ChooseCategoryViewModelFactory(
            dagger.MembersInjector<ChooseCategoryViewModel> membersInjector,
            javax.inject.Provider<CategoryProvider> categoryProvider) {
        // Asserts are evaluated only when assertions are enabled, so in a normal run a null
        // provider passes here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert categoryProvider != null;
        this.categoryProvider = categoryProvider;
    }

    @Override
    public ChooseCategoryViewModel get() {
        // A new view model is built on every call, and the category provider is asked again each
        // time.
        return MembersInjectors.injectMembers(membersInjector, new ChooseCategoryViewModel(
                categoryProvider.get()));
    }

    public static dagger.internal.Factory<ChooseCategoryViewModel> create(
            dagger.MembersInjector<ChooseCategoryViewModel> membersInjector,
            javax.inject.Provider<CategoryProvider> categoryProvider) {
        return new ChooseCategoryViewModelFactory(membersInjector, categoryProvider);
    }
}
