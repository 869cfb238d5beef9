package com.velsatec.craigslist.React;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;

/**
 * React Native module "DialogManager". It lets JS show the app's message box and settles the promise with the
 * button the user chose.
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
}
