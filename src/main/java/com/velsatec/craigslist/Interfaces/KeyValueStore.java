/*
 * Stores and retrieves values of any type by string key.
 */
package com.velsatec.craigslist.Interfaces;

public interface KeyValueStore
{
	<T extends Object> void putValue(String key, T value);
	<T extends Object> T getValue(String key);
	boolean containsKey(String key);
}
