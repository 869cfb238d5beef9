// Stand-in for android-maps-utils' clustering.ClusterManager: keeps the items and, on cluster(), groups those within
// 100 dp of each other at the map's zoom (cells of a Web-Mercator grid) and hands the groups to its renderer; taps on
// item markers go to the OnClusterItemClickListener.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem>
		implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

	private final GoogleMap map;
	private final float density;
	private final List<T> items = new ArrayList<>();
	private DefaultClusterRenderer<T> renderer;
	private OnClusterItemClickListener<T> onClusterItemClickListener;
	private float clusteredZoom = -1;

	public ClusterManager(Context context, GoogleMap map) {
		this.map = map;
		density = context.getResources().getDisplayMetrics().density;
		renderer = new DefaultClusterRenderer<>(context, map, this);
	}

	public void setRenderer(DefaultClusterRenderer<T> renderer) {
		this.renderer = renderer;
	}

	public void addItem(T item) {
		items.add(item);
	}

	public void clearItems() {
		items.clear();
	}

	public void cluster() {
		clusteredZoom = map.getCameraPosition().zoom;
		double cellSize = 100 * density / (256 * Math.pow(2, clusteredZoom));
		Map<String, List<T>> cells = new LinkedHashMap<>();
		for (T item : items) {
			LatLng position = item.getPosition();
			double x = (position.longitude + 180) / 360;
			double sin = Math.sin(Math.toRadians(position.latitude));
			double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
			String cell = (long) Math.floor(x / cellSize) + ":" + (long) Math.floor(y / cellSize);
			if (!cells.containsKey(cell)) cells.put(cell, new ArrayList<T>());
			cells.get(cell).add(item);
		}
		Set<Cluster<T>> clusters = new LinkedHashSet<>();
		for (List<T> cellItems : cells.values()) {
			clusters.add(new Cluster<>(cellItems));
		}
		renderer.onClustersChanged(clusters);
	}

	public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
		onClusterItemClickListener = listener;
	}

	/** Clusters again when the zoom changed. */
	@Override
	public void onCameraIdle() {
		if (map.getCameraPosition().zoom != clusteredZoom) cluster();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		T item = renderer.getClusterItem(marker);
		return item != null && onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
	}

	/** No info-window listeners are taken here. */
	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	public interface OnClusterItemClickListener<T extends ClusterItem> {
		/** Returns whether the tap was handled. */
		boolean onClusterItemClick(T item);
	}
}
