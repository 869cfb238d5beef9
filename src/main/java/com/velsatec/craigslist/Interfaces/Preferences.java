/*
 * Stores typed values by string key, with plain and optional reads, an existence check and
 * removal.
 */
package com.velsatec.craigslist.Interfaces;

public interface Preferences
{
	public <T extends Object> void putValue(String key, T value);
	public <T extends Object> T getValue(String key);
	public <T extends Object> T getOptionalValue(String key);
	public boolean contains(String keyName);
	public void removeValue(String key);
}
