/*
 * Produces the device's current latitude and longitude as a task. It first requires either coarse
 * or fine location permission. It then tries the last known network fix, then the last known GPS
 * fix, and only if neither exists and GPS is enabled asks for a single coarse update. Every
 * outcome completes one TaskCompletionSource, whose task is passed through Utilities.withTimeout
 * with 30000 ms. The listener is unregistered once that bounded task finishes.
 */
package com.velsatec.craigslist.Services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Common.AccessDeniedException;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.MainApplication;

import java8.util.stream.RefStreams;

public class LocationProvider2 implements GeocoordinateSource {
   @Override
   public Task<Geocoordinate> getGeocoordinate() {
      TaskCompletionSource<Geocoordinate> completionSource = new TaskCompletionSource<>();

      final Context context = MainApplication.getAppContext();
      // Either permission is enough. With neither, the task fails at once with a plain Exception,
      // and no listener, timeout or cleanup is set up.
      if (!RefStreams.of(
              new String[]{
                      Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.ACCESS_FINE_LOCATION
              }).map(s -> ContextCompat.checkSelfPermission(context, s))
         .anyMatch(r -> r == PackageManager.PERMISSION_GRANTED)) {
         completionSource.trySetError(new Exception("location access denied"));

         return completionSource.getTask();
      }

      final LocationManager locationManager = (LocationManager) MainApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
      // Define a listener that responds to location updates
      LocationListener locationListener = new LocationListener() {
         public void onLocationChanged(Location location) {
            // Called when a new location is found.
            final Geocoordinate coordinateLocation = new Geocoordinate(location.getLatitude(), location.getLongitude());
            Log.i("Geolocator", String.format("%f, %f", coordinateLocation.getLatitude(), coordinateLocation.getLongitude()));
            // trySetResult has no effect once this source already holds an outcome, so a repeated
            // callback cannot complete it twice.
            completionSource.trySetResult(coordinateLocation);
         }

         public void onStatusChanged(String provider, int status, Bundle extras) {}

         public void onProviderEnabled(String provider) {}

         public void onProviderDisabled(String provider) {}
      };

      try {
         // check network positioning
         Location lastKnownLocation = null;
         // The network fix is preferred. The GPS fix is read only when the network provider is
         // disabled or has no last location.
         if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
         }

         // get GPS positioning if network positioning isn't available
         if (lastKnownLocation == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
         }

         // if last known should be enough precision
         if (lastKnownLocation != null) {
            // A cached fix completes the task immediately, without waiting for any update,
            // whatever the age of that fix.
            completionSource.trySetResult(new Geocoordinate(lastKnownLocation.getLatitude(),
                                                 lastKnownLocation.getLongitude()));
         } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Register the listener with the Location Manager to receive location updates
            final Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            // requestSingleUpdate delivers at most one fix to the listener. A null Looper makes
            // Android run the callback on the calling thread's Looper.
            locationManager.requestSingleUpdate(criteria, locationListener, null);
         } else {
            // Reached when there is no cached fix and no enabled GPS provider.
            completionSource.trySetError(new AccessDeniedException());
         }
      } catch (SecurityException e) {
         // A SecurityException from LocationManager, for example after a permission is revoked
         // following the check above, faults the task instead of escaping the method.
         completionSource.trySetError(e);
      }

      // The cleanup continuation is attached but not returned, so callers receive timedTask
      // itself. removeUpdates runs however timedTask ends, including when the listener was never
      // registered.
      final Task<Geocoordinate> timedTask = Utilities.withTimeout(completionSource.getTask(), 30000L);
      timedTask.continueWith(t -> {
         locationManager.removeUpdates(locationListener);
         return null;
      });
      return timedTask;
   }
}
