/*
 * Holds a page URL, its HTML and a captcha value as plain strings, plus a response string. Only
 * the first three are saved and restored, under the keys "url", "html" and "recaptcha".
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.Map;

public class RecaptchaSolverViewModel extends ScreenViewModelBase implements Stateful {

    private String url;
    private String html;
    private String recaptcha;
    private String response;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getRecaptcha() {
        return recaptcha;
    }

    public void setRecaptcha(String recaptcha) {
        this.recaptcha = recaptcha;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * The response is left null here and changes only through setResponse.
     */
    public RecaptchaSolverViewModel(String url, String html, String recaptcha) {
        this.url = url;
        this.html = html;
        this.recaptcha = recaptcha;
    }

    public RecaptchaSolverViewModel() { }

    @Override
    public void initWithState(Map<String, Object> state) {
        setUrl((String) state.get("url"));
        setHtml((String) state.get("html"));
        setRecaptcha((String) state.get("recaptcha"));
    }

    /**
     * The response is not written, so a fresh instance restored from this state starts with a null
     * response.
     */
    @Override
    public void saveState(Map<String, Object> state) {
        state.put("url", getUrl());
        state.put("html", getHtml());
        state.put("recaptcha", getRecaptcha());
    }
}
