/*
 * Shows the terms of use and, on accept, records acceptance in the settings store before closing
 * the screen.
 */
package com.velsatec.craigslist.ViewModels;

import java.net.MalformedURLException;
import java.net.URL;

public class TermsOfUseViewModel extends ScreenViewModelBase {

    public URL getTermsUrl() {
        try {
            // The fixed address is passed through resolveHost first; if the result is malformed,
            // the error is printed and rethrown as an unchecked exception.
            return new URL(getSettingsStore().resolveHost("http://www.craigslist.org/about/terms.of.use.en"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void accept() {
        getSettingsStore().setTermsAccepted(true);
        close();
    }

    public TermsOfUseViewModel() {
        setDisplayName("Terms of Use");
    }
}
