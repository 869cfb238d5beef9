/*
 * Wraps another UrlFactory and turns each URL it builds into an RSS request by adding format=rss
 * and bodies=1 to the query string. The page offset is passed through to the delegate unchanged.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 'provides' RSS URLs.
 */
public class RssUrlProvider implements UrlFactory {

    private final UrlFactory delegate;

    public UrlFactory getDelegate() {

        return delegate;
    }

    public RssUrlProvider(final UrlFactory delegate) {

        this.delegate = delegate;
    }

    @Override
    public URL buildUrl(final int pageOffset)
    {

        String url = getDelegate().buildUrl(pageOffset).toString();

        // Any '?' in the text counts as an existing query, so the pair is joined with '&'. For
        // example, a URL ending in /search?query=bike gains &format=rss&bodies=1, while one ending
        // in /search gains ?format=rss&bodies=1.
        if (url.contains("?")) {

            url += "&format=rss&bodies=1";
        } else {

            url += "?format=rss&bodies=1";
        }

        // The checked MalformedURLException is printed and rethrown unchecked, so buildUrl keeps
        // the UrlFactory signature.
        try {

            return new URL(url);
        } catch (final MalformedURLException exception) {

            exception.printStackTrace();

            throw new RuntimeException(exception);
        }
    }
}
