package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.LogService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DeferredDataLoader. Every get() builds a new instance from the current
 * LogService.
 */
public final class AccountServiceFactory implements Factory<DeferredDataLoader> {
  private final Provider<LogService> logServiceProvider;

  public AccountServiceFactory(Provider<LogService> logServiceProvider) {
    assert logServiceProvider != null;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public DeferredDataLoader get() {
    return new DeferredDataLoader(logServiceProvider.get());
  }

  public static Factory<DeferredDataLoader> create(Provider<LogService> logServiceProvider) {
    return new AccountServiceFactory(logServiceProvider);
  }
}
