package com.velsatec.craigslist.React;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.ViewModels.RecaptchaInterceptorViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaSolverViewModel;
import com.velsatec.craigslist.ViewModels.RecaptchaViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * React Native module "DialogManager". It lets JS show the app's message box, settling the promise with the
 * button the user chose, and the recaptcha screens.
 */
public class DialogManager extends ReactContextBaseJavaModule {
    public DialogService getDialogService() {
        return dialogService;
    }

    public EventBus getEventAggregator() {
        return eventAggregator;
    }

    /**
     * Both set by DialogManagerMembersInjector.
     */
    protected DialogService dialogService;
    protected EventBus eventAggregator;

    public DialogManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DialogManager";
    }

    @ReactMethod
    public void showMessageBox(String title, String message, Promise promise) {
        getDialogService().showMessage(message, title).continueWith(task -> {
            if (task.isFaulted()) {
                promise.reject(task.getError());
            } else {
                promise.resolve(String.valueOf(task.getResult()));
            }
            return null;
        });
    }

    /**
     * The recaptcha screens: each shows the page's html (as served at url) and settles the promise with what the
     * screen answers once it closes (null when closed unanswered).
     */
    @ReactMethod
    public void showRecaptcha(String url, String html, Promise promise) throws MalformedURLException {
        RecaptchaViewModel screen = new RecaptchaViewModel(new URL(url), html);
        show(screen, screen::getResponseHtml, promise);
    }

    @ReactMethod
    public void showRecaptchaInterceptor(String url, String html, Promise promise) throws MalformedURLException {
        RecaptchaInterceptorViewModel screen = new RecaptchaInterceptorViewModel(new URL(url), html);
        show(screen, screen::getResponseHtml, promise);
    }

    @ReactMethod
    public void showRecaptchaSolver(String url, String html, String recaptcha, Promise promise) {
        RecaptchaSolverViewModel screen = new RecaptchaSolverViewModel(url, html, recaptcha);
        show(screen, screen::getResponse, promise);
    }

    private void show(ScreenViewModelBase screen, Callable<String> answer, Promise promise) {
        getDialogService().showDialog(screen, null).continueWith(task -> {
            if (task.isFaulted()) {
                promise.reject(task.getError());
            } else {
                promise.resolve(answer.call());
            }
            return null;
        });
    }
}
