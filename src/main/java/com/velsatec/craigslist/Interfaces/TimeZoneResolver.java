/*
 * Resolves asynchronously which time zone applies to a host URL.
 */
package com.velsatec.craigslist.Interfaces;

import java.net.URL;
import java.util.TimeZone;

public interface TimeZoneResolver
{
    public bolts.Task<TimeZone> resolveTimeZone(URL host);
}
