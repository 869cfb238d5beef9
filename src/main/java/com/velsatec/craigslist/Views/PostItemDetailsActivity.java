/*
 * Hosts the post item details screen. After injection from the session container, it installs an
 * Iconics layout inflater factory, sets the layout and initializes the view model. It then adds a
 * PostItemDetailsFragment sharing that view model, unless a fragment already sits in
 * post_items_container.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.LayoutInflaterCompat;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class PostItemDetailsActivity extends BaseActivity implements ScreenHolder {
    @Override
    public ScreenViewModelBase getScreen() {
        return this.getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase model) {
        this.setViewModel((PostItemDetailsViewModel)model);
    }

    PostItemDetailsViewModel viewModel;
    public PostItemDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PostItemDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private Fragment createFragment() {
        PostItemDetailsFragment details = new PostItemDetailsFragment();
        details.setViewModel(viewModel);

        return details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SessionHolder.getInstance().getContainer().inject(this);

        // The factory must be set before super.onCreate, because a LayoutInflater accepts a
        // factory only once and AppCompat installs its own during onCreate.
        LayoutInflaterCompat.setFactory(this.getLayoutInflater(), new com.mikepenz.iconics.context.IconicsLayoutInflater(this.getDelegate()));
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_post_item_results);
        // onInitialize runs on every creation, including after a configuration change.
        this.viewModel.onInitialize();
        FragmentManager fm = this.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.post_items_container);

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // created and added only on first creation.
        if (fragment == null) {
            fragment = this.createFragment();
            fm.beginTransaction()
                    .add(R.id.post_items_container, fragment)
                    .commit();
        }
    }
}
