// Stand-in for Google Maps' (play-services-maps) OnMapReadyCallback: told when the GoogleMap of a view can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
