/*
 * Shows a swipeable pager of post details, one page per post item, with an image slider, a
 * thumbnail strip, a map and an HTML body on each page. onCreateView wires the data-binding
 * adapters and pager listeners. When a page is selected, selectPostItem makes it the view model's
 * current post and lazily builds a PostContentState for that page. The state is stored as the tag
 * of the page's content view, and releaseContent tears it down when the pager destroys the page or
 * the fragment is destroyed. The view model's property callback works the other way, moving the
 * pager when the current post changes elsewhere.
 */
package com.velsatec.craigslist.Views;

import android.annotation.TargetApi;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import bolts.Task;
import bolts.TaskCompletionSource;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.MapView;
import com.mikepenz.iconics.IconicsDrawable;
import com.velsatec.craigslist.Common.ImageCache;
import com.velsatec.craigslist.Common.RecyclerItemClickListener;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.PostItemContentBinding;
import com.velsatec.craigslist.databinding.PostItemDetailsFragmentBinding;
import com.velsatec.craigslist.databinding.PostItemThumbnailBinding;

import java.lang.ref.WeakReference;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The view model arrives through setScreen or setViewModel and must be set before onCreateView,
 * which dereferences it straight away.
 */
public class PostItemDetailsFragment extends BaseFragment implements ScreenHolder {

    PostItemDetailsViewModel viewModel;

    /**
     * Kept in a field so that onDestroyView can remove the same callback instance that
     * onCreateView added.
     */
    private Observable.OnPropertyChangedCallback pageCallback;

    @BindView(R.id.post_details_view_pager)
    ViewPager viewPager;

    /**
     * A cache keyed by post id, sized 3. Selected posts are put into it and it is emptied in
     * onDestroy.
     */
    private final ImageCache cache = new ImageCache(3);

    /**
     * Pager adapter for the post pages, bound through the layout's callback variable.
     */
    public static class Callback2 extends BindingViewPagerAdapter<PostItemViewModel> {

        @Override
        public void onBindBinding(ViewDataBinding viewDataBinding, int variableId, @LayoutRes int layoutRes,
                         int position, PostItemViewModel item) {


            PostItemContentBinding binding = (PostItemContentBinding) viewDataBinding;
            // Each page gets its own ActionHandler, set before super binds the item, so every page
            // has its own thumbnail selection state.
            binding.setActionHandler(new ActionHandler());

            super.onBindBinding(viewDataBinding, variableId, layoutRes, position, item);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Only page root views can carry a PostContentState, so other page objects go straight
            // to the default removal.
            if (object instanceof View) {
                PostItemDetailsFragment.releaseContent((View) object);
            }

            super.destroyItem(container, position, object);
        }
    }

    /* item bindings for the post pager, with nested bindings for the images and thumbnails */
    public static class Handlers {

        public ItemBinding<PostItemViewModel> items = null;

        public Handlers(PostItemDetailsViewModel viewModel) {

            // Images get the details view model as an extra, while thumbnails get none. Their
            // selection comes from ActionHandler instead.
            items = ItemBinding.<PostItemViewModel>of(167, R.layout.post_item_content)
                    .bindExtra(36, viewModel)
                    .bindExtra(66, ItemBinding.<String>of(82, R.layout.post_item_image)
                            .bindExtra(36, viewModel))
                    .bindExtra(157, ItemBinding.<String>of(82, R.layout.post_item_thumbnail));
        }
    }

    /**
     * Adapter for a page's thumbnail rows. Every row shares one DetailsRow, so a single selected
     * index drives the highlight of the whole strip.
     */
    public static class ActionHandler extends BindingRecyclerViewAdapter<String> {

        private final DetailsRow selection = new DetailsRow();

        public DetailsRow getSelection() {
            return selection;
        }

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, String item) {
            PostItemThumbnailBinding itemBinding = (PostItemThumbnailBinding)binding;

            // Each row receives the shared selection plus its own position, which lets the row
            // compare the two. Changing the shared index therefore re-renders all bound rows.
            itemBinding.setSelectedItem(getSelection());
            itemBinding.setSelectedId(position);

            super.onBindBinding(binding, variableId, layoutRes, position, item);
        }

        /**
         * Observable holder of the selected thumbnail index, starting at 0.
         */
        public static class DetailsRow extends android.databinding.BaseObservable {

            int selectedIndex = 0;

            public int getSelectedIndex() {
                return selectedIndex;
            }

