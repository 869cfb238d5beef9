package com.velsatec.craigslist.Common;

import com.velsatec.craigslist.Interfaces.HttpResult;

/**
 * A response outside 200-299; it keeps the whole result.
 */
public class HttpClientException extends Exception {
    private final HttpResult httpResult;

    public HttpClientException(HttpResult httpResult, String message) {
        super(message);
        this.httpResult = httpResult;
    }

    public HttpResult getHttpResult() {
        return httpResult;
    }
}
