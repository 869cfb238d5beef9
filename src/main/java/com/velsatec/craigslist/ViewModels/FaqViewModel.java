/*
 * Backs the FAQ screen: it builds the FAQ page address through the app settings host resolver and
 * composes a feedback email carrying app version, OS release, device maker and model, Play
 * services version, client id and the signed-in user's id.
 */
package com.velsatec.craigslist.ViewModels;

import android.os.Build;

import com.google.firebase.auth.FirebaseAuth;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.SessionManager;

import java.net.MalformedURLException;
import java.net.URL;

public class FaqViewModel extends ScreenViewModelBase {
    public FaqViewModel() {
        setDisplayName("FAQ");
    }

    public URL getFaqUrl() {
        URL url = null;
        try {
            // A malformed resolved address is printed and rethrown unchecked, so callers never
            // receive a null URL.
            url = new URL(SessionHolder.getInstance().getContainer().getAppSettings().resolveHost("http://www.faq-site.example/faq.html"));
        } catch (MalformedURLException e) {
            e.printStackTrace();

            throw new RuntimeException(e);
        }
        return url;
    }

    public void contact() {
        // The subject prefix is "Pro:" when the screen controller can navigate back and just ":"
        // otherwise.
        String pro =  SessionHolder.getInstance().getContainer().getScreenController().canNavigateBack() ? "Pro:" : ":";
        SessionManager manager = SessionHolder.getInstance().getContainer().getSessionManager();
        // Empty when FirebaseAuth.getInstance().getCurrentUser() is null.
        String userID = FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The formatted text is the first argument, the body is empty and the support address is
        // the recipient.
        manager.sendEmail(String.format("Feedback for %s craigslist.android-%s, %s, %s(%s), gms: %s, %s, %s",
                        pro,
                        Utilities.getAppVersion(),
                        Build.VERSION.RELEASE,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Utilities.getPlayServicesVersion(),
                        manager.getClientId(),
                        userID),
                       "",
                       "support@mail.example",
                       null,
                       null);
        // The screen closes right after the send request, without waiting for its outcome.
        close();
    }
}
