/*
 * Builds a search URL for one page by filling a URL template from a location and a filter set. The
 * constructor sets the three properties, which the setters can later replace. buildUrl reads them
 * on every call, substitutes the host, sub-location and category into the template, and appends
 * every other filter as a query string. The slash before the sub-location placeholder is replaced
 * together with it, so the sublink must supply its own leading slash or be empty.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.MalformedURLException;
import java.net.URL;

import java8.util.stream.StreamSupport;

public class SearchUrlBuilder2 implements UrlFactory {

    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    private FilterSet query;

    public FilterSet getQuery() {
        return query;
    }

    public void setQuery(FilterSet query) {
        this.query = query;
    }

    private String urlTemplate;

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void setUrlTemplate(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    public SearchUrlBuilder2(String urlTemplate, Location location, FilterSet query) {

        setUrlTemplate(urlTemplate);
        setLocation(location);
        setQuery(query);
    }

    @Override
    //build the search url from the template
    public URL buildUrl(int pageNumber) {

        // Page numbers are expected to start at 1.
        Utilities.debugAssert(pageNumber > 0);

        // The query must contain a category parameter; otherwise findFirst().get() throws
        // NoSuchElementException.
        final NamedParameter categoryParameter = StreamSupport.stream(getQuery().getParameters())
                .filter((java8.util.function.Predicate<NamedParameter>) candidate -> candidate.getName().equals(KnownFilterNames.category))
                .findFirst().get();

        //replacements
        final String nurl = getUrlTemplate()
                .replace("{HOST}", getLocation().getSite())
                .replace("/{SUB_LOCATION}", getLocation().getSublink())
                .replace("{CATEGORY}", categoryParameter.getValue());

        //collect deferred query parameters
        final String qstr = Utilities.joinParameters(getQuery().filter(name -> !name.equals(KnownFilterNames.category)).getParameters());

        // Example: template '{HOST}/search/{CATEGORY}' with category 'sss' and qstr 'a=1' gives
        // the site followed by '/search/sss?a=1'. When the template already contains '?', '&'
        // joins instead, and an empty qstr adds no separator at all.
        final String concat = nurl.contains("?") ? "&" : "?";

        URL result = null;
        // A MalformedURLException is caught, so a bad template produces a null URL rather than an
        // exception.
        try {
            result = new URL(nurl + (qstr.isEmpty() ? "" : concat) + qstr);
        } catch (MalformedURLException ex) {
        }
        return result;
    }
}
