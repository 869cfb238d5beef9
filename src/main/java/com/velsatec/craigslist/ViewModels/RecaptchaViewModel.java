/*
 * Holds the URL a form posts to and the HTML that declares the captcha, and can split a
 * query-style string into name-value pairs. Only the URL and HTML go through saveState and
 * initWithState, so the parsed parameters and response HTML are lost across a restore.
 */
package com.velsatec.craigslist.ViewModels;

import android.support.v4.util.Pair;

import com.velsatec.craigslist.Interfaces.Stateful;

import java.net.URL;
import java.util.List;
import java.util.Map;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;

public class RecaptchaViewModel extends ScreenViewModelBase implements Stateful {

    private URL url;
    private String html;
    private List<Pair<String, Object>> postParameters;
    private String responseHtml;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List<Pair<String, Object>> getPostParameters() {
        return postParameters;
    }

    public void setPostParameters(List<Pair<String, Object>> postParameters) {
        this.postParameters = postParameters;
    }

    public String getResponseHtml() {
        return responseHtml;
    }

    public void setResponseHtml(String responseHtml) {
        this.responseHtml = responseHtml;
    }

    public RecaptchaViewModel(URL postURL, String recaptchaDeclarationHTML) {
        url = postURL;
        html = recaptchaDeclarationHTML;
    }

    public RecaptchaViewModel() { }

    /**
     * Splits on "&" and then on "=", and keeps only pieces with exactly one name and one value.
     * For "a=1&b&c=2=3&d=" only ("a","1") is kept: "b" and "d=" split into one part each, and
     * "c=2=3" into three. Values are not URL-decoded, and a null argument throws.
     */
    public void parsePostParameters(String parametersString) {
        setPostParameters(RefStreams.of(parametersString.split("&"))
                .map((Function<String, String[]>) s -> s.split("="))
                .filter((Predicate<String[]>) parts -> parts.length == 2)
                .map((Function<String[], Pair<String, Object>>) parts -> Pair.create(parts[0], parts[1]))
                .collect(Collectors.toList()));
    }

    @Override
    public void initWithState(Map<String, Object> state) {
        setUrl((URL) state.get("url"));
        setHtml((String) state.get("html"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("url", getUrl());
        state.put("html", getHtml());
    }
}
