/*
 * Dagger members injector that fills a SavedSearchesManager's searchesRepository and
 * searchAlertManager fields from two providers. It is reached through injectMembers or the typed
 * injectDependencies, and both end in the same two field writes.
 */
package com.velsatec.craigslist.React;

import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedSearchesManagerMembersInjector implements MembersInjector {
    private final Provider<SearchRepository> searchesRepositoryProvider;
    private final Provider<SearchStore> searchAlertManagerProvider;

    public SavedSearchesManagerMembersInjector(Provider<SearchRepository> searchesRepositoryProvider, Provider<SearchStore> searchAlertManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails at get().
        assert searchesRepositoryProvider != null;
        this.searchesRepositoryProvider = searchesRepositoryProvider;
        assert searchAlertManagerProvider != null;
        this.searchAlertManagerProvider = searchAlertManagerProvider;
    }

    public static MembersInjector<SavedSearchesManager> create(Provider<SearchRepository> searchesRepositoryProvider, Provider<SearchStore> searchAlertManagerProvider) {
        return new SavedSearchesManagerMembersInjector(searchesRepositoryProvider, searchAlertManagerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not a SavedSearchesManager.
        injectDependencies((SavedSearchesManager)instance);
    }

    public void injectDependencies(SavedSearchesManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are written directly, not through the setters, and each provider is asked
            // once per injection.
            instance.searchesRepository = (SearchRepository)this.searchesRepositoryProvider.get();
            instance.searchAlertManager = (SearchStore)this.searchAlertManagerProvider.get();
        }
    }
}
