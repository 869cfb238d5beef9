package com.velsatec.craigslist.Interfaces;

import java.net.URL;

public interface SessionManager {

    /**
     * Login reports success as a Boolean task; the credential and token methods below are
     * synchronous.
     */
    bolts.Task<Boolean> login(String formKey, String captcha, String displayName, String appName, String displayCityFn);

    boolean isLoggedIn();

    void updateCredentials(String email, String password);

    String getStoredToken();

    void saveCredentials(String hashedValue, String key);

    void setStoredToken(String value);

    void setBaseUrl(URL homeUrl);

    bolts.Task<Void> resetPassword(String type, String captcha);
}
