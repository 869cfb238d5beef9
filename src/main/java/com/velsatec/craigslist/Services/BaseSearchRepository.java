/*
 * Empty base class that marks search repositories as Cancellable and adds no members.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.Cancellable;

public class BaseSearchRepository implements Cancellable {
}
