/*
 * Declares an empty interface that adds no members to implementers.
 */
package com.velsatec.craigslist.Interfaces;

public interface Placeholder {}
