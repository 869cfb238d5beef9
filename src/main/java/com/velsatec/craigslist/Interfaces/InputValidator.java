/*
 * Validates input asynchronously, yielding a pass flag paired with a string.
 */
package com.velsatec.craigslist.Interfaces;

public interface InputValidator
{
	public bolts.Task<android.support.v4.util.Pair<Boolean, String>> validate(String input);
}
