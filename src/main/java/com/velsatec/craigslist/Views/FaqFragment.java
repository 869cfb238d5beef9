/*
 * Shows the FAQ page in a WebView, with a progress bar that stays visible until a page load
 * reports finished, plus a contact button wired to the view model's contact. The page address
 * comes from the view model's getFaqUrl, and resolveViewModel takes a view model from the session
 * container when none is set.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.FaqViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class FaqFragment extends BaseFragment implements ScreenHolder {
    private FaqViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screenViewModelBase) {
        // Throws ClassCastException for any screen that is not a FaqViewModel.
        setViewModel((FaqViewModel)screenViewModelBase);
    }

    public FaqViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(FaqViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @BindView(R.id.webview)
    WebView webView;
    public WebView getWebView() {
        return webView;
    }

    @BindView(R.id.contact_button)
    Button contactBtn;
    public Button getContactButton() {
        return contactBtn;
    }

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected @Nullable ScreenViewModelBase resolveViewModel() {
        return getViewModel() == null ?
                SessionHolder.getInstance().getContainer().faqViewModel() : getViewModel();
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);

        // Shown before loading starts so it covers the whole load.
        getProgressBar().setVisibility(View.VISIBLE);

        // getFaqUrl must not return null, since toString is called on it directly.
        getWebView().loadUrl(getViewModel().getFaqUrl().toString());

        // Setting the client after loadUrl still catches the finish, because WebView delivers
        // client callbacks on the main thread after this method has returned.
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                getProgressBar().setVisibility(View.GONE);

                super.onPageFinished(view, url);
            }
        });

        // Each tap calls contact on the view model held by the fragment.
        getContactButton().setOnClickListener(view1 -> viewModel.contact());

        return view;
    }
}
