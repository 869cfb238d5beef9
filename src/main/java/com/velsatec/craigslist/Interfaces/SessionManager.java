package com.velsatec.craigslist.Interfaces;

import java.net.URL;

public interface SessionManager {

    /**
     * A composed mail reports success as a Boolean task; the share, phone, clipboard and browser
     * methods below are synchronous.
     */
    bolts.Task<Boolean> sendEmail(String subject, String body, String to, String cc, String bcc);

    boolean isNetworkAvailable();

    void share(String title, String link);

    String getClientId();

    void dialPhone(String phone, String key);

    void copyToClipboard(String value);

    void openInBrowser(URL url);

    bolts.Task<Void> sendTextMessage(String body, String phone);
}
