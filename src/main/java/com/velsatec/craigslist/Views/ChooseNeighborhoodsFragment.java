/*
 * Shows neighborhoods grouped under sticky headers in a RecyclerView driven by a FlexibleAdapter.
 * The view model comes from setScreen or, failing that, from the session container. onCreateView
 * binds the model to the layout and builds one item cell per neighborhood, each tied to a header
 * cell for its group. It then configures the adapter to show headers and expand items from the
 * start.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModel;
import com.velsatec.craigslist.ViewModels.NeighborhoodViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.Items.NeighborhoodHeaderCell;
import com.velsatec.craigslist.Views.Items.NeighborhoodItemCell;
import com.velsatec.craigslist.databinding.FragmentChooseNeighborhoodsBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.List;

import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

public class ChooseNeighborhoodsFragment extends BaseFragment implements ScreenHolder
{
    @Override
    public ScreenViewModelBase getScreen() { return getViewModel(); }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((ChooseNeighborhoodsViewModel)viewModel);
    }

    ChooseNeighborhoodsViewModel viewModel;

    public ChooseNeighborhoodsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ChooseNeighborhoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @BindView(R.id.neighborhoods_view)
    RecyclerView neighborhoodsView;

    public RecyclerView getNeighborhoodsView() {
        return neighborhoodsView;
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        if (getViewModel() == null){
            // The posted close runs after this call returns and reads getViewModel() only then, so
            // it acts on whatever model the fragment holds at that moment.
            new Handler(getContext().getMainLooper()).post(() -> {getViewModel().close();});
            return SessionHolder.getInstance().getContainer().getChooseNeighborhoodsViewModel();
        }
        else
            return getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentChooseNeighborhoodsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_choose_neighborhoods, container, false);

        binding.setViewModel(getViewModel());

        View result = binding.getRoot();

        // Binds neighborhoodsView, which the adapter setup below relies on.
        ButterKnife.bind(this, result);

        // One header cell per group, followed by an item cell for each of its neighborhoods
        List cells = IntStreams.range(0,
                getViewModel().getNeighborhoodGroups().size())
                .mapToObj(index -> new NeighborhoodHeaderCell(index, getViewModel().getNeighborhoodGroups().get(index)))
                .flatMap((NeighborhoodHeaderCell header) -> StreamSupport.stream(header.getGroup())
                        .map((NeighborhoodViewModel viewModel) -> new NeighborhoodItemCell(viewModel, header)))
                .collect(java8.util.stream.Collectors.toList());

        // The collected list holds item cells only; each one keeps a reference to its group's
        // header, which is built once per index. Groups of sizes 2 and 1 give three cells, two
        // pointing at header 0 and one at header 1, while an empty group adds no cell.
        FlexibleAdapter adapter = new FlexibleAdapter<>(cells, getActivity());

        getNeighborhoodsView().setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        getNeighborhoodsView().setAdapter(adapter);

        // Each setter returns the adapter, which allows the chain. Headers are displayed from the
        // start and stick to the top, expanding one item collapses the others and scrolls to it,
        // and items flagged as expanded open at startup.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true).setAutoCollapseOnExpand(true).setAnimationOnScrolling(true).setAutoScrollOnExpand(true).expandItemsAtStartUp();

        return result;
    }
}
