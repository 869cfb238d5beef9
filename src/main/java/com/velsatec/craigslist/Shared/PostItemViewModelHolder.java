/*
 * Holds a single post item view model, set at construction and readable only through its getter.
 */
package com.velsatec.craigslist.Shared;

import com.velsatec.craigslist.ViewModels.PostItemViewModel;

public class PostItemViewModelHolder {
    public PostItemViewModelHolder(PostItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public PostItemViewModel getViewModel() {
        return viewModel;
    }

    private PostItemViewModel viewModel;
}
