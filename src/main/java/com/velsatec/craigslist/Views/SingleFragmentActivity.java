/*
 * Hosts one screen view model in an activity with a single frame, asking the session's screen
 * factory for the fragment that shows it. The view model must be set through setScreen before
 * onCreate, which initializes it. onCreate adds the fragment only when the frame is empty, so a
 * recreated activity keeps the fragment the fragment manager restored.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.LayoutInflaterCompat;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class SingleFragmentActivity<T extends ScreenViewModelBase> extends BaseActivity implements ScreenHolder<T> {
    /**
     * Read from the session container when the activity object is constructed, so the container
     * must be ready by then.
     */
    private ScreenFactory fragmentFactory = SessionHolder.getInstance().getContainer().getScreenFactory();
    @Override
    public T getScreen() { return this.viewModel; }
    @Override
    public void setScreen(T viewModel) { this.viewModel = viewModel; }
    public ScreenFactory getFragmentFactory() { return this.fragmentFactory; }
    T viewModel;

    protected Fragment createFragment() {
        return getFragmentFactory().createFragment(getScreen());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because a LayoutInflater takes only one factory and the compat
        // delegate installs its own during onCreate when none is present; passing the delegate
        // lets the Iconics inflater hand views on to it.
        LayoutInflaterCompat.setFactory(
                getLayoutInflater(),
                new com.mikepenz.iconics.context.IconicsLayoutInflater(getDelegate()));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_frame);

        getScreen().onInitialize();

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.frame_container);
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction()
              .add(R.id.frame_container, fragment)
              .commit();
        }
    }
}
