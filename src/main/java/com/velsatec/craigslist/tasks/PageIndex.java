/*
 * Holds a page number set at construction.
 */
package com.velsatec.craigslist.tasks;

public class PageIndex {

    private int pageNumber;

    public PageIndex(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
