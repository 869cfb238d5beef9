// Stand-in for Google Maps' CameraUpdateFactory: makes CameraUpdates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	/** Centres the camera on latLng, keeping its zoom. */
	public static CameraUpdate newLatLng(LatLng latLng) {
		return new CameraUpdate(latLng, Float.NaN);
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
