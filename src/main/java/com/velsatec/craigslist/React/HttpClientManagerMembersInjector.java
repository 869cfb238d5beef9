/*
 * Dagger members injector that sets an HttpClientManager's httpClientFactory field from one
 * provider; injectMembers casts and forwards to injectHttpClient.
 */
package com.velsatec.craigslist.React;

import com.velsatec.craigslist.Interfaces.HttpClientFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpClientManagerMembersInjector implements MembersInjector {
    private final Provider<HttpClientFactory> httpClientProvider;

    public HttpClientManagerMembersInjector(Provider<HttpClientFactory> httpClientProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is kept and fails at
        // get().
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<HttpClientManager> create(Provider<HttpClientFactory> httpClientProvider) {
        return new HttpClientManagerMembersInjector(httpClientProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not an HttpClientManager.
        injectHttpClient((HttpClientManager)instance);
    }

    public void injectHttpClient(HttpClientManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A null instance has already been rejected above, so the provider is only asked when
            // there is a target.
            instance.httpClientFactory = (HttpClientFactory)this.httpClientProvider.get();
        }
    }
}
