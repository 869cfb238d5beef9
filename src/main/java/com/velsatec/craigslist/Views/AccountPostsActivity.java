/*
 * Hosts the account posts screen in a single frame. The activity gets its AccountPostsViewModel
 * and ScreenFactory by injection, initializes the view model and adds the fragment the factory
 * builds for that model. onCreate fixes the order: inject first, install the icon-aware inflater
 * factory before super.onCreate, then set the layout and initialize.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.LayoutInflaterCompat;

import com.mikepenz.iconics.context.IconicsLayoutInflater;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class AccountPostsActivity extends BaseReactFragmentActivity implements ScreenHolder {

    AccountPostsViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return this.getAccountPostsViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        this.setAccountPostsViewModel((AccountPostsViewModel)viewModel);
    }

    public AccountPostsViewModel getAccountPostsViewModel() {
        return viewModel;
    }

    public void setAccountPostsViewModel(AccountPostsViewModel value) {
        viewModel = value;
    }

    protected ScreenFactory fragmentProvider;

    public ScreenFactory getFragmentProvider() {
        return fragmentProvider;
    }

    protected Fragment createFragment() {
        Fragment fragmentInstance= getFragmentProvider().createFragment(getAccountPostsViewModel());
        return fragmentInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before any field is read below; if it leaves fragmentProvider or
        // viewModel null, createFragment or onInitialize throws.
        SessionHolder.getInstance().getContainer().inject(this);

        // Set before super.onCreate, where AppCompat would otherwise install its own factory; a
        // LayoutInflater accepts only one factory.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), new IconicsLayoutInflater(getDelegate()));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_frame);

        getAccountPostsViewModel().onInitialize();

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);

        // After recreation, the fragment manager already holds the restored fragment, so a new one
        // is added only when the frame is empty; this avoids stacking duplicates.
        if (fragment == null) {
            fragment = createFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.frame_container, fragment)
                    .commit();
        }
    }
}
