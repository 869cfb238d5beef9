/*
 * Shows the category chooser as a data-bound layout with two lists, top categories and
 * sub-categories. Each list is rendered by its own item layout, with the screen view model passed
 * to every row. onCreateView builds the two bindings, wires them and the view model into the
 * layout, then calls onInitialize.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.CategoryViewModel;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentChooseCategoryBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ChooseCategoryFragment extends BaseFragment implements ScreenHolder
{
    @Override
    public ScreenViewModelBase getScreen() { return getViewModel(); }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((ChooseCategoryViewModel)viewModel);
    }

    private ChooseCategoryViewModel viewModel;

    public ChooseCategoryViewModel getViewModel() { return viewModel; }

    public void setViewModel(ChooseCategoryViewModel viewModel) { this.viewModel = viewModel; }

    /**
     * Item binding for one list: each CategoryViewModel goes into binding variable 33 of the given
     * layout, and the screen view model goes into variable 36.
     */
    public class CategoryBindings
    {
        public CategoryBindings(@LayoutRes int layoutId, ChooseCategoryViewModel viewModel)
        {
            super();

            adapter = ItemBinding.<CategoryViewModel>of(33, layoutId).bindExtra(36, viewModel);
        }

        public ItemBinding<CategoryViewModel> adapter = null;
    }

    private CategoryBindings topBindings = null;

    public CategoryBindings getTopBindings() { return topBindings; }

    private CategoryBindings itemBindings = null;

    public CategoryBindings getItemBindings() { return itemBindings; }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        if (getViewModel() == null){
            return SessionHolder.getInstance().getContainer().getChooseCategoryViewModel();
        }
        else
            return getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both bindings are rebuilt each time the view is created, so every new view gets bindings
        // for the current view model.
        topBindings = new CategoryBindings(R.layout.choose_category_top, viewModel);
        itemBindings = new CategoryBindings(R.layout.choose_category_item, viewModel);

        FragmentChooseCategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_category, container, false);
        binding.setViewModel(viewModel);
        binding.setTopCategoryItems(getTopBindings());
        binding.setSubCategoryItems(getItemBindings());

        // Called only after the binding holds the view model and both item bindings.
        viewModel.onInitialize();

        return binding.getRoot();
    }
}
