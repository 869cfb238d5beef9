/*
 * Holds one HTTP response's final URL, status code, body text and parsed object, read-only after
 * construction, with string and JSON renderings.
 */
package com.velsatec.craigslist.Interfaces;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpResult
{
    private URL responseUri;
    private int statusCode;
    private String responseString;
    private Object responseObject;

    public HttpResult(URL responseUri, int statusCode, String responseString, Object responseObject) {
        this.responseUri = responseUri;
        this.statusCode = statusCode;
        this.responseString = responseString;
        this.responseObject = responseObject;

    }

    @Override
    public String toString() {
        return "HttpResult(responseUri=" + getResponseUri() + ", statusCode=" + getStatusCode() + ", responseString=" + getResponseString() + ", responseObject=" + getResponseObject() + ")";
    }

    public URL getResponseUri() {
        return responseUri;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public JSONObject toJson() {
        final HttpResult res = this;

        // An anonymous HashMap subclass fills the map in its initializer; res is needed because
        // this inside that block refers to the map.
        Map<String, Object> map = new HashMap<String, Object>() {
            {
                // Calls toString on the URL, so a null responseUri makes toJson throw
                // NullPointerException.
                put("responseUri", res.getResponseUri().toString());
                put("statusCode", res.getStatusCode());
                put("responseString", res.getResponseString());
            }
        };

        // responseObject is left out of the JSON, unlike toString, which includes all four fields.
        return new JSONObject(map);
    }
}
