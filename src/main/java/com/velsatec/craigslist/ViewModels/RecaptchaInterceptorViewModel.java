/*
 * Adds nothing to RecaptchaViewModel; it only passes the post URL and captcha HTML on to that
 * constructor, giving this screen its own type.
 */
package com.velsatec.craigslist.ViewModels;

import java.net.URL;

public class RecaptchaInterceptorViewModel extends RecaptchaViewModel {
    public RecaptchaInterceptorViewModel(URL url, String html) {
        super(url, html);
    }
}
