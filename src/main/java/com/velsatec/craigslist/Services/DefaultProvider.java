/*
 * Empty Marker implementation that adds no members or behavior of its own.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.Marker;

public class DefaultProvider implements Marker {
}
