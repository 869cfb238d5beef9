/*
 * An empty marker interface; implementing it adds no methods to a class.
 */
package com.velsatec.craigslist.Interfaces;

public interface Disposable
{
	
}
