// Stand-in for android-maps-utils' clustering.view.DefaultClusterRenderer: puts a marker on the map for each cluster
// of more than four items (labelled with its bucket) and for each item of the smaller ones.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

	private final GoogleMap map;
	private final IconGenerator iconGenerator;
	private final Map<Marker, T> itemMarkers = new HashMap<>();
	private final List<Marker> clusterMarkers = new ArrayList<>();

	public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
		this.map = map;
		iconGenerator = new IconGenerator(context);
	}

	/** Replaces the markers of the previous clusters with those of these. */
	public void onClustersChanged(Set<Cluster<T>> clusters) {
		for (Marker marker : itemMarkers.keySet()) marker.remove();
		for (Marker marker : clusterMarkers) marker.remove();
		itemMarkers.clear();
		clusterMarkers.clear();
		for (Cluster<T> cluster : clusters) {
			if (cluster.getSize() > 4) {
				MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
				onBeforeClusterRendered(cluster, markerOptions);
				clusterMarkers.add(map.addMarker(markerOptions));
			} else {
				for (T item : cluster.getItems()) {
					MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition()).title(item.getTitle());
					onBeforeClusterItemRendered(item, markerOptions);
					itemMarkers.put(map.addMarker(markerOptions), item);
				}
			}
		}
	}

	/** The item a marker shows, or null for a cluster marker. */
	public T getClusterItem(Marker marker) {
		return itemMarkers.get(marker);
	}

	/** The count a cluster is labelled with. */
	protected int getBucket(Cluster<T> cluster) {
		return cluster.getSize();
	}

	protected String getClusterText(int bucket) {
		return String.valueOf(bucket);
	}

	protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
	}

	/** Labels the marker with the cluster's bucket. */
	protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(getClusterText(getBucket(cluster)))));
	}
}
