/*
 * Saves state into a map and initializes from a map.
 */
package com.velsatec.craigslist.Interfaces;

public interface Stateful
{
	public void saveState(java.util.Map<String, Object> outState);
	public void initWithState(java.util.Map<String, Object> inState);
}
