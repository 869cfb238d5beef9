/*
 * Declares an empty data-model class with no fields or methods.
 */
package com.velsatec.craigslist.DataModel;

public class QuerySuggest {}
