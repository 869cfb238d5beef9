/*
 * Shows an editable list of the view model's locations that the user reorders by dragging a handle
 * on each row. onCreateView inflates the data-bound layout, calls the view model's onInitialize,
 * then fills an ObservableListAdapter whose LocationItem rows each wrap a LocationViewModel
 * together with the screen's view model. Drag moves flow from the adapter into the view model's
 * move. Changes to the view model's items property flow back through a property callback that
 * resets the adapter's items. That callback is added when the view is created and removed when it
 * is destroyed, and onResume calls onActivate on every resume.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.ObservableListAdapter;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;
import com.velsatec.craigslist.ViewModels.LocationViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.EditLocationItemBinding;
import com.velsatec.craigslist.databinding.FragmentEditLocationsBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class EditLocationsFragment extends BaseFragment implements ScreenHolder {
    /**
     * Set through setScreen or setViewModel; onCreateView, onDestroyView and onResume all call
     * into it, so it has to be non-null before the view is created.
     */
    EditLocationsViewModel viewModel;

    @BindView(R.id.locations_view)
    RecyclerView locationsView;

    /**
     * Kept so onDestroyView can unregister the same instance that onCreateView registered; it is
     * null before the first view is created and after each view is destroyed.
     */
    private Observable.OnPropertyChangedCallback itemsCallback;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screenViewModelBase) {
        // The cast throws ClassCastException for any screen that is not an EditLocationsViewModel.
        setViewModel((EditLocationsViewModel)screenViewModelBase);
    }

    public EditLocationsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(EditLocationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RecyclerView getLocationsView() { return this.locationsView; }

    /**
     * Keeps a view model already set through setScreen. Only when none is set does it
     * take a fresh one from the session container.
     */
    @Override
    protected @Nullable ScreenViewModelBase resolveViewModel() {
        return getViewModel() == null ?
                SessionHolder.getInstance().getContainer().editLocationsViewModel() : getViewModel();
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        FragmentEditLocationsBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_edit_locations, container, false);

        LocationListBinding listBinder = new LocationListBinding(getViewModel());

        binding.setViewModel(getViewModel());
        View view = binding.getRoot();
        // Binding fills locationsView, which every adapter setup step below relies on.
        ButterKnife.bind(this, view);

        // Runs before the adapter first reads getItems(), so the first list shown is read after
        // initialization.
        getViewModel().onInitialize();

        // Each LocationViewModel in the list is wrapped in a new LocationItem tied to this
        // screen's view model, which the row binds alongside the location.
        ObservableListAdapter<LocationViewModel, LocationItem> adapter =
                new ObservableListAdapter<LocationViewModel, LocationItem>(location1 -> new LocationItem(location1, getViewModel()));

        getLocationsView().setLayoutManager(new LinearLayoutManager(getContext()));
        // The list's own size does not change with its contents, letting RecyclerView skip full
        // relayouts when rows are added, moved or removed.
        getLocationsView().setHasFixedSize(true);
        getLocationsView().addItemDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(getContext()));
        getLocationsView().setItemAnimator(new DefaultItemAnimator());

        getLocationsView().setAdapter(adapter);
        adapter.setItems(getViewModel().getItems());

        adapter.addListener(new FlexibleAdapter.OnItemMoveListener() {
            @Override
            public boolean shouldMoveItem(int fromPosition, int toPosition) {
                // Every target position is accepted, so a row can be dropped anywhere in the list.
                return true;
            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // The adapter has already moved the dragged row, so listening is paused while the
                // view model reorders its own list and resumed straight after; a drag from
                // position 0 to 2 reaches the view model as move(0, 2).
                adapter.setListening(false);

                getViewModel().move(fromPosition, toPosition);

                adapter.setListening(true);
            }

            @Override
            public void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            }
        });

        // Handle drag must be on before any LocationViewHolder is built, because each holder reads
        // isHandleDragEnabled once in its constructor to decide whether its handle is shown and
        // registered.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true).setHandleDragEnabled(true);

        itemsCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 85 is the generated binding id of the items property
                if(propertyId == 85) {
                    // The whole list is read again and handed to the adapter, so replacing the
                    // items in the view model refreshes every row.
                    adapter.setItems(getViewModel().getItems());
                }
            }
        };
        getViewModel().addOnPropertyChangedCallback(itemsCallback);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the callback stops the view model from resetting an adapter whose view is gone;
        // the null check skips views that never registered one, and clearing the field keeps a
        // second call from removing it again.
        if (itemsCallback != null) {
            getViewModel().removeOnPropertyChangedCallback(itemsCallback);
            itemsCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // onActivate runs on every resume, before the base class's resume handling.
        getViewModel().onActivate();
        super.onResume();
    }

    /**
     * Item binding for the row layout, with the screen's view model added as an extra so each row
     * can reach it.
     */
    public static class LocationListBinding {

        public ItemBinding<LocationViewModel> binding = null;

        public LocationListBinding (EditLocationsViewModel viewModel) {
            // 167 and 36 are generated binding variable ids
            this.binding =
                    ItemBinding.<LocationViewModel>of(167, R.layout.edit_location_item)
                    .bindExtra(36, viewModel);
        }
    }

    /**
     * Adapter item for one location row; it carries both the location and the screen's view model
     * so the row can bind both.
     */
    public static class LocationItem
            extends AbstractFlexibleItem<LocationItem.LocationViewHolder> {

        LocationViewModel location;

        EditLocationsViewModel viewModel;

        public LocationViewModel getLocation() { return this.location; }
        public void setLocation(LocationViewModel location) {
            this.location = location;
        }

        public EditLocationsViewModel getViewModel() { return this.viewModel; }
        public void setViewModel(EditLocationsViewModel viewModel) { this.viewModel = viewModel; }

        public LocationItem(LocationViewModel location, EditLocationsViewModel viewModel) {
            super();

            setLocation(location);
            setViewModel(viewModel);

            // Every row is marked draggable so it can be picked up by its handle.
            setDraggable(true);
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends only on the location id, so two items built for the same location
            // count as the same row; anything that is not a LocationItem is unequal.
            if(o instanceof LocationItem) {
                LocationItem other = (LocationItem)o;

                return getLocation().getId() == (other.getLocation().getId());
            }

            return false;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.edit_location_item;
        }

        @Override
        public LocationViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
            // Inflated with attachToParent false since RecyclerView attaches the holder's view
            // itself.
            EditLocationItemBinding binding =
                    DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);

            return new LocationViewHolder(binding, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, LocationViewHolder holder, int position, List list) {
            // Position and payloads are ignored; every bind sets both models in full.
            holder.bindModels(getLocation(), getViewModel());
        }

        /**
         * Holds the row's data binding and the adapter, which setDragHandleView reads during
         * construction.
         */
        static class LocationViewHolder extends FlexibleViewHolder {
            EditLocationItemBinding binding;

            FlexibleAdapter adapter;

            public EditLocationItemBinding getBinding() { return this.binding; }
            public void setBinding(EditLocationItemBinding binding) {
                this.binding = binding;
            }

            public FlexibleAdapter getAdapter() { return this.adapter; }
            public void setAdapter(FlexibleAdapter adapter) {
                this.adapter = adapter;
            }

            public LocationViewHolder(EditLocationItemBinding binding, FlexibleAdapter adapter) {
                super(binding.getRoot(), adapter);

                setBinding(binding);

                // The adapter field must be set before setDragHandleView below, which reads
                // getAdapter() to check whether handle drag is on.
                setAdapter(adapter);

                setDragHandleView(
                        (ImageView)binding.getRoot().findViewById(R.id.drag_handle));
            }

            @Override
            public float getActivationElevation() {
                // Elevation the row takes while activated or dragged: 4 dp converted to pixels for
                // the row's context.
                return Utilities.dpToPx(itemView.getContext(), 4);
            }

            /**
             * The handle is shown and registered only when getAdapter().isHandleDragEnabled() is true. Otherwise it
             * is hidden and never registered.
             */
            @Override
            protected void setDragHandleView(@NonNull View view) {
                if(getAdapter().isHandleDragEnabled()) {
                    view.setVisibility(View.VISIBLE);

                    super.setDragHandleView(view);
                }
                else {
                    view.setVisibility(View.GONE);
                }
            }

            public void bindModels(LocationViewModel location, EditLocationsViewModel viewModel) {
                getBinding().setLocation(location);
                getBinding().setViewModel(viewModel);
                // Forces the binding to apply now instead of on the next frame, so a recycled row
                // shows the new location as soon as it is bound.
                getBinding().executePendingBindings();
            }
        }
    }
}