            public void setSelectedIndex(int selectedIndex) {
                this.selectedIndex = selectedIndex;
                // The notification lets rows bound to this object update when the index changes.
                notifyPropertyChanged(58);
            }
        }
    }

    /**
     * Per-page controller for a post's content views. It is created by selectPostItem, initialized
     * against the page view, kept as the content view's tag, and released by release.
     */
    public static class PostContentState {

        /**
         * Completed once the map is ready; marker work is chained onto its task so it waits for
         * the GoogleMap.
         */
        final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
        final PostItemViewModel postItem;
        /**
         * Registered on postItem during initialize and removed in release.
         */
        final PostContentObserver observer = new PostContentObserver(this);

        @BindView(R.id.post_item_map)
        MapView mapView;

        @BindView(R.id.webview_container)
        FrameLayout webViewContainer;

        @BindView(R.id.post_image_slider)
        ViewPager imageViewPager;

        @BindView(R.id.post_thumbnail_view)
        RecyclerView thumbnailView;

        /**
         * Built in code during initialize, not bound from the layout; release destroys it and sets
         * it back to null.
         */
        WebView webView;
        private com.google.android.gms.maps.GoogleMap googleMap;

        public MapView getMapView() {
            return mapView;
        }

        public FrameLayout getWebViewContainer() {
            return webViewContainer;
        }

        public WebView getWebView() {
            return webView;
        }

        public void setWebView(WebView webView) {
            this.webView = webView;
        }

        public ViewPager getImageViewPager() {
            return imageViewPager;
        }

        public RecyclerView getThumbnailView() {
            return thumbnailView;
        }

        public com.google.android.gms.maps.GoogleMap getGoogleMap() {
            return googleMap;
        }

        public void setGoogleMap(com.google.android.gms.maps.GoogleMap googleMap) {
            this.googleMap = googleMap;
        }

        PostContentState(PostItemViewModel postItem, PostItemDetailsViewModel viewModel) {
            this.postItem = postItem;
        }

        public TaskCompletionSource<Void> getTaskSource() {
            return taskSource;
        }

        public Task<Void> getTask() {
            return getTaskSource().getTask();
        }

        public PostItemViewModel getPostItem() {
            return postItem;
        }

        public PostContentObserver getObserver() {
            return observer;
        }

        /**
         * The view fields stay null until ButterKnife.bind runs, so every later step in this
         * method depends on it running first.
         */
        public void initialize(View view) {

            ButterKnife.bind(this, view);

            // Tapping a thumbnail animates the image slider to the same position, and that in turn
            // triggers onPageSelected below.
            getThumbnailView().addOnItemTouchListener(new RecyclerItemClickListener(view.getContext(),
                    (childView, layoutPosition) -> {
                        /* scroll the main images view to click position */
                        getImageViewPager().setCurrentItem(layoutPosition, true);
                    }));

            getThumbnailView().addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL));

            // Keeps the thumbnail strip scrolled and highlighted in step with the image slider.
            getImageViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                private boolean selectedNotified = false;

                @Override
                public void onPageSelected(int imagePosition) {
                    // Casting to LinearLayoutManager assumes the thumbnail strip uses that layout
                    // manager.
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) getThumbnailView().getLayoutManager();

                    final int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    final int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // The midpoint is the middle of the fully visible range. For example, first 2
                    // and last 6 give 2 + 5/2 = 4.
                    final int midpointPosition = firstVisiblePosition +
                            (lastVisiblePosition - firstVisiblePosition + 1) / 2;
                    int thumbnailPosition = -1;
                    final int total = getThumbnailView().getAdapter().getItemCount();

                    /* keep the thumbnail strip in step with the main image view */
                    if (imagePosition < midpointPosition) {
                        // An image before the midpoint scrolls toward the start. With first 2,
                        // midpoint 4 and image 1 this gives 2 - 4 + 1 = -1, which is clamped to 0.
                        thumbnailPosition = firstVisiblePosition - midpointPosition + imagePosition;
                        if (thumbnailPosition < 0) {
                            thumbnailPosition = 0;
                        }
                    } else if (imagePosition > midpointPosition) {
                        // An image after the midpoint scrolls toward the end. With last 6,
                        // midpoint 4 and image 7 this gives 6 - 4 + 7 = 9, clamped to total - 1
                        // when total is 9 or less.
                        thumbnailPosition = lastVisiblePosition - midpointPosition + imagePosition;
                        if (thumbnailPosition >= total) {
                            thumbnailPosition = total - 1;
                        }
                    }

                    // An image exactly at the midpoint leaves the position at -1, so the strip
                    // does not scroll; the highlight below still updates.
                    if (thumbnailPosition >= 0 && thumbnailPosition < total) {
                        getThumbnailView().smoothScrollToPosition(thumbnailPosition);
                    }

                    showThumbnail(imagePosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The flag makes the manual selection one-shot, so once a zero-offset scroll
                    // has been seen, later scroll events return here.
                    if (selectedNotified) {
                        return;
                    }
                    /* Selected page before initial layout pass can be missed;
                    ViewPager can be scrolled by a very small amount and not SELECT
                    the initial position, hence, manually check for this situation */
                    if (positionOffset == 0.0 && positionOffsetPixels == 0) {

                        if (selectedNotified = true) {
                            onPageSelected(position);
                        }
                    }
                }
            });

            // Highlights the starting image at once, since no page-selected event may have arrived
            // yet.
            showThumbnail(getImageViewPager().getCurrentItem());

            /*
             create the web view with a defined width and height, then attach it to the container view
              */
            WebView wv = new WebView(getWebViewContainer().getContext().getApplicationContext());
            // Full width with wrapped height, so the page grows with the HTML body.
            wv.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            getWebViewContainer().addView(wv);
            setWebView(wv);

            // Links in the body are routed through here before the WebView navigates.
            getWebView().setWebViewClient(new WebViewClient() {

                private boolean handleShowContact(String url) {

                    // A showcontact: link is consumed, which stops the WebView from loading it,
                    // and asks the post to load its contact details. Any other URL returns false,
                    // so the WebView loads it itself.
                    if (url.startsWith("showcontact:")) {

                        postItem.ensureShowContactLoaded();
                        return true;
                    }

                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    return handleShowContact(str);
                }

                // Android N and later call this request-based overload, while older versions call
                // the String one above; both share the same check.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return handleShowContact(request.getUrl().toString());
                }
            });

            // The MapView is driven through create and resume by hand here, and release later runs
            // pause, stop and destroy in that order.
            getMapView().onCreate(null);
            getMapView().onResume();

            getMapView().getMapAsync(googleMap -> {

                // Only the first map delivered is kept and configured, and the task is completed
                // from that one only.
                if (getGoogleMap() == null) {
                    setGoogleMap(googleMap);

                    // Turning off all gestures makes the map a static preview inside the scrolling
                    // page.
                    getGoogleMap().getUiSettings().setAllGesturesEnabled(false);

                    // trySetResult does not throw if the task has already been completed.
                    getTaskSource().trySetResult(null);
                }
            });

            // The observer is added before the two manual calls below, so later changes are picked
            // up too.
            postItem.addOnPropertyChangedCallback(getObserver());

            // Firing ids 60 and 11 by hand runs the map marker path and the HTML body path once
            // with the data already present.
            getObserver().onPropertyChanged(null, 60);
            getObserver().onPropertyChanged(null, 11);
        }

        /**
         * Requires the thumbnail adapter to be an ActionHandler, since the cast fails otherwise.
         */
        public void showThumbnail(int imagePosition) {
            final ActionHandler.DetailsRow detailsRow =
                    ((ActionHandler) getThumbnailView().getAdapter()).getSelection();
            detailsRow.setSelectedIndex(imagePosition);
        }

        /**
         * Each resource is torn down only if it is present. The web view is nulled afterwards, so
         * a second call skips that part.
         */
        public void release() {

            if (getMapView() != null) {

                // The callback is removed before the map is torn down, so no later post change
                // reaches a released map.
                getPostItem().removeOnPropertyChangedCallback(getObserver());

                getMapView().onPause();
                getMapView().onStop();
                getMapView().onDestroy();
            }

            if (getWebView() != null) {
                // The WebView is detached from its container before it is destroyed.
                getWebViewContainer().removeView(getWebView());
                getWebView().removeAllViews();
                getWebView().destroy();
                setWebView(null);
            }
        }

        /**
         * Holds its state only weakly, so the post item's callback list does not keep a released
         * page's views alive.
         */
        private static class PostContentObserver extends Observable.OnPropertyChangedCallback {

            final WeakReference<PostContentState> stateRef;

            PostContentObserver(PostContentState state) {
                stateRef = new WeakReference<>(state);
            }

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Map and WebView calls below must run on the main thread, and this check enforces
                // that.
                Utilities.checkMainThread();

                PostContentState state = stateRef.get();

                // Once the state has been garbage collected, notifications are ignored.
                if (state == null) {
                    return;
                }

                // The marker is added only after the map task succeeds, and the follow-up runs on
                // the UI thread.
                if (propertyId == 60 && state.getPostItem().getGeoPoint() != null) {

                    /* after marker is dropped, set camera to focus to it */
                    state.getTask().onSuccess(t -> {

                        // The geo point is read again because it may have changed or been cleared
                        // while the map was loading.
                        if (state.getPostItem().getGeoPoint() != null) {

                            state.getGoogleMap().addMarker(
                                    new com.google.android.gms.maps.model.MarkerOptions()
                                            .position(state.getPostItem().getGeoPoint().latLng())
                                            .title(state.getPostItem().getTitle()));

                            state.getGoogleMap().moveCamera(
                                    com.google.android.gms.maps.CameraUpdateFactory
                                            .newLatLng(state.getPostItem().getGeoPoint().latLng()));
                        }

                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
                }

                if (propertyId == 11 && state.getWebView() != null) {
                    // The asset base URL lets relative references in the body HTML resolve to
                    // files in the app's assets.
                    state.getWebView().loadDataWithBaseURL(
                            "file:///android_asset/", state.getPostItem().getBodyHtml(), "text/html", "UTF-8", null);
                }

                // Either id re-applies the highlight for the slider's current image.
                if (propertyId == 159 || propertyId == 67) {
                    state.showThumbnail(state.getImageViewPager().getCurrentItem());
                }
            }
        };
    }

    public ImageCache getCache() {
        return cache;
    }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((PostItemDetailsViewModel) screen);
    }

    public PostItemDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PostItemDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Builds the data-bound layout, wires the pager listeners and starts listening to the view
     * model; getViewModel must already return a view model.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PostItemDetailsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_item_details, container, false);

        // The view model, handlers and callback are all set on the binding before the root view is
        // taken and bound.
        Handlers handlers = new Handlers(getViewModel());
        binding.setViewModel(getViewModel());
        binding.setHandlers(handlers);
        binding.setCallback(new Callback2());

        View view = binding.getRoot();

        // Fills viewPager from the inflated root, which is needed before any getViewPager call
        // below.
        ButterKnife.bind(this, view);

        // Every page selection goes through selectPostItem, including the manually detected first
        // page.
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private boolean selectedNotified = false;

            @Override
            public void onPageSelected(final int index) {
                selectPostItem(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The same one-shot check as the image slider's listener, so that the first page
                // is selected even if no page-selected event fires.
                if (selectedNotified) {
                    return;
                }
                /* Selected page before initial layout pass can be missed;
                ViewPager can be scrolled by a very small amount and not SELECT
                the initial position, hence, manually check for this situation */
                if (positionOffset == 0.0 && positionOffsetPixels == 0) {

                    if (selectedNotified = true) {
                        onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Passes the same insets to every page of the pager, not only to the first child that
        // would otherwise consume them.
        ViewCompat.setOnApplyWindowInsetsListener(getViewPager(), (v, insets) -> {
            WindowInsetsCompat wi = ViewCompat.onApplyWindowInsets(v, insets);
            if (!wi.isConsumed()) {
                boolean consumed = false;
                // Each child receives the full insets wi, and if any child consumes them the pager
                // reports the system window insets as consumed.
                for (int i = 0, count = getViewPager().getChildCount(); i < count; i++) {
                    WindowInsetsCompat childInsets =
                            ViewCompat.dispatchApplyWindowInsets(getViewPager().getChildAt(i), wi);
                    if (childInsets.isConsumed()) {
                        consumed = true;
                    }
                }

                return consumed ? wi.consumeSystemWindowInsets() : wi;
            }

            return wi;
        });

        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        pageCallback = new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // When the view model's current post changes, the pager is moved to that post's
                // index.
                if (propertyId == 108) {
                    /* if currently selected item is not viewModel item,
                     then set it accordingly */
                    int current = getViewPager().getCurrentItem();
                    int index = getViewModel().getPostItemCollection().indexOf(viewModel.getPostItem());

                    // If the pager already shows the post, nothing moves, so a change that came
                    // from the pager itself does not scroll it again.
                    if (current != index) {
                        getViewPager().setCurrentItem(index, true);
                    }
                }
            }
        };
        getViewModel().addOnPropertyChangedCallback(pageCallback);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the callback added in onCreateView, so the view model no longer calls into the
        // destroyed views.
        getViewModel().removeOnPropertyChangedCallback(pageCallback);
        super.onDestroyView();
    }

    /**
     * Makes the post at index current and prepares its page. Page set-up needs the page view to
     * exist and the fragment to be attached.
     */
    private void selectPostItem(int index) {

        final PostItemViewModel postItem = getViewModel().getPostItems().get(index);

        // Records the current post's link as a crash-report key.
        Crashlytics.setString("post_item", postItem.getLink().toString());

	    getViewModel().setPostItem(postItem);

        final ImageCache imageCache = getCache();

        // A post is added only if its id is not already in the cache.
        if (imageCache.get(postItem.getId()) == null) {
            imageCache.put(postItem.getId(), postItem);
        }

        // Finds the page by its tag. If no page is found or the fragment is detached, only the
        // view-model and cache updates take effect.
        final View view = getViewPager().findViewWithTag(postItem);
        if (view != null && getActivity() != null) {

            // Each page carries its own toolbar, and that toolbar becomes the activity's action
            // bar when the page is selected.
            Toolbar toolBar = (Toolbar) view.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);

            AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.appbar);
            // The app bar is expanded only for posts with an image.
            appBar.setExpanded(postItem.getHasImage());

            View content = view.findViewById(R.id.post_content);
            // The tag stays set until releaseContent clears it, so returning to a page reuses its
            // existing state.
            if (content.getTag() == null) {

                PostContentState state = new PostContentState(postItem, getViewModel());
                state.initialize(view);

                content.setTag(state);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.post_item_details, menu);

        final MenuItem menuItemFavorite = menu.findItem(R.id.menu_item_favorite);
        final MenuItem menuItemFlag = menu.findItem(R.id.menu_item_flag);
        final MenuItem menuItemHide = menu.findItem(R.id.menu_item_hide);

        // The favorite icon depends on the current post, so it is drawn from the view model, not
        // from the menu resource.
        updateFavoriteIcon(menuItemFavorite);

        menuItemFlag.setIcon(
                new IconicsDrawable(getActivity())
                        .icon(SimpleIcomoon.Icon.sio_flag)
                        .alpha(250)
                        .paddingDp(2)
                        .color(-1)
                        .sizeDp(24));

        menuItemHide.setIcon(
                new IconicsDrawable(getActivity())
                        .icon(SimpleIcomoon.Icon.sio_delete)
                        .alpha(250)
                        .paddingDp(2)
                        .color(-1)
                        .sizeDp(24));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_item_favorite:
                viewModel.toggleFavorite();
                // The icon is redrawn right after toggling so it reflects the new favorite state.
                updateFavoriteIcon(item);
                break;
            case R.id.menu_item_flag:
                viewModel.flagPost(null);
                break;
            case R.id.menu_item_hide:
                viewModel.toggleHide();
                break;
            case R.id.menu_item_note:
                viewModel.editNote(null);
                break;
            case R.id.menu_item_share:
                viewModel.share();
                break;
            case R.id.menu_item_reload:
                viewModel.reload();
                break;
            case R.id.menu_item_view_original:
                viewModel.viewOriginalPost();
                break;
        }

        // Handled items still fall through to super, and its return value is what the menu
        // receives.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        final MenuItem menuItemFavorite = menu.findItem(R.id.menu_item_favorite);
        final MenuItem menuItemNotes = menu.findItem(R.id.menu_item_note);

        updateFavoriteIcon(menuItemFavorite);
        // Notes are enabled only while the current post is a favorite.
        menuItemNotes.setEnabled(getViewModel().getPostItem().isFavorite());

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        // Releases every page the pager still holds, since Callback2 only releases pages as the
        // pager destroys them.
        for (final PostItemViewModel item : getViewModel().getPostItems()) {

            final View view = getViewPager().findViewWithTag(item);

            if (view != null) {
                PostItemDetailsFragment.releaseContent(view);
            }
        }

        getCache().evictAll();

        super.onDestroy();
    }

    /**
     * A favorite shows a filled star in the favorite tint, and any other post shows an outlined
     * white star.
     */
    private void updateFavoriteIcon(MenuItem item) {

        SimpleIcomoon.Icon iconId = viewModel.getPostItem().isFavorite() ?
                SimpleIcomoon.Icon.sio_star_filled :
                SimpleIcomoon.Icon.sio_star_outline;

        int colorRes = viewModel.getPostItem().isFavorite() ?
                R.color.post_item_favorite_tint : R.color.md_white_1000;

        item.setIcon(
                new IconicsDrawable(getActivity()).icon(iconId).alpha(250).paddingDp(2).colorRes(colorRes).sizeDp(28));
    }

    /**
     * Static so that the static pager adapter can release pages. Clearing the tag after release
     * makes a repeated call do nothing.
     */
    public static void releaseContent(View view) {

        final View content = view.findViewById(R.id.post_content);

        if (content.getTag() != null) {

            final PostContentState state = (PostContentState) content.getTag();
            state.release();
            content.setTag(null);
        }
    }
}
