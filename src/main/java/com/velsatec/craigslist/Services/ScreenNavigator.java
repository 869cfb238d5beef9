/*
 * Moves between screens by starting activities from BaseActivity.currentActivity. navigateTo
 * passes a view model by reference: it stores the model in the preferences-backed state store
 * under a random UUID, puts that key in the intent, and the new screen reads the model back
 * through getIntentExtra. The task returned is the model's own completion-source task, so callers
 * resume when that screen completes it. getStore exposes a OneShotValueStore over the same
 * preferences object.
 */
package com.velsatec.craigslist.Services;

import android.content.Intent;
import android.os.Looper;

import bolts.Task;

import com.velsatec.craigslist.Common.OneShotValueStore;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.KeyValueStore;
import com.velsatec.craigslist.Interfaces.Preferences;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.BaseActivity;

import java.util.HashMap;
import java.util.UUID;

public class ScreenNavigator implements com.velsatec.craigslist.Interfaces.ScreenNavigator {

    private ScreenFactory screenMapper;
    public ScreenFactory getScreenMapper() {
        return this.screenMapper;
    }
    public void setScreenMapper(ScreenFactory value) {
        this.screenMapper = value;
    }

    private Preferences stateStore;
    public Preferences getStateStore() {
        return this.stateStore;
    }
    public void setStateStore(Preferences value) {
        this.stateStore = value;
    }

    /**
     * Wraps the Preferences passed to the constructor. It is built once, so a later setStateStore
     * does not change what it reads or writes.
     */
    private final KeyValueStore backStack;
    @Override
    public KeyValueStore getStore() {
        return this.backStack;
    }

    @Override
    public <T> T getIntentExtra(Intent intent) {
        // The key must match the one navigateTo writes. A missing extra gives null, and the
        // unchecked cast to T means a type mismatch fails only where the caller uses the value.
        String id = intent.getStringExtra("com.velsatec.cplus.navigationService.args.viewModel");
        return id != null
            ? (T) this.getStateStore().getOptionalValue(id)
            : null;
    }


    public ScreenNavigator(
            com.velsatec.craigslist.Interfaces.ScreenFactory screenMapper,
            Preferences stateStore) {

        this.setScreenMapper(screenMapper);
        this.setStateStore(stateStore);
        this.backStack = new OneShotValueStore(stateStore);
    }

    @Override
    public Task<Void> navigateTo(ScreenViewModelBase model) {

        // Main-thread check through Utilities.debugAssert, compared against the main Looper's
        // thread.
        Utilities.debugAssert(Looper.getMainLooper().getThread() == Thread.currentThread());

        Class<?> screenClass = this.getScreenMapper().getScreenClass(model);
        Intent intent = new Intent(BaseActivity.currentActivity, screenClass);
        // A fresh UUID per call keeps two navigations to the same screen class from sharing a
        // stored model.
        String key = UUID.randomUUID().toString();
        intent.putExtra("com.velsatec.cplus.navigationService.args.viewModel", key);
        // Stored before startActivity, so the model is in place by the time the new activity looks
        // up its key.
        this.getStateStore().putValue(key, model);

        BaseActivity.currentActivity.startActivity(intent);

        return model.getCompletionSource().getTask();
    }

    @Override
    public Task<Void> replaceScreen(ScreenViewModelBase oldVm, ScreenViewModelBase newVm) {
        // The new screen is started before oldVm is closed. The returned task tracks the new view
        // model, not the old one.
        Task<Void> shown = navigateTo(newVm);
        oldVm.close();
        return shown;
    }

    @Override
    public void startActivity(Class<?> type, HashMap<String, Object> value) {

        Utilities.debugAssert(Looper.getMainLooper().getThread() == Thread.currentThread());

        Class<?> activityClass = getScreenMapper().mapClass(type);
        Intent intent = new Intent(BaseActivity.currentActivity, activityClass);
        // Unlike navigateTo, the map travels inside the intent through the Serializable putExtra
        // overload, under a different key, so its values must be serializable.
        intent.putExtra("com.velsatec.cplus.navigationService.args.viewModelState", value);
        BaseActivity.currentActivity.startActivity(intent);
    }
}
