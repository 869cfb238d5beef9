/*
 * Shows a React-rendered captcha page, passing the view model's HTML and URL in through the theme
 * options. When the screen is dismissed, it stores any HTML the component returns. If no view
 * model was set, it falls back to the one from the session container. The dismiss handler always
 * ends in the base dismissal, with or without a returned page.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import bolts.Task;

import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RecaptchaFragment extends BaseReactFragment implements ScreenHolder {

    RecaptchaViewModel viewModel;

    public RecaptchaViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(RecaptchaViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((RecaptchaViewModel)screen);
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        // The close is posted to the main looper, so it runs after this method has returned and
        // not during resolution.
        if (getViewModel() == null) {
            // no view model was handed over, so the screen closes itself again
            new Handler(getContext().getMainLooper()).post(() -> getViewModel().close());
            return SessionHolder.getInstance().getContainer().getRecaptchaViewModel();
        }
        return getViewModel();
    }

    @Override
    protected Task<Bundle> buildThemeTask() {
        // Adds to the base theme only when the base task succeeds; a failed base task stays failed
        // and nothing is added.
        return super.buildThemeTask().onSuccess(t -> {
            Bundle themeOptions = t.getResult();

            themeOptions.putString("html", getViewModel().getHtml());
            // The URL is passed to the component in its string form.
            themeOptions.putString("url", getViewModel().getUrl().toString());

            return themeOptions;
        });
    }

    @Override
    @SneakyThrows
    protected void handleDismiss(JSONObject parameters) {
        if(!parameters.has("parameters"))
            super.handleDismiss(parameters);
        else {
            JSONObject param = parameters.getJSONObject("parameters");
            if (!JsonBridge.isNullOrMissing(param, "html"))
                getViewModel().setResponseHtml(param.getString("html"));

            super.handleDismiss(parameters);
        }
    }
}
