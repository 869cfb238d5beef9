/*
 * Holds one parsed page of managed posts. Next to the usual paging data, it carries the category
 * and area select lists found on the page.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.HtmlSelect;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents page of data
 */
public class ManagedPostPage extends PageResult<ManagedPost>
{
	/**
	 * Stays null when the page was built with the no-argument constructor.
	 */
	private HtmlSelect categorySelect = null;
	public HtmlSelect getCategorySelect() { return categorySelect; }

	private HtmlSelect areaSelect = null;

	public HtmlSelect getAreaSelect() { return areaSelect; }

	/**
	 * Builds an empty page with an empty mutable item list, no counts, page number or next link,
	 * not marked as the last page, and no selects.
	 */
	public ManagedPostPage() {
		super(new ArrayList<>(), null, null, null, null, false);
	}

	/**
	 * Passes the paging values to PageResult unchanged and keeps the two selects for the listener
	 * in ManagedPostFeedService.
	 */
	public ManagedPostPage(List<ManagedPost> items,
						   Integer totalItemsCount,
						   Integer itemPerPageCount,
						   Integer pageNumber,
						   URL nextPageLink,
						   boolean isLastPage,
						   HtmlSelect categorySelect,
						   HtmlSelect areaSelect)
	{
		super(items, totalItemsCount, itemPerPageCount, pageNumber, nextPageLink, isLastPage);
		this.categorySelect = categorySelect;
		this.areaSelect = areaSelect;
	}
}
