/*
 * Wraps another URL factory and appends a result offset for pages after the first. buildUrl takes
 * the delegate's URL for the same page number and adds a page parameter, using & or ? depending on
 * whether a query string already exists. The result is then parsed back into a URL.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class PagedSearchUrlProvider implements UrlFactory {
    private final UrlFactory delegate;
    public UrlFactory getDelegate() {
        return delegate;
    }
    private final int pageSize;
    private final boolean firstPageUnpaged;
    public boolean getFirstPageUnpaged() {
        return firstPageUnpaged;
    }

    public PagedSearchUrlProvider(UrlFactory delegate, int pageSize) {
        this.delegate = delegate;
        this.pageSize = pageSize;

        // No constructor sets this flag to false, so page 1 always gets the delegate's URL
        // unchanged.
        this.firstPageUnpaged = true;
    }

    @Override
    public URL buildUrl(int pageNum) {
        // Page numbers start at 1; page 0 or below would produce a negative offset.
        Utilities.debugAssert(pageNum > 0);
        String baseUrl = getDelegate().buildUrl(pageNum).toString();

        // The first page carries no offset parameter unless paging is forced
        if (pageNum - 1 > 0 || !getFirstPageUnpaged()) {
            // The offset counts items, not pages: with pageSize 120, page 3 yields 240.
            // Locale.ENGLISH keeps the digits in ASCII form.
            String firstPageOffset = String.format(Locale.ENGLISH, "%s=%d", KnownFilterNames.page, (pageNum - 1) * pageSize);

            // A URL that already has a query string gets the offset as an extra & parameter;
            // otherwise the offset starts the query with ?.
            if (baseUrl.contains("?")) {
                baseUrl += "&" + firstPageOffset;
            } else {
                baseUrl += "?" + firstPageOffset;
            }
        }

        try {
            return new URL(baseUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed result is rethrown unchecked, because buildUrl declares no checked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
