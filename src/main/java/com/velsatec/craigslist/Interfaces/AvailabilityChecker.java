/*
 * Reports asynchronously, through a bolts task, whether something is available.
 */
package com.velsatec.craigslist.Interfaces;

public interface AvailabilityChecker
{
   bolts.Task<Boolean> isAvailable();
}
