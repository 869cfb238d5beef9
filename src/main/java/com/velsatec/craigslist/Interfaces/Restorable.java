/*
 * Declares no members, so it serves purely as a type marker.
 */
package com.velsatec.craigslist.Interfaces;

public interface Restorable
{
	
}
