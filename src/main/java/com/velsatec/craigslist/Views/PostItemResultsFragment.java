/*
 * Shows search results in a sectioned RecyclerView driven by a PostItemResultsViewModel, with one
 * section per location group below a loading header and a save-alert header. onCreateView builds
 * the adapter and registers a property callback. When the view model's group list changes,
 * setPostItemGroups rebuilds the adapter and attaches a list callback to each group. That callback
 * turns insert and remove events into adapter positions with the same arithmetic scrollToSection
 * uses: two leading positions, then each group's items plus three. Display-mode changes swap the
 * layout manager and decorations, Map mode adds a child map fragment, and cell details are
 * prefetched as cells are attached, according to the settings store's strategy.
 */
package com.velsatec.craigslist.Views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.IconicsDrawable;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostItemDetailsPrefetchStrategy;
import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.ScrollToSectionEvent;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.ViewModels.LocationPostItemsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.Items.HiddenItemCell;
import com.velsatec.craigslist.Views.Items.LoadingHeaderItem;
import com.velsatec.craigslist.Views.Items.PostItemCell;
import com.velsatec.craigslist.Views.Items.PostItemFooterCell;
import com.velsatec.craigslist.Views.Items.PostItemHeaderCell;
import com.velsatec.craigslist.Views.Items.SaveAlertHeaderItem;
import com.velsatec.craigslist.databinding.PostItemListItemBinding;
import com.velsatec.craigslist.databinding.PostItemResultsFragmentBinding;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.function.Function;
import java8.util.stream.StreamSupport;

