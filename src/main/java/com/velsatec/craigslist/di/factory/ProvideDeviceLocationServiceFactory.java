package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.GeocoordinateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link GeocoordinateSource} built by {@link AppModule}.
 */
public final class ProvideDeviceLocationServiceFactory implements Factory<GeocoordinateSource> {
  private static final ProvideDeviceLocationServiceFactory INSTANCE = new ProvideDeviceLocationServiceFactory();

  @Override public GeocoordinateSource get() {
    return Preconditions.checkNotNull(AppModule.provideGeocoordinateSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeocoordinateSource> create() {
    return INSTANCE;
  }
}
