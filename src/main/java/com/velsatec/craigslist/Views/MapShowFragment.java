/*
 * Shows one post's location on a Google map held in a child SupportMapFragment. The view model
 * comes from setScreen or, through resolveViewModel, from the session container; onCreateView
 * binds it and calls its onInitialize. Each onResume asks the map fragment for its map. onMapReady
 * then adds a marker titled with the post, zooms the camera onto it and completes readyTask, so
 * anything awaiting getReadyTask's task can proceed.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.TaskCompletionSource;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.MapShowViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentMapShowBinding;

public class MapShowFragment extends BaseFragment implements OnMapReadyCallback, ScreenHolder {
    MapShowViewModel viewModel;
    @Override
    public ScreenViewModelBase getScreen() {
        return this.getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase model) {
        this.setViewModel((MapShowViewModel)model);
    }

    public MapShowViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MapShowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private GoogleMap map;
    public GoogleMap getMap() {
        return map;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    /**
     * Created once per fragment instance and only completed through trySetResult, so a later
     * delivery of a new map does not fail on an already-completed task.
     */
    private TaskCompletionSource<Void> readyTask = new TaskCompletionSource<>();
    public TaskCompletionSource<Void> getReadyTask() {
        return this.readyTask;
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        // Falls back to the container's map view model only when none has been assigned; an
        // assigned one is returned as is.
        return (this.getViewModel() == null)
                ? SessionHolder.getInstance().getContainer().mapShowViewModel()
                : this.getViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMapShowBinding _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_show, container, false);

        _binding.setViewModel(this.getViewModel());

        // onInitialize runs on every view creation, not once per fragment.
        this.getViewModel().onInitialize();

        View view = _binding.getRoot();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getMapAsync is requested on every resume; onMapReady sorts out repeated deliveries.
        this.loadMap();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The marker and camera are set whenever a different map instance is delivered, as after
        // the view is recreated. Repeated deliveries of the same map are ignored.
        if (this.getMap() != map) {
            this.setMap(map);

            PostItemViewModel model = this.getViewModel().getPostItem();

            this.getMap().addMarker((new MarkerOptions()).position(model.getGeoPoint().latLng()).title(model.getTitle()));
            // Animates the camera to zoom level 16, centred on the same point as the marker.
            this.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(model.getGeoPoint().latLng(), 16.0F));
            this.getReadyTask().trySetResult(null);
        }
    }

    private void loadMap() {
        // The map fragment is looked up in the child fragment manager, so it must be declared with
        // id map inside this fragment's layout.
        SupportMapFragment mapFragment = (SupportMapFragment)this.getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }
}
