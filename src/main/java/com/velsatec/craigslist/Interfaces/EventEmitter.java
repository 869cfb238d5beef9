package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.Services.EventEmitterHelper;

import java.util.Map;

/**
 * Bridge to the JS side: events go out to JS, and getHelper() calls the bundle's functions by name.
 */
public interface EventEmitter
{
	EventEmitterHelper getHelper();

	void emit(String eventName, Map<String, Object> eventParams);
}
