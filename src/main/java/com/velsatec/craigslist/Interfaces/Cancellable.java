/*
 * Declares no members, so implementing it only marks a type.
 */
package com.velsatec.craigslist.Interfaces;

public interface Cancellable
{
	
}
