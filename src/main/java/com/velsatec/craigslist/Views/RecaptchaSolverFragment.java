/*
 * Shows a React-rendered captcha solving screen and hands it the view model's URL, page HTML and
 * captcha value through the theme options. When the screen is dismissed, it stores any response
 * string the component returns. If no view model was set, it falls back to the session container's
 * instance. Dismissal always ends in the base handler.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import bolts.Task;

import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RecaptchaSolverFragment extends BaseReactFragment implements ScreenHolder {

    RecaptchaSolverViewModel viewModel;

    public RecaptchaSolverViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(RecaptchaSolverViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((RecaptchaSolverViewModel)screen);
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        // The close is posted to the main looper, so it runs only after this method has returned
        // the fallback view model.
        if (getViewModel() == null) {
            // no view model was handed over, so the screen closes itself again
            new Handler(getContext().getMainLooper()).post(() -> getViewModel().close());
            return SessionHolder.getInstance().getContainer().getRecaptchaSolverViewModel();
        }
        return getViewModel();
    }

    @Override
    protected Task<Bundle> buildThemeTask() {
        // Adds to the base theme only when the base task succeeds; a failed base task passes
        // through unchanged.
        return super.buildThemeTask().onSuccess(t -> {
            Bundle themeOptions = t.getResult();

            themeOptions.putString("url", getViewModel().getUrl());
            themeOptions.putString("html", getViewModel().getHtml());
            themeOptions.putString("recaptcha", getViewModel().getRecaptcha());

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
            if (!JsonBridge.isNullOrMissing(param, "response"))
                getViewModel().setResponse(param.getString("response"));

            super.handleDismiss(parameters);
        }
    }
}
