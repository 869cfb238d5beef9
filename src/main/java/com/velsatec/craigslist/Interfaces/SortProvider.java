/*
 * Returns the sort options available for a given name.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Sort;

import java.util.List;

public interface SortProvider
{
   public List<Sort> getSortOptions(String name);
}