import lombok.Getter;
import lombok.Setter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostItemResultsFragment extends BaseFragment implements ScreenHolder {

    /**
     * Must be set through setScreen or setViewModel before onCreateView, which reads it at once
     * for bindings, prefetch settings and the display mode.
     */
    private PostItemResultsViewModel viewModel;
    @BindView(R.id.post_items_view)
    RecyclerView postItemsView;
    @BindView(R.id.fast_scroller)
    FastScroller fastScroller;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Non-null only while attached to the list; chooseLayoutManager treats null as absent, so the
     * decoration is added at most once.
     */
    @Getter
    @Setter
    RecyclerView.ItemDecoration marginDecoration;
    /**
     * Divider used in the linear modes; as with marginDecoration, null means it is not currently
     * attached.
     */
    @Getter
    @Setter
    RecyclerView.ItemDecoration sectionDecoration;
    /**
     * Mode whose layout manager is installed; empty until the first applyDisplayMode call, which
     * then installs one.
     */
    @Getter
    @Setter
    java8.util.Optional<ItemResultsDisplayMode> displayMode = java8.util.Optional.empty();
    /**
     * Both callbacks hold the fragment only through a WeakReference, so registering them on the
     * view models does not keep the fragment reachable.
     */
    private final FragmentPropertyCallback propertyCallback = new FragmentPropertyCallback(this);
    private final FragmentListCallback listCallback = new FragmentListCallback(this);
    /**
     * Number of grid columns; also the span a full-width row takes in the grid's span lookup.
     */
    private int spanCount = 2;
    /**
     * Groups currently shown; their order and sizes feed the adapter-position arithmetic in
     * scrollToSection and the list callbacks.
     */
    @Getter
    private List<LocationPostItemsViewModel<PostItemViewModel>> postItemGroups;
    /**
     * One header cell per group, at the group's index; the insert callback uses it to attach new
     * cells to the right section.
     */
    @Getter
    @Setter
    private List<PostItemHeaderCell> headerItems;
    /**
     * Footer cells per group, index-matched with headerItems.
     */
    @Setter
    private List<PostItemFooterCell> footerItems;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the view
     * model arrives afterwards through setScreen.
     */
    public PostItemResultsFragment() {

    }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    /**
     * Throws ClassCastException for any other ScreenViewModelBase subtype.
     */
    @Override
    public void setScreen(ScreenViewModelBase screen) {
        this.setViewModel((PostItemResultsViewModel) screen);
    }

    public PostItemResultsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PostItemResultsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RecyclerView getPostItemsView() {
        return postItemsView;
    }

    public FastScroller getFastScroller() {
        return fastScroller;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * The margin comes from the margin_tiny dimension resource, converted to pixels by the
     * decoration.
     */
    private void addMarginDecoration() {
        this.setMarginDecoration(new MarginItemDecoration(this.getContext(), R.dimen.margin_tiny));
        getPostItemsView().addItemDecoration(this.getMarginDecoration());
    }

    private void removeMarginDecoration() {
        getPostItemsView().removeItemDecoration(this.getMarginDecoration());
        this.setMarginDecoration(null);
    }

    private void addSectionDecoration() {
        this.setSectionDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(getContext()));
        getPostItemsView().addItemDecoration(this.getSectionDecoration());
    }

    private void removeSectionDecoration() {
        getPostItemsView().removeItemDecoration(this.getSectionDecoration());
        this.setSectionDecoration(null);
    }

    /**
     * Unchecked cast; callable only after onCreateView has bound the view field and installed the
     * FlexibleAdapter.
     */
    public FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> getRecyclerAdapter() {
        return (FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem>) getPostItemsView().getAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two Handlers differ only in their listener: the view model itself for the handlers
        // variable, and its map view model for the callback variable.
        PostItemResultsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_item_results, container, false);
        binding.setViewModel(getViewModel());
        binding.setHandlers(new Handlers(getViewModel()));
        binding.setCallback(new Handlers(getViewModel().getMapViewModel()));

        View view = binding.getRoot();

        // Fills the @BindView fields, which every later step in this method relies on.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // updateTitle needs the support action bar that the line above installs.
        updateTitle();

        setHasOptionsMenu(true);

        // Settings hold seconds as a fraction; for example 1.5 becomes 1500 milliseconds, with any
        // sub-millisecond part truncated by the cast.
        long delay = (long) (getViewModel().getSettingsStore().getDetailsPrefetchDelaySeconds() * 1000.0);
        final PostItemDetailsPrefetchStrategy strategy = getViewModel().getSettingsStore().getDetailsPrefetchStrategy();

        FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> adapter
                = new FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem>(null, getActivity()) {

            // emits view models whose cells left the screen, cancelling their pending delayed loads
            private io.reactivex.subjects.PublishSubject<PostItemViewModel> detailsSubject = io.reactivex.subjects.PublishSubject.create();

            public io.reactivex.subjects.PublishSubject<PostItemViewModel> getDetailsSubject() {
                return detailsSubject;
            }

            // Starts a details load for a cell coming on screen when nothing has been loaded or
            // requested yet. Cells using the list-item binding always qualify; others qualify only
            // when the post has no image.
            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);

                if (holder instanceof PostItemCell.ItemViewHolder) {
                    PostItemViewModel viewModel = ((PostItemCell.ItemViewHolder) holder).getViewModel();
                    if (viewModel != null
                            && viewModel.getDetails().isEmpty()
                            && viewModel.getDetailsState() == LoadState.None) {

                        if (((PostItemCell.ItemViewHolder) holder).getBinding() instanceof PostItemListItemBinding
                                || !viewModel.getHasImage()) {

                            switch (strategy) {
                                case instant:
                                    viewModel.ensureDetailsLoaded();
                                    break;
                                // Waits the delay, and takeUntil drops the load if detach emits
                                // this same view model first, so cells scrolled past quickly never
                                // load.
                                case delayed:
                                    io.reactivex.Observable.just(viewModel)
                                            .delay(delay, TimeUnit.MILLISECONDS)
                                            .takeUntil(getDetailsSubject().filter(model -> model == viewModel))
                                            .subscribe((Consumer<PostItemViewModel>) model -> model.ensureDetailsLoaded());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

                if (holder instanceof PostItemCell.ItemViewHolder) {
                    PostItemViewModel viewModel = ((PostItemCell.ItemViewHolder) holder).getViewModel();
                    if (viewModel != null
                            && viewModel.getDetails().isEmpty()
                            && viewModel.getDetailsState() == LoadState.None) {
                        getDetailsSubject().onNext(viewModel);
                    }
                }
                super.onViewDetachedFromWindow(holder);
            }
        };

        // Installs the layout manager before the adapter; the grid's span lookup reads the adapter
        // only at layout time, so it does not need the adapter to exist yet.
        applyDisplayMode(viewModel.getDisplayMode());

        getPostItemsView().setAdapter(adapter);
        getPostItemsView().setItemAnimator(new DefaultItemAnimator());

        adapter.setFastScroller(getFastScroller(), 0);

        // Headers show from the start and stick to the top while scrolling; setPostItemGroups
        // later collapses each section header explicitly.
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true)
                .setAutoCollapseOnExpand(true).setAnimationOnScrolling(true).setAutoScrollOnExpand(true)
                .setAnimationOnScrolling(true).expandItemsAtStartUp();

        getSwipeRefreshLayout().setEnabled(true);

        if (viewModel.getDisplayMode() == ItemResultsDisplayMode.Map) {
            applyDisplayMode(viewModel.getDisplayMode());
        }

        // Registered last, so a property change reaches the fragment only after its views and
        // adapter exist; a postItemGroups change then rebuilds the list.
        getViewModel().addOnPropertyChangedCallback(propertyCallback);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events such as ScrollToSectionEvent reach this fragment only between onResume and
        // onPause.
        getViewModel().getEventAggregator().subscribe(this);
    }

    @Override
    public void onPause() {
        getViewModel().getEventAggregator().unsubscribe(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToSection(ScrollToSectionEvent event) {
        // Computes the adapter position of the target section's header. Positions 0 and 1 hold the
        // loading and save-alert headers and each earlier group takes its items plus three positions;
        // with groups of 4 and 2 items, section 1 starts at 2 + 4 + 3 = 9.
        int site = 2;
        int sec = event.getToSection();
        for (int i = 0; i < sec; i++) {
            site += getPostItemGroups().get(i).size() + 3;
        }
        // Jumps to the row just before the target when moving forward, or just after it when
        // moving back, so the smooth scroll that follows covers a single row instead of the whole
        // distance.
        if (event.getFromSection() < event.getToSection())
            this.getPostItemsView().scrollToPosition(site - 1);
        else
            this.getPostItemsView().scrollToPosition(site + 1);
        this.getPostItemsView().smoothScrollToPosition(site);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.post_item_results_menu, menu);

        // Both action icons are drawn as white 24dp glyphs from the icon font, with 2dp padding.
        menu.findItem(R.id.menu_item_search).setIcon(
                new IconicsDrawable(getActivity())
                        .icon(SimpleIcomoon.Icon.sio_search)
                        .alpha(250)
                        .paddingDp(2)
                        .color(Color.WHITE)
                        .sizeDp(24)
        );

        menu.findItem(R.id.menu_item_locations).setIcon(
                new IconicsDrawable(getActivity())
                        .icon(SimpleIcomoon.Icon.sio_location)
                        .alpha(250)
                        .paddingDp(2)
                        .color(Color.WHITE)
                        .sizeDp(24)
        );

        final MenuItem searchItem = menu.findItem(R.id.menu_item_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {

            // Posting runs setQuery after the current expansion pass, filling the field with the
            // filter's current query.
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                String queryText = getViewModel().getQueryFilter().getExtension().getQuery();
                searchView.post(() -> searchView.setQuery(queryText, false));

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;
            }
        });
        searchView.setQuery(getViewModel().getQueryFilter().getExtension().getQuery(), false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }

            // Replaces the search with a single query parameter, collapses the search field and
            // refreshes the title; returning false leaves the SearchView's default submit handling
            // in place.
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchView.setIconified(true);
                searchView.clearFocus();

                final String query = s;
                // Double-brace initialisation creates an anonymous ArrayList subclass holding the
                // one query parameter.
                List<NamedParameter> parameters = new ArrayList<NamedParameter>() {{
                    add(new NamedParameter(KnownFilterNames.query, query));
                }};

                getViewModel().searchWithParameters(parameters);
                MenuItemCompat.collapseActionView(menu.findItem(R.id.menu_item_search));

                updateTitle();

                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The locations action asks the map view model to choose a location with no preset value;
        // every item still reaches super.
        switch (item.getItemId()) {
            case R.id.menu_item_locations:
                viewModel.getMapViewModel().chooseLocation(null);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs after the invalidateOptionsMenu in applyDisplayMode; the locations action is
        // visible only in Map mode.
        menu.findItem(R.id.menu_item_locations).setVisible(getViewModel().getDisplayMode() == ItemResultsDisplayMode.Map);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Grid and Album get a grid with per-cell margins; Picture and List get a single column with
     * section dividers. Any other mode, Map included, gets a grid and leaves the decorations
     * untouched, so it keeps whichever ones the previous mode attached.
     */
    private RecyclerView.LayoutManager chooseLayoutManager(ItemResultsDisplayMode mode) {
        RecyclerView.LayoutManager layoutManager;
        switch (mode) {
            case Grid:
            case Album:
                if (getSectionDecoration() != null) {
                    removeSectionDecoration();
                }
                if (getMarginDecoration() == null) {
                    addMarginDecoration();
                }
                layoutManager = createGridLayoutManager();
                break;
            case Picture:
            case List:
                if (getMarginDecoration() != null) {
                    removeMarginDecoration();
                }
                if (getSectionDecoration() == null) {
                    addSectionDecoration();
                }
                layoutManager = createLinearLayoutManager();
                break;
            default:
                layoutManager = createGridLayoutManager();
                break;
        }
        return layoutManager;
    }

    void updateTitle() {

        String queryText = getViewModel().getQueryFilter().getExtension().getQuery();
        // An empty query shows the Browsing placeholder instead of a blank title.
        if (queryText.isEmpty()) {
            queryText = "Browsing ...";
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(queryText);
    }

    private LinearLayoutManager createLinearLayoutManager() {
        return new SmoothScrollLinearLayoutManager(getActivity());
    }

    /**
     * Items that are AbstractSectionableItem take one column and every other item spans all
     * spanCount columns; with spanCount 2, two such cells share a row while a header fills a row
     * alone.
     */
    private GridLayoutManager createGridLayoutManager() {
        GridLayoutManager mGridLayoutManager = new SmoothScrollGridLayoutManager(getActivity(), spanCount);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = getRecyclerAdapter().getItem(position);
                return (item instanceof eu.davidea.flexibleadapter.items.AbstractSectionableItem) ? 1 : spanCount;
            }
        });
        return mGridLayoutManager;
    }

    /**
     * Moves the list callback from the old groups to the new ones and rebuilds the adapter. A null
     * or empty list leaves the adapter as it was and registers no callbacks.
     */
    public void setPostItemGroups(List<LocationPostItemsViewModel<PostItemViewModel>> postItemGroups) {
        if (this.postItemGroups != null) {
            for (LocationPostItemsViewModel<PostItemViewModel> old : this.postItemGroups) {
                old.removeOnListChangedCallback(listCallback);
            }
        }

        this.postItemGroups = postItemGroups;
        if (postItemGroups != null && !postItemGroups.isEmpty()) {
            // Clearing first and then re-adding the two scrollable headers puts them at positions
            // 0 and 1, which all the position arithmetic here assumes.
            getRecyclerAdapter().clear();
            getRecyclerAdapter().addScrollableHeader(new LoadingHeaderItem(getViewModel()));
            getRecyclerAdapter().addScrollableHeader(new SaveAlertHeaderItem(getViewModel()));

            List<PostItemHeaderCell> headers = new ArrayList<>();
            List<PostItemFooterCell> footers = new ArrayList<>();

            for (int i = 0; i < postItemGroups.size(); i++) {

                PostItemHeaderCell headerCell = new PostItemHeaderCell(i, postItemGroups.get(i), getViewModel());
                PostItemFooterCell footerCell = new PostItemFooterCell(i, postItemGroups.get(i).getFooterViewModel());
                headers.add(headerCell);
                footers.add(footerCell);
            }

            setHeaderItems(headers);
            setFooterItems(footers);

            // The comparator places each header by its group id, after the footer rank of every
            // earlier group.
            ScrollCountComparator comparator = new ScrollCountComparator();

            for (int i = 0; i < headers.size(); i++) {
                getRecyclerAdapter().addSection((eu.davidea.flexibleadapter.items.IHeader) headers.get(i), comparator);
                // Each section gets a HiddenItemCell built around its footer, and its header
                // starts collapsed.
                getRecyclerAdapter().addItem(new HiddenItemCell((eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem) footers.get(i)));
                headers.get(i).setExpanded(false);
            }

            // each group takes its items plus three further adapter positions
            int total = 2;

            for (int i = 0; i < postItemGroups.size(); i++) {

                int finalI = i;
                List<PostItemCell> items = StreamSupport.stream(postItemGroups.get(i))
                        .map((Function<PostItemViewModel, PostItemCell>) input -> new PostItemCell(input, headers.get(finalI), getViewModel()))
                        .collect(java8.util.stream.Collectors.toList());

                // With groups of 4 and 2 posts, the first group's cells go in at 3, total becomes
                // 9, and the second group's cells go in at 10, right after its header at 9.
                if (items.size() > 0) {
                    getRecyclerAdapter().addItems(total + 1, items);
                }

                total += items.size() + 3;
            }

            // Callbacks are attached only after the adapter reflects every group, so no insert or
            // remove event is applied to a half-built list.
            for (LocationPostItemsViewModel<PostItemViewModel> item : this.postItemGroups) {
                item.addOnListChangedCallback(listCallback);
            }
        }
    }

    private Fragment createMapFragment() {

        SearchResultsMapFragment mapFragment = new SearchResultsMapFragment();
        mapFragment.setViewModel(viewModel.getMapViewModel());
        return mapFragment;
    }

    /**
     * The layout manager is replaced when no mode has been applied yet, or when the new mode is
     * not Map and differs from the current one. So a first call with Map installs the default
     * grid, while a later Map keeps the previous layout under the map.
     */
    public void applyDisplayMode(ItemResultsDisplayMode displayMode) {
        if (!getDisplayMode().isPresent()
                || (displayMode != ItemResultsDisplayMode.Map
                && getDisplayMode().get() != displayMode)) {

            getPostItemsView().setLayoutManager(chooseLayoutManager(displayMode));

            setDisplayMode(java8.util.Optional.of(displayMode));
        }

        if (displayMode == ItemResultsDisplayMode.Map) {
            FragmentManager mapFragmentManager = getChildFragmentManager();
            Fragment mapFragment = mapFragmentManager.findFragmentById(R.id.search_results_map_container);
            // The map fragment is created and added only when the container holds none.
            if (mapFragment == null) {
                mapFragment = createMapFragment();
                mapFragmentManager.beginTransaction().add(R.id.search_results_map_container, mapFragment).commit();
            }
        }

        // Rebuilds the menu so onPrepareOptionsMenu can show or hide the locations action for the
        // new mode.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Reacts to view model property changes; it does nothing once the fragment has been
     * garbage-collected.
     */
    private static class FragmentPropertyCallback extends android.databinding.Observable.OnPropertyChangedCallback {

        final WeakReference<PostItemResultsFragment> fragmentRef;

        FragmentPropertyCallback(PostItemResultsFragment frag) {
            fragmentRef = new WeakReference<>(frag);
        }

        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            Utilities.checkMainThread();
            final PostItemResultsFragment frag = fragmentRef.get();
            if (frag != null) {
                // generated binding id of the postItemGroups property
                if (propertyId == 110) {
                    frag.setPostItemGroups(frag.getViewModel().getPostItemGroups());
                    // A new group list means loading has finished, so the pull-to-refresh spinner
                    // is stopped.
                    frag.getSwipeRefreshLayout().setRefreshing(false);
                    Log.i("PostItemResultsFragment", "postItemGroups changed");
                }
                // generated binding id of the displayMode property
                if (propertyId == 44) {
                    frag.applyDisplayMode(frag.getViewModel().getDisplayMode());
                }
            }
        }
    }

    /**
     * Keeps the adapter in step with each group's ObservableList. Only insertions and removals are
     * mapped to adapter positions; change and move events throw while the fragment is alive.
     */
    private static class FragmentListCallback extends android.databinding.ObservableList.OnListChangedCallback<android.databinding.ObservableList<PostItemViewModel>> {
        final WeakReference<PostItemResultsFragment> fragmentRef;

        FragmentListCallback(PostItemResultsFragment frag) {
            fragmentRef = new WeakReference<>(frag);
        }

        @Override
        public void onChanged(android.databinding.ObservableList list) {
            final PostItemResultsFragment frag = fragmentRef.get();
            if (frag != null) {
                ensureMainThread();
                throw new IllegalStateException("Do not support on changed");
            }
        }

        @Override
        public void onItemRangeChanged(android.databinding.ObservableList list, int start, int size) {

            final PostItemResultsFragment frag = fragmentRef.get();
            if (frag != null) {
                ensureMainThread();
                throw new IllegalStateException("Do not support range changed");
            }
        }

        @Override
        public void onItemRangeInserted(android.databinding.ObservableList list, int start, int size) {

            final PostItemResultsFragment frag = fragmentRef.get();
            if (frag != null) {
                ensureMainThread();

                // A list that is not among the shown groups gives -1 and the event is ignored.
                int ix = frag.getPostItemGroups().indexOf(list);
                if (ix != -1) {
                    int offset = 2;
                    LocationPostItemsViewModel<PostItemViewModel> current = frag.getPostItemGroups().get(ix);
                    for (int i = 0; i < ix; i++) {
                        offset += frag.getPostItemGroups().get(i).size() + 3;
                    }
                    // +1 skips the header, and start is the list position of the first new
                    // element. Groups of 4 and now 5 items with 2 inserted at start 3 give
                    // 2 + 7 + 1 + 3 = 13, after group 1's header at 9 and its old items at 10–12.
                    offset += start + 1;

                    // skip and limit pick exactly the inserted elements, in their final order.
                    List<PostItemCell> result = StreamSupport.stream(current)
                            .skip(start)
                            .limit(size)
                            .map((Function<PostItemViewModel, PostItemCell>) input -> new PostItemCell(input, frag.getHeaderItems().get(ix), frag.getViewModel()))
                            .collect(java8.util.stream.Collectors.toList());

                    // New cells go at the same position within the group as in the list.
                    frag.getRecyclerAdapter().addItems(offset, result);
                }
            }
        }

        @Override
        public void onItemRangeMoved(android.databinding.ObservableList list, int fromPosition, int toPosition, int numberOfItems) {

            final PostItemResultsFragment frag = fragmentRef.get();
            if (frag != null) {
                ensureMainThread();
                throw new IllegalStateException("not implemented ItemRangeMoved");
            }
        }

        @Override
        public void onItemRangeRemoved(android.databinding.ObservableList list, int start, int size) {
            final PostItemResultsFragment frag = fragmentRef.get();
            if (frag != null) {
                ensureMainThread();
                int ix = frag.getPostItemGroups().indexOf(list);
                if (ix != -1) {
                    LocationPostItemsViewModel<PostItemViewModel> current = frag.getPostItemGroups().get(ix);
                    int offset = 2;
                    for (int i = 0; i < ix; i++) {
                        offset += frag.getPostItemGroups().get(i).size() + 3;
                    }
                    offset += 1;
                    // Removing at the same position size times works because each removal shifts
                    // the later cells down by one. After a group of 4, removing 2 from start 1 of
                    // group 1 removes position 11 twice (2 + 7 + 1 + 1).
                    for (int i = 0; i < size; i++) {
                        frag.getRecyclerAdapter().removeItem(offset + start);
                    }
                }
            }
        }

        /**
         * Throws rather than touching the adapter when an event arrives off the main thread.
         */
        private static void ensureMainThread() {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                throw new IllegalStateException("You can only modify the ObservableList on the main thread.");
            }
        }
    }

    /**
     * Puts the same pixel margin on all four sides of every item, so neighbouring cells end up two
     * margins apart.
     */
    public static class MarginItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public MarginItemDecoration(int margin) {
            this.margin = margin;
        }

        public MarginItemDecoration(@NonNull Context context, @DimenRes int margin) {
            this(context.getResources().getDimensionPixelSize(margin));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(margin, margin, margin, margin);
        }
    }

    /**
     * Raw Comparator the adapter uses to place section headers. The header of group n ranks n ×
     * 1000000 and its footer n × 1000000 + 999999, so group 1's footer (1999999) sorts before
     * group 2's header (2000000).
     */
    static class ScrollCountComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareItems((eu.davidea.flexibleadapter.items.AbstractFlexibleItem) o1, (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) o2);
        }

        /**
         * LoadingHeaderItem and any unlisted type rank -1, ahead of every group; a PostItemCell
         * must never reach this comparator.
         */
        int typeRank(eu.davidea.flexibleadapter.items.AbstractFlexibleItem item) {
            int rank = -1;
            if (item instanceof LoadingHeaderItem) {
                rank = -1;
            }
            else if (item instanceof PostItemHeaderCell) {
                rank = ((PostItemHeaderCell) item).getHeaderId() * 1000000;
            }
            else if (item instanceof PostItemFooterCell) {
                rank = ((PostItemFooterCell) item).getGroupId() * 1000000 + 1000000 - 1;
            }
            else if (item instanceof PostItemCell) {
                throw new IllegalStateException("Should not happen");
            }
            return rank;
        }

        public int compareItems(eu.davidea.flexibleadapter.items.AbstractFlexibleItem lhs, eu.davidea.flexibleadapter.items.AbstractFlexibleItem rhs) {
            return typeRank(lhs) - typeRank(rhs);
        }

        /**
         * Equality is identity, so two comparator instances are never equal.
         */
        @Override
        public boolean equals(Object o) {
            return this == o;
        }
    }

    /**
     * Supplies the data-binding item binding that maps each PostItemViewModel to the
     * post_item_list_item layout and passes the listener as an extra variable.
     */
    public static class Handlers {

        public me.tatarka.bindingcollectionadapter2.ItemBinding<PostItemViewModel> itemBinding = null;

        public Handlers(PostItemListener listener) {
            // 108 and 36 are generated binding variable ids
            itemBinding = me.tatarka.bindingcollectionadapter2.ItemBinding.<PostItemViewModel>of(108, R.layout.post_item_list_item)
                    .bindExtra(36, listener);
        }
    }


}
