/*
 * Base for screen view models: it carries the shared services, a display name, a completion source
 * and two optional callbacks. The constructor asks the session container to inject this instance,
 * so whatever the container fills is set before a subclass constructor body runs. onActivate and
 * onDeactivate do nothing here, so subclasses can override them without calling super.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

public class ScreenViewModelBase extends LifecycleViewModel {
    private String displayName;
    protected DialogService dialogService;
    protected ScreenNavigator navigationService;
    protected AppSettings settingsStore;
    protected EventBus eventAggregator;
    protected LogService logService;
    protected Analytics eventLogger;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public DialogService getDialogService() {
        return dialogService;
    }

    public void setDialogService(DialogService dialogService) {
        this.dialogService = dialogService;
    }

    public ScreenNavigator getNavigationService() {
        return navigationService;
    }

    public void setNavigationService(ScreenNavigator navigationService) {
        this.navigationService = navigationService;
    }

    public AppSettings getSettingsStore() {
        return settingsStore;
    }

    public void setSettingsStore(AppSettings settingsStore) {
        this.settingsStore = settingsStore;
    }

    public EventBus getEventAggregator() { return eventAggregator; }

    public void setEventAggregator(EventBus eventAggregator) {
        this.eventAggregator = eventAggregator;
    }

    public LogService getLogService() {
        return logService;
    }

    public void setLogService(LogService logService) {
        this.logService = logService;
    }

    public Analytics getEventLogger() { return eventLogger; }

    public void setEventLogger(Analytics eventLogger) { this.eventLogger = eventLogger; }

    public ScreenViewModelBase() {
        // Runs before any subclass field initializers, so a subclass field with an initializer
        // overwrites anything injected into it.
        SessionHolder.getInstance().getContainer().inject(this);
    }

    @Override
    public void onActivate() { }

    @Override
    public void onDeactivate() { }

    /**
     * Each instance has its own source from construction, so its task can be awaited before any
     * result is set; setCompletionSource replaces it.
     */
    private TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();

    public TaskCompletionSource<Void> getCompletionSource() {
        return completionSource;
    }

    public void setCompletionSource(TaskCompletionSource<Void> completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Stays null unless set; close checks for that.
     */
    Runnable closeAction;

    public Runnable getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(Runnable closeAction) {
        this.closeAction = closeAction;
    }

    /**
     * Stored for callers to run; nothing in this class calls it.
     */
    Runnable backPressed;

    public Runnable getBackPressed() {
        return backPressed;
    }

    public void setBackPressed(Runnable backPressed) {
        this.backPressed = backPressed;
    }

    /**
     * Does nothing when no close action is set; otherwise the action alone decides how the screen
     * closes.
     */
    public void close(){ if(getCloseAction() != null) getCloseAction().run(); };
}
