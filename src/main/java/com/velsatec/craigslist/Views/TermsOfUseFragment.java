package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModel;

/**
 * Shows the terms page of the view model's URL and an accept button.
 */
public class TermsOfUseFragment extends BaseFragment implements ScreenHolder {
    private TermsOfUseViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return viewModel;
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        viewModel = (TermsOfUseViewModel) screen;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_of_use, container, false);
        ((WebView) view.findViewById(R.id.webview)).loadUrl(viewModel.getTermsUrl().toString());
        view.findViewById(R.id.accept_button).setOnClickListener(v -> viewModel.accept());
        return view;
    }
}
