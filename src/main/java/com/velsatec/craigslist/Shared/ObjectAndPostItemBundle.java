/*
 * Pairs an arbitrary payload with the post item view model it relates to. Both are set only in the
 * constructor and exposed through getters.
 */
package com.velsatec.craigslist.Shared;

import com.velsatec.craigslist.ViewModels.PostItemViewModel;

public class ObjectAndPostItemBundle {
    public ObjectAndPostItemBundle(Object payload, PostItemViewModel viewModel) {
        this.payload = payload;
        this.viewModel = viewModel;
    }

    public Object getPayload() {
        return payload;
    }

    public PostItemViewModel getViewModel() {
        return viewModel;
    }

    private Object payload;
    private PostItemViewModel viewModel;
}
