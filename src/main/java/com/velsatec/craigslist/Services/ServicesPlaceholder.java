/*
 * Declares an empty public class with no fields or methods.
 */
package com.velsatec.craigslist.Services;

public class ServicesPlaceholder {
}
