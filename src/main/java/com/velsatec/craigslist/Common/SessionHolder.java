package com.velsatec.craigslist.Common;

import com.velsatec.craigslist.component.AppComponent;

/**
 * Hands out the application's component, which MainApplication builds once at start.
 */
public class SessionHolder
{
	private static final SessionHolder instance = new SessionHolder();

	private AppComponent container;

	public static SessionHolder getInstance()
	{
		return instance;
	}

	public AppComponent getContainer()
	{
		return container;
	}

	public AppComponent getContainerReact()
	{
		return container;
	}

	public void setContainer(AppComponent container)
	{
		this.container = container;
	}
}
