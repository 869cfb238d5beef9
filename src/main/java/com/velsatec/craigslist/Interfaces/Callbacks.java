/*
 * Wraps a generic single-argument callback that accepts a value and returns nothing.
 */
package com.velsatec.craigslist.Interfaces;

public interface Callbacks
{
	public interface Callback2<T> { void accept(T arg); }
}
