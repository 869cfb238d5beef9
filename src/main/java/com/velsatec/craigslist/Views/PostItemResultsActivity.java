/*
 * Hosts the post results screen. The activity takes its view model from the app's session
 * container, initializes it, and places a PostItemResultsFragment that shares the same view model.
 * It also ends the view model's life when the activity is destroyed.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.LayoutInflaterCompat;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class PostItemResultsActivity extends BaseReactFragmentActivity implements ScreenHolder {

    PostItemResultsViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((PostItemResultsViewModel)screen);
    }

    public PostItemResultsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PostItemResultsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private Fragment createFragment() {
        final PostItemResultsFragment fragment = new PostItemResultsFragment();
        fragment.setViewModel(viewModel);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection runs first, so anything it supplies is in place before inflation and before
        // getViewModel is used below.
        SessionHolder.getInstance().getContainerReact().inject(this);

        // The Iconics inflater is installed before super.onCreate and wraps the AppCompat
        // delegate, so AppCompat view inflation still applies.
        LayoutInflaterCompat.setFactory(getLayoutInflater(),
                new com.mikepenz.iconics.context.IconicsLayoutInflater(getDelegate()));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_item_results);

        // Initialization runs after the content view is set and before the fragment is created.
        getViewModel().onInitialize();

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.post_items_container);

        // After recreation the fragment manager may already hold a fragment in the container; a
        // new one is created and added only when none exists.
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction()
                    .add(R.id.post_items_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // The view model is shut down before the activity's own teardown.
        getViewModel().onDestroy();
        super.onDestroy();
    }
}
