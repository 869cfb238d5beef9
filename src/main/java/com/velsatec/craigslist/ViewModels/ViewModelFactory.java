package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.ThrottledWorkQueue;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new PostItemPresenterFactory on each get() call. It holds
 * providers, not instances, so dependencies are only resolved when get() runs.
 */
public final class ViewModelFactory implements Factory<PostItemPresenterFactory> {
    private final Provider<HttpClientFactory> navigator;
    private final Provider<GeocodeService> postRepository;
    private final Provider<PostItemStore> listingRepository;
    private final Provider<ReadStateStore> sessionManager;
    private final Provider<AppSettings> preferencesStore;
    private final Provider<DeferredDataLoader> notificationService;
    private final Provider<LocationService> apiClient;
    private final Provider<PostItemActionsFactory> resourceProvider;
    private final Provider<ThrottledWorkQueue> analyticsService;

    public ViewModelFactory(Provider<HttpClientFactory> navigatorProvider, Provider<GeocodeService> postRepositoryProvider, Provider<PostItemStore> listingRepositoryProvider, Provider<ReadStateStore> sessionManagerProvider, Provider<AppSettings> preferencesStoreProvider, Provider<DeferredDataLoader> notificationServiceProvider, Provider<LocationService> apiClientProvider, Provider<PostItemActionsFactory> resourceProviderProvider, Provider<ThrottledWorkQueue> analyticsServiceProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later in get() with a NullPointerException.
        assert navigatorProvider != null;
        this.navigator = navigatorProvider;
        assert postRepositoryProvider != null;
        this.postRepository = postRepositoryProvider;
        assert listingRepositoryProvider != null;
        this.listingRepository = listingRepositoryProvider;
        assert sessionManagerProvider != null;
        this.sessionManager = sessionManagerProvider;
        assert preferencesStoreProvider != null;
        this.preferencesStore = preferencesStoreProvider;
        assert notificationServiceProvider != null;
        this.notificationService = notificationServiceProvider;
        assert apiClientProvider != null;
        this.apiClient = apiClientProvider;
        assert resourceProviderProvider != null;
        this.resourceProvider = resourceProviderProvider;
        assert analyticsServiceProvider != null;
        this.analyticsService = analyticsServiceProvider;
    }

    @Override
    public PostItemPresenterFactory get() {
        // Every provider is asked again on each call, so whether two presenter factories share a
        // dependency depends on that provider's scope. The argument order must match the
        // PostItemPresenterFactory constructor.
        return new PostItemPresenterFactory(this.navigator.get(), this.postRepository.get(), this.listingRepository.get(), this.sessionManager.get(), this.preferencesStore.get(), this.notificationService.get(), this.apiClient.get(), this.resourceProvider.get(), this.analyticsService.get());
    }

    /**
     * Static entry point that does the same as the constructor but returns the Factory interface
     * type.
     */
    public static Factory<PostItemPresenterFactory> create(Provider<HttpClientFactory> navigatorProvider, Provider<GeocodeService> postRepositoryProvider, Provider<PostItemStore> listingRepositoryProvider, Provider<ReadStateStore> sessionManagerProvider, Provider<AppSettings> preferencesStoreProvider, Provider<DeferredDataLoader> notificationServiceProvider, Provider<LocationService> apiClientProvider, Provider<PostItemActionsFactory> resourceProviderProvider, Provider<ThrottledWorkQueue> analyticsServiceProvider) {
        return new ViewModelFactory(navigatorProvider, postRepositoryProvider, listingRepositoryProvider, sessionManagerProvider, preferencesStoreProvider, notificationServiceProvider, apiClientProvider, resourceProviderProvider, analyticsServiceProvider);
    }


}
