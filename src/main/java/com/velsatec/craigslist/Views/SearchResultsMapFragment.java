/*
 * Shows the map items of a search result on a Google Map, grouping nearby items into clusters
 * drawn as count badges. The view model comes from the hosting activity's results screen. onResume
 * requests the map, and onMapReady wires a ClusterManager, its renderer and the click listeners,
 * then completes mapReadySource. When the view model reports the property with id 96,
 * ViewModelPropertyListener waits for that map-ready task and calls refreshMarkers, which rebuilds
 * every marker from the view model's map items. Marker taps select an item in the view model and
 * taps on empty map clear the selection.
 */
package com.velsatec.craigslist.Views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;
import bolts.TaskCompletionSource;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.MapItemViewModel;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.MapItemCollection;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModel;
import com.velsatec.craigslist.databinding.FragmentSearchResultsMapBinding;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SearchResultsMapFragment extends BaseFragment implements OnMapReadyCallback, ScreenHolder {
    public SearchResultsMapViewModel viewModel;
    private GoogleMap map;
    private ClusterManager<MapItemMarker> clusterManager;
    /**
     * Completes once, on the first map delivery; refreshes requested before then are chained on
     * its task and run when it completes, and later trySetResult calls return false.
     */
    private TaskCompletionSource<Void> mapReadySource = new TaskCompletionSource<>();
    /**
     * Holds the fragment only through a weak reference, so its registration on the view model does
     * not by itself keep the fragment reachable.
     */
    private final ViewModelPropertyListener viewModelListener = new ViewModelPropertyListener(this);

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((SearchResultsMapViewModel) viewModel);
    }

    public SearchResultsMapViewModel getViewModel() { return viewModel; }
    public void setViewModel(SearchResultsMapViewModel viewModel) { this.viewModel = viewModel; }
    public GoogleMap getMap() { return this.map; }
    public void setMap(GoogleMap map) { this.map = map; }
    public ClusterManager<MapItemMarker> getClusterManager() { return this.clusterManager; }
    public void setClusterManager(ClusterManager<MapItemMarker> clusterManager) { this.clusterManager = clusterManager; }

    public TaskCompletionSource<Void> getMapReadySource() { return mapReadySource; }
    public Task<Void> getMapReadyTask() { return getMapReadySource().getTask(); }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        // Without a view model, the hosting activity must be a ScreenHolder whose screen is a
        // PostItemResultsViewModel, and this fragment uses that screen's map view model.
        return getViewModel() == null
            ? ((PostItemResultsViewModel) ((ScreenHolder) getActivity()).getScreen()).getMapViewModel()
            : getViewModel();
    }

    /**
     * Rebuilds all markers from scratch: the map and cluster manager are emptied, and the camera
     * moves to the collection's center and zoom only when there are items. One marker is added per
     * item and cluster() redraws. An empty list leaves a cleared map with the camera where it was.
     * It needs the map and cluster manager, so it runs only after onMapReady has set them.
     */
    public void refreshMarkers() {
        getMap().clear();
        getClusterManager().clearItems();
        List<MapItemViewModel> mapItems = getViewModel().getMapItems().getItems();

        if (mapItems.size() > 0) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(getViewModel().getMapItems().getCenter().latLng(), getViewModel().getMapItems().getZoom()));
        }

        if (mapItems.size() > 0) {
            for (int i = 0; i < mapItems.size(); ++i) {
                getClusterManager().addItem(new MapItemMarker(mapItems.get(i)));
            }
        }

        getClusterManager().cluster();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FragmentSearchResultsMapBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_results_map, parent, false);

        binding.setViewModel(getViewModel());
        View view = binding.getRoot();
        ButterKnife.bind(this, view);

        // Registered each time the view is created; property changes then drive marker refreshes
        // through the map-ready task.
        getViewModel().addOnPropertyChangedCallback(viewModelListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map is requested on every resume; onMapReady ignores a repeat delivery of the map it
        // already holds.
        attachMapFragment();
    }

    private void attachMapFragment() {
        ((SupportMapFragment) getChildFragmentManager().findFragmentById((R.id.map))).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Setup runs whenever a different map instance is delivered. Repeated deliveries of the
        // same map are ignored.
        if (getMap() != googleMap) {
            setMap(googleMap);
            // A new cluster manager and renderer are built per map instance, so nothing from an
            // earlier map's clustering is carried over.
            setClusterManager(new ClusterManager<>(getActivity(), getMap()));
            getClusterManager().setRenderer(new MapClusterRenderer(getActivity(), getMap(), getClusterManager()));
            // The camera starts at the collection's default center until refreshMarkers moves it
            // to the items.
            getMap().moveCamera(CameraUpdateFactory.newLatLng(MapItemCollection.defaultCenter.latLng()));
            // The cluster manager implements the map's camera-idle, marker-click and info-window
            // listeners; routing these events to it lets it recluster after camera moves and
            // dispatch clicks to items.
            getMap().setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) getClusterManager());
            getMap().setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) getClusterManager());
            getMap().setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) getClusterManager());
            getMap().setOnMapClickListener((GoogleMap.OnMapClickListener) latLng -> getViewModel().selectMapItem(null));
            // Returning true consumes the click, so the map's default marker behavior does not
            // also run.
            getClusterManager().setOnClusterItemClickListener(marker -> {
                getViewModel().selectMapItem(marker.getMapItem());
                return true;
            });

            // On the first map trySetResult succeeds and any refresh already waiting on the ready
            // task runs. For a later map instance it fails, so markers are rebuilt here directly,
            // provided the view model already has map items.
            if (!getMapReadySource().trySetResult(null) && getViewModel().getMapItems() != null) {
                refreshMarkers();
            }
        }
    }

    private static class ViewModelPropertyListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<SearchResultsMapFragment> fragmentRef;

        ViewModelPropertyListener(SearchResultsMapFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            SearchResultsMapFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (propertyId) {
                    // Generated data-binding property id.
                    case 96:
                        // Before the map is ready the refresh waits on the task; once the task has
                        // completed, each later change refreshes without waiting.
                        fragment.getMapReadyTask().onSuccess(task -> {
                            fragment.refreshMarkers();
                            return null;
                        });
                        break;
                }
            }
        }
    }

    /**
     * Adapts a map item for the cluster manager, taking the position from its coordinate and the
     * title from its post count as a decimal string, so 12 posts give "12".
     */
    private static class MapItemMarker implements ClusterItem {
        private MapItemViewModel mapItem;

        public MapItemViewModel getMapItem() { return mapItem; }
        public void setMapItem(MapItemViewModel mapItem) { this.mapItem = mapItem; }

        public MapItemMarker(MapItemViewModel mapItem) {
            setMapItem(mapItem);
        }

        @Override
        public LatLng getPosition() {
            return getMapItem().getCoordinate().latLng();
        }

        @Override
        public String getTitle() {
            return String.format("%d", getMapItem().getNumPosts());
        }

        @Override
        public String getSnippet() {
            return "Snippet";
        }
    }

    /**
     * Draws items and clusters as a circular badge with a post count: a colored dot inset in a
     * half-transparent white ring. Bitmaps are cached by the number they show, so items and
     * clusters that display the same number share one descriptor.
     */
    private class MapClusterRenderer extends DefaultClusterRenderer<MapItemMarker> {
        /**
         * Keyed by post count for items and by bucket for clusters; getClusterText depends only on
         * that key and the color is fixed once read, so a cached bitmap stays valid.
         */
        final private SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();
        final private AtomicReference<Object> clusterColorRef = new AtomicReference<>();
        final private AtomicReference<Object> spareRef = new AtomicReference<>();
        private final float density;
        public float getDensity() { return density; }
        private final IconGenerator iconGenerator;
        public IconGenerator getIconGenerator() { return iconGenerator; }
        private ShapeDrawable dotDrawable;

        public MapClusterRenderer(Context context, GoogleMap map, ClusterManager<MapItemMarker> clusterManager) {
            super(context, map, clusterManager);
            // Screen density converts dp sizes to pixels for the ring width and the text padding.
            this.density = context.getResources().getDisplayMetrics().density;
            this.iconGenerator = new IconGenerator(context);

            // The text view goes in first so the text appearance has a view to apply to.
            getIconGenerator().setContentView(createIconTextView(context));
            getIconGenerator().setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
            getIconGenerator().setBackground(createClusterDrawable());
        }

        public SparseArray<BitmapDescriptor> getIconCache() { return this.iconCache; }
        /**
         * Reads the color resource once, under a double-checked lock on clusterColorRef, and
         * returns the cached value afterwards; the boxed Integer is unboxed on return.
         */
        public int getClusterColor() {
            if (clusterColorRef.get() == null) {
                synchronized (clusterColorRef) {
                    if (clusterColorRef.get() == null) {
                        int color = Utilities.getColor(R.color.map_cluster_unseen_color);
                        clusterColorRef.set(color);
                    }
                }
            }

            return (int) clusterColorRef.get();
        }

        @Override
        protected String getClusterText(int numPosts) {
            // Counts under 50 show exactly, and from 50 a plus is added, so a cluster bucket of 70
            // reads "70+". The same rule applies to single items, so an item with 73 posts reads
            // "73+".
            return numPosts < 50 ? String.valueOf(numPosts) : String.format("%d+", numPosts);
        }

        @Override
        protected int getBucket(Cluster<MapItemMarker> cluster) {
            // The bucket starts as the total post count across the cluster's items, not the number
            // of items in it.
            int numPosts = 0;
            Iterator iterator = cluster.getItems().iterator();

            while(iterator.hasNext()) {
                MapItemMarker next = (MapItemMarker) iterator.next();
                numPosts += next.getMapItem().getNumPosts();
            }

            // Round larger counts down to coarser buckets.
            if (numPosts >= 50) {
                // For example 73 becomes 70, 456 becomes 400, 2750 becomes 2500 and 23456 becomes
                // 20000; totals under 50 or at least 100000 pass through unchanged.
                if (numPosts < 100) {
                    numPosts = 10 * (numPosts / 10);
                }
                else if (numPosts < 1000) {
                    numPosts = 100 * (numPosts / 100);
                }
                else if (numPosts < 10000) {
                    numPosts = 500 * (numPosts / 500);
                }
                else if (numPosts < 100000) {
                    numPosts = 5000 * (numPosts / 5000);
                }
            }

            return numPosts;
        }

        private LayerDrawable createClusterDrawable() {
            // Kept in a field so the renderer can recolor the dot before each icon is generated.
            dotDrawable = new ShapeDrawable(new OvalShape());
            ShapeDrawable outline = new ShapeDrawable(new OvalShape());
            outline.getPaint().setColor(0x80ffffff); // Half-transparent white.
            LayerDrawable background = new LayerDrawable(new Drawable[]{outline, dotDrawable});
            // The dot is inset 3 dp on every side, leaving that width of the white layer visible
            // as a ring; at density 2 that is 6 pixels.
            int strokeWidth = (int) (getDensity() * 3);
            background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth); // dot inset.
            return background;
        }

        private SquareTextView createIconTextView(Context context) {
            SquareTextView icon = new SquareTextView(context);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                -2, -2);
            icon.setLayoutParams(layoutParams);
            // IconGenerator writes the icon text into the view with this id inside its content
            // view.
            icon.setId(R.id.amu_text);
            // Padding is 6 dp per side, scaled by density.
            int twelveDpi = (int) (6 * getDensity());
            icon.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);

            return icon;
        }

        @Override
        protected void onBeforeClusterItemRendered(MapItemMarker item, MarkerOptions markerOptions) {
            int numPosts = item.getMapItem().getNumPosts();
            // On a cache miss the dot is recolored, an icon bitmap is rendered with the count text
            // and stored, and later items with the same count reuse it.
            BitmapDescriptor markerDescriptor = getIconCache().get(numPosts);
            if (markerDescriptor == null) {
                int color = getClusterColor();

                dotDrawable.getPaint().setColor(color);

                Bitmap icon = getIconGenerator().makeIcon(getClusterText(numPosts));
                markerDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                getIconCache().put(numPosts, markerDescriptor);
            }
            markerOptions.icon(markerDescriptor);
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<MapItemMarker> cluster, MarkerOptions markerOptions) {
            // Clusters are looked up by bucket rather than by exact total, which limits how many
            // distinct cluster bitmaps get rendered.
            int numPosts = getBucket(cluster);
            BitmapDescriptor markerDescriptor = getIconCache().get(numPosts);
            if (markerDescriptor == null) {
                int color = getClusterColor();

                dotDrawable.getPaint().setColor(color);

                Bitmap icon = getIconGenerator().makeIcon(getClusterText(numPosts));
                markerDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                getIconCache().put(numPosts, markerDescriptor);
            }
            markerOptions.icon(markerDescriptor);
        }
    }
}
