/*
 * Pairs an arbitrary value with a post item view model. Both are fixed by the constructor and
 * there are no setters.
 */
package com.velsatec.craigslist.Shared;

import com.velsatec.craigslist.ViewModels.PostItemViewModel;

public class ObjectAndPostItemPair {
    public Object getValue() {
        return value;
    }

    public PostItemViewModel getViewModel() {
        return viewModel;
    }

    private Object value;
    private PostItemViewModel viewModel;
    public ObjectAndPostItemPair(Object value, PostItemViewModel viewModel) {
        this.value = value;
        this.viewModel = viewModel;
    }
}
