/*
 * Screen model for the About page. It records the app version when constructed and titles the
 * screen. It passes feedback requests to the feedback sender of the shared session container.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.SessionManager;

public class AboutViewModel extends ScreenViewModelBase {

    /**
     * Returns the session manager given to the constructor.
     */
    public SessionManager getDeviceTaskService() {
        return sessionManager;
    }

    private final SessionManager sessionManager;

    public String getVersion() {
        return version;
    }

    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public AboutViewModel(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        // Read once here; later changes happen only through setVersion.
        version = Utilities.getAppVersion();
        setDisplayName("About");
    }

    public void seedFeedback() {
        // Resolved through the singleton session holder at call time, not through the injected
        // session manager.
        SessionHolder.getInstance().getContainer().getFeedbackSender().sendViaEmail();
    }
}
