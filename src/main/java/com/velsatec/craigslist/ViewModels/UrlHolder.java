/*
 * Parses a string into a URL once, at construction, and returns that same URL from getUrl and from
 * buildUrl, which ignores its flags.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlHolder implements UrlFactory
{
    private URL url;

    public URL getUrl() { return url; }

    public UrlHolder(String uri)
    {
        try
        {
            url = new URL(uri);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            // Malformed input aborts construction with an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public URL buildUrl(int flags) {
        return getUrl();
    }
}
