// Stand-in for Google Maps' model.Marker: a marker on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

	private final LatLng position;
	private final String title;
	private final BitmapDescriptor icon;
	private final Collection<Marker> map;

	/** Made by GoogleMap.addMarker; map is the map's marker list. */
	public Marker(MarkerOptions options, Collection<Marker> map) {
		position = options.getPosition();
		title = options.getTitle();
		icon = options.getIcon();
		this.map = map;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	/** Takes the marker off its map. */
	public void remove() {
		map.remove(this);
	}
}
