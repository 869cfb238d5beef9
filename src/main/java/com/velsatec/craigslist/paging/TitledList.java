/*
 * Observable list built from the given items that also carries a title set once at construction.
 */
package com.velsatec.craigslist.paging;

import com.velsatec.craigslist.tasks.ObservableList;

import java.util.List;

public class TitledList<T> extends ObservableList<T>  {
    private String title;
    public String getTitle() {
        return title;
    }

    public TitledList(String title, List<T> items) {
        super(items);
        this.title = title;
    }
}
