/*
 * Shows the view model's captcha HTML in a native WebView and reports the page HTML back once the
 * browser reaches the view model's URL. A JavaScript bridge named htmlViewer receives that HTML,
 * stores it on the view model and closes the screen. The close button closes it without a
 * response. The view fields are filled by ButterKnife, so they can be used only after onCreateView
 * has bound them.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.RecaptchaInterceptorViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class RecaptchaInterceptorFragment extends BaseFragment implements ScreenHolder {

    RecaptchaInterceptorViewModel viewModel;

    public RecaptchaInterceptorViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(RecaptchaInterceptorViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((RecaptchaInterceptorViewModel)screen);
    }

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.close_btn) Button closeBtn;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    public WebView getWebView() {
        return webView;
    }

    public Button getCloseButton() {
        return closeBtn;
    }

    public ProgressBar getProgressBar() { return progressBar; }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_recaptcha_interceptor, container, false);

        ButterKnife.bind(this, view);

        // The spinner shows until the first page load finishes.
        getProgressBar().setVisibility(View.VISIBLE);

        getWebView().getSettings().setJavaScriptEnabled(true);
        // A color of 0 is fully transparent, so the fragment's background shows through until the
        // page paints.
        getWebView().setBackgroundColor(0);

        getWebView().loadDataWithBaseURL(getViewModel().getUrl().getProtocol() + "://" + getViewModel().getUrl().getAuthority(), getViewModel().getHtml(), "text/html", "UTF-8", null);

        // The object is exposed to page scripts as window.htmlViewer, and only its
        // @JavascriptInterface methods can be called from JavaScript.
        getWebView().addJavascriptInterface(new Object()
        {
            @JavascriptInterface
            public void responseHtml(String html)
            {
                Log.i("RecaptchaIntercaptor", html);
                getViewModel().setResponseHtml(html);
                getViewModel().close();
            }
        }, "htmlViewer");

        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {

                getProgressBar().setVisibility(View.INVISIBLE);

                super.onPageFinished(view, url);

                // Compares the full URL string, path included, so pages at other addresses load
                // without being reported.
                if(url.equals(getViewModel().getUrl().toString())) {
                    // Wraps the root element's innerHTML in html tags and hands it to
                    // responseHtml, which then closes the screen.
                    view.loadUrl("javascript:window.htmlViewer.responseHtml('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                }
            }
        });

         // Closes through the view model without setting any response HTML.
         getCloseButton().setOnClickListener((view1) -> viewModel.close());

        return view;
    }
}
