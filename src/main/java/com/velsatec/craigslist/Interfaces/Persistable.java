/*
 * Marker interface without members; it adds nothing to implementing types.
 */
package com.velsatec.craigslist.Interfaces;

public interface Persistable
{
	
}
