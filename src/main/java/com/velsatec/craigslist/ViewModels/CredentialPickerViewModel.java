/*
 * Holds user name and password text for a credential screen, together with a session manager and a
 * deferred data loader given at construction and an HTTP client that can be set later. getCanLogIn
 * is true only while the screen is not loading, and setLoading raises two change notifications
 * whenever the loading flag changes.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Services.DeferredDataLoader;

public class CredentialPickerViewModel extends ScreenViewModelBase implements Loadable {

    /**
     * Both text fields start as empty strings rather than null.
     */
    private String userName = "";
    public String getUserName() {
        return userName;
    }
    public void setUserName(String value) {
        userName = value;
    }

    private String password = "";
    public String getPassword() {
        return password;
    }
    public void setPassword(String value) {
        password = value;
    }
    private HttpClient httpClient;
    public CredentialPickerViewModel(SessionManager deviceTaskService, DeferredDataLoader deferredDataLoader) {
        this.deviceTaskService = deviceTaskService;
        this.deferredDataLoader = deferredDataLoader;
    }

    private final SessionManager deviceTaskService;

    public SessionManager getDeviceTaskService() {
        return deviceTaskService;
    }

    private final DeferredDataLoader deferredDataLoader;

    public DeferredDataLoader getDeferredDataLoader() {
        return deferredDataLoader;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Derived from isLoading rather than stored, so it changes only when setLoading runs.
     */
    public boolean getCanLogIn() {
        return !isLoading();
    }

    private boolean isLoading = false;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean value) {
        isLoading = value;
        notifyPropertyChanged(75);
        notifyPropertyChanged(22);
    }

    private boolean succeeded = false;

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * Only this setter changes succeeded, and it raises no notification.
     */
    public void setSucceeded(boolean value) {
        succeeded = value;
    }
}
