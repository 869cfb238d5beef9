package com.velsatec.craigslist.Interfaces;

import android.support.v4.util.Pair;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.DataModel.HtmlForm;
import com.velsatec.craigslist.DataModel.HtmlFormMethod;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.MalformedURLException;
import java.util.List;

public interface HttpClient {
    Task<HttpResult> get(URL url, CancellationToken cancellationToken);

    /**
     * A client implements post or post2; each defaults to the other.
     */
    default Task<HttpResult> post(URL url, List<Pair<String, Object>> params, CancellationToken cancellationToken) {
        return post2(url, params, cancellationToken);
    }

    default Task<HttpResult> post2(URL url, List<Pair<String, Object>> params, CancellationToken cancellationToken) {
        return post(url, params, cancellationToken);
    }

    FormSubmitter getFormSubmitter();

    /**
     * Sends an HtmlForm's inputs to its action URL through the client: a GET form as the query
     * string, any other method as a post.
     */
    class FormSubmitter {
        private final HttpClient client;

        public FormSubmitter(HttpClient client) {
            this.client = client;
        }

        public Task<HttpResult> submit(HtmlForm form, CancellationToken cancellationToken) throws MalformedURLException, UnsupportedEncodingException {
            if (!HtmlFormMethod.getGet().equals(form.getMethod())) {
                return client.post2(form.getActionUrl(), form.getInputs(), cancellationToken);
            }
            StringBuilder query = new StringBuilder();
            for (Pair<String, Object> input : form.getInputs()) {
                query.append(query.length() == 0 ? "?" : "&")
                        .append(URLEncoder.encode(input.first, "UTF-8")).append('=')
                        .append(URLEncoder.encode(input.second == null ? "" : input.second.toString(), "UTF-8"));
            }
            return client.get(new URL(form.getActionUrl(), query.toString()), cancellationToken);
        }
    }
}
