package com.velsatec.craigslist.Common;

/**
 * Paging state is process-wide: both values live in static fields shared by every caller, and both
 * start at zero.
 */
public class PageState {
    public static int getPageNumber() {
        return pageNumber;
    }

    public static void setPageNumber(int value) {
        pageNumber = value;
    }
    public static int getPageSize() {
        return pageSize;
    }

    public static void setPageSize(int value) {
        pageSize = value;
    }

    public static int pageNumber;
    public static int pageSize;


}
