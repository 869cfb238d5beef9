/*
 * Shows the about screen. It inflates a layout with a title and a body and binds both text views
 * with ButterKnife. The title is filled by formatting a string resource with the version from its
 * AboutViewModel. The view model arrives through the ScreenHolder setScreen call, which must
 * happen before onCreateView because the title formatting dereferences it.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.AboutViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class AboutFragment extends BaseFragment implements ScreenHolder {

    @BindView(R.id.about_title)
    TextView aboutTitle;

    @BindView(R.id.about_body)
    TextView aboutBody;

    private AboutViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return this.getAboutViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        // The cast throws ClassCastException if a screen of any other type is passed in.
        this.setAboutViewModel((AboutViewModel) viewModel);
    }

    public AboutViewModel getAboutViewModel() {
        return viewModel;
    }

    public void setAboutViewModel(AboutViewModel value) {
        viewModel = value;
    }

    public TextView getAboutTitle() {
        return aboutTitle;
    }

    public TextView getAboutBody() {
        return aboutBody;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);

        String titleFormat =getString(R.string.about_title_str);
        // The resource is a format string whose placeholder receives the version; a null view
        // model at this point throws NullPointerException.
        getAboutTitle().setText(String.format(titleFormat, this.viewModel.getVersion()));
        getAboutBody().setText(getString(R.string.about_body_str));

        return view;
    }
}
