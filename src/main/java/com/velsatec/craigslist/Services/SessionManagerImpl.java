package com.velsatec.craigslist.Services;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.Views.BaseActivity;

import java.net.URL;

/**
 * Hands tasks to the device's other apps from the current activity: mail, text messages, calls,
 * sharing, the browser and the clipboard.
 */
public class SessionManagerImpl implements SessionManager {

    private boolean start(Intent intent) {
        try {
            BaseActivity.currentActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Composes a mail; the body may hold HTML. The result tells whether a mail app took it.
     */
    @Override
    public Task<Boolean> sendEmail(String subject, String body, String to, String cc, String bcc) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body.replace("\n", "<br />")));
        if (to != null && !to.isEmpty())
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        if (cc != null && !cc.isEmpty())
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        if (bcc != null && !bcc.isEmpty())
            intent.putExtra(Intent.EXTRA_BCC, new String[]{bcc});
        return Task.forResult(start(intent));
    }

    /**
     * True while the device has a network connection.
     */
    @Override
    public boolean isNetworkAvailable() {
        return Utilities.isNetworkAvailable();
    }

    /**
     * Shares a title and a link.
     */
    @Override
    public void share(String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        start(Intent.createChooser(intent, title));
    }

    /**
     * The device's id, sent as the client id.
     */
    @Override
    public String getClientId() {
        return Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Dials a phone number.
     */
    @Override
    public void dialPhone(String phone, String key) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Copies a text to the clipboard.
     */
    @Override
    public void copyToClipboard(String value) {
        ClipboardManager clipboard = (ClipboardManager) MainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, value));
    }

    /**
     * Opens a page in the browser.
     */
    @Override
    public void openInBrowser(URL url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }

    /**
     * Composes a text message to a phone number.
     */
    @Override
    public Task<Void> sendTextMessage(String body, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        start(intent);
        return Task.forResult(null);
    }
}
