package com.velsatec.craigslist.Services;

import android.net.Uri;

import com.velsatec.craigslist.DataModel.ManagedPostFilter;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class SearchUrlBuilder implements UrlFactory
{
	final ManagedPostFilter filter;
	public ManagedPostFilter getFilter()
	{
		return filter;
	}

	final AppSettings settings;
	public SearchUrlBuilder(ManagedPostFilter filter, AppSettings settings)
	{
		this.filter = filter;
		this.settings = settings;
	}

	@Override
	public URL buildUrl(int pageIndex)
	{
		// try to build url
		String query;
		// Terms are added only when the query text is non-empty; null query text throws.
		String termmod = getFilter().getQueryText().isEmpty() ? "" : "&terms=" + Uri.encode(getFilter().getQueryText(), "UTF-8");
		String searchurl = termmod;

		// getManagedPostFeedUriTemplate() is the format template, and its arguments are page index,
		// category and active type in that order. Locale.ENGLISH keeps numbers in ASCII digits.
		searchurl = String.format(Locale.ENGLISH, settings.getManagedPostFeedUriTemplate(),
				pageIndex, getFilter().getCategory(), getFilter().getActiveType()) + searchurl;

		URL url;
		try
		{

			// The date placeholder is filled after formatting; getDate() must not be null.
			query = searchurl.replace("{FILTER_DATE}", getFilter().getDate());
			url = new URL(query);
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
			// A malformed URL is rethrown unchecked, so buildUrl never returns null.
			throw new RuntimeException(e);
		}
		return url;
	}
}
