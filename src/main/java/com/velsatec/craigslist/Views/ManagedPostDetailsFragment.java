/*
 * Shows managed posts as pages of a ViewPager and keeps the pager and the view model in step in
 * both directions. A swipe calls selectPage, which stores that page's post on the view model and
 * installs the page's toolbar as the action bar. On a page's first visit it also attaches a
 * PostContentHolder that gives the page's web view a WebViewClient. Going the other way, a
 * property callback registered in onCreateView moves the pager when the view model raises property
 * id 93, and onDestroyView removes that callback. The view model must be set through setScreen or
 * setViewModel before the view is created.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentManagedPostDetailsBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ManagedPostDetailsFragment extends BaseFragment implements ScreenHolder {
    ManagedPostDetailsViewModel viewModel;

    /**
     * Kept so onDestroyView can unregister the same callback instance that onCreateView added;
     * otherwise the view model would go on calling into a destroyed view.
     */
    private Observable.OnPropertyChangedCallback pageCallback;

    @BindView(R.id.post_details_view_pager)
    ViewPager viewPager;

    @Override
    public ScreenViewModelBase getScreen() {
        return this.getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase model) {
        this.setViewModel((ManagedPostDetailsViewModel)model);
    }

    public ManagedPostDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ManagedPostDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentManagedPostDetailsBinding _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_managed_post_details, container, false);

        // Handed to the binding as its presenter; it carries the ItemBinding that maps each
        // ManagedPostViewModel to the managed_post_content layout.
        PostContentItemBinding _contentBinding = new PostContentItemBinding(this.getViewModel());

        _binding.setViewModel(this.getViewModel());
        _binding.setPresenter(_contentBinding);

        View view = _binding.getRoot();

        // Must run before getViewPager is used below, because viewPager stays null until bound.
        ButterKnife.bind(this, view);

        this.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Per-listener flag, so the settled-page dispatch in onPageScrolled fires at most once
            // for each created view.
            private boolean selectionDispatched = false;
            @Override
            public void onPageScrolled(int i, float pctOffset, int offsetPixels) {
                // the first page never gets onPageSelected, so dispatch it once it has settled
                if (!selectionDispatched && pctOffset == 0f && offsetPixels == 0) {
                    selectionDispatched = true;
                    onPageSelected(i);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {}

            @Override
            public void onPageSelected(int i) {
                ManagedPostDetailsFragment.this.selectPage(i);
            }
        });

        // The pager applies the insets to itself first. If they are still unconsumed, the same
        // insets go to every child page in turn, and the system-window part is marked consumed if
        // any child consumed them.
        ViewCompat.setOnApplyWindowInsetsListener(this.getViewPager(), (v, insets) -> {
            insets = ViewCompat.onApplyWindowInsets(v, insets);
            if (!insets.isConsumed()) {
                boolean consumed = false;
                for (int i = 0, count = this.getViewPager().getChildCount(); i < count; i++) {
                    View childView = this.getViewPager().getChildAt(i);
                    if (ViewCompat.dispatchApplyWindowInsets(childView, insets).isConsumed()) {
                        consumed = true;
                    }
                }

                insets = consumed ? insets.consumeSystemWindowInsets() : insets;
            }
            return insets;
        });

        // Required for onCreateOptionsMenu to be called, which inflates the managed_post_details
        // menu.
        this.setHasOptionsMenu(true);

        pageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // keep the pager in sync when the selected post changes
                if (propertyId == 93) {
                    int currentPage = getViewPager().getCurrentItem();
                    // The target page is the index of getManagedPost() within getPostCollection().
                    int selected = getViewModel().getPostCollection().indexOf(viewModel.getManagedPost());
                    // Comparing first skips the scroll when the pager already shows the selected
                    // post, as happens after a swipe, because selectPage has just stored that
                    // page's post.
                    if (currentPage != selected) {
                        getViewPager().setCurrentItem(selected, true);
                    }
                }
            }
        };
        this.getViewModel().addOnPropertyChangedCallback(pageCallback);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so each recreated view holds exactly one
        // callback on the view model.
        this.getViewModel().removeOnPropertyChangedCallback(pageCallback);
        super.onDestroyView();
    }

    private void selectPage(int index) {
        // The pager position is used directly as an index into getManagedPosts, so that list must
        // hold the posts in page order.
        ManagedPostViewModel item = (ManagedPostViewModel)this.getViewModel().getManagedPosts().get(index);
        this.getViewModel().setManagedPost(item);

        // findViewWithTag returns the descendant whose tag equals this post. If no page is found
        // or the fragment is detached, only the view model is updated.
        View page = this.getViewPager().findViewWithTag(item);
        if (page != null && this.getActivity() != null) {
            Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
            ((AppCompatActivity)this.getActivity()).setSupportActionBar(toolbar);

            View contentView = page.findViewById(R.id.post_content);
            // the content holder is attached only the first time the page is selected
            if (contentView.getTag() == null) {
                PostContentHolder contentHolder = new PostContentHolder(contentView, item, this.getViewModel());
                contentHolder.bindWebView();

                contentView.setTag(contentHolder);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.managed_post_details, menu);
    }

    /**
     * Per-page holder stored as the content view's tag; its presence marks that page's web view as
     * already set up.
     */
    public static class PostContentHolder {
        final ManagedPostViewModel model;
        final View view;
        final ManagedPostDetailsViewModel viewModel;

        PostContentHolder(View contentView, ManagedPostViewModel model, ManagedPostDetailsViewModel viewModel) {
            this.view = contentView;
            this.model = model;
            this.viewModel = viewModel;
        }

        public void bindWebView() {
            WebView webView = (WebView) this.view.findViewById(R.id.post_details_webview);
            // Setting any WebViewClient keeps link navigation inside this WebView instead of
            // handing URLs to another app.
            webView.setWebViewClient(new WebViewClient());
        }
    }

    public static class PostContentItemBinding {
        public ItemBinding<ManagedPostViewModel> itemBinding = null;

        public PostContentItemBinding(ManagedPostDetailsViewModel viewModel) {
            // For every page, the item goes into binding variable 167 of managed_post_content and
            // the details view model goes into variable 36.
            this.itemBinding = ItemBinding.<ManagedPostViewModel>of(167, R.layout.managed_post_content).bindExtra(36, viewModel);
        }
    }
}
