/*
 * Shows the post-categories page of the home pager through data binding. The fragment gets its
 * HomeCategoriesViewModel either through setScreen or, if none is set when it is created, from the
 * hosting activity's HomeViewModel. onCreateView inflates the binding and gives it the view model
 * plus an ItemBindings presenter. The presenter describes how each PostCategory is laid out in a
 * list.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel;
import com.velsatec.craigslist.ViewModels.HomeViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentHomeCategoriesBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeCategoriesFragment extends BaseFragment implements ScreenHolder {

	private HomeCategoriesViewModel viewModel;

	@Override
	public ScreenViewModelBase getScreen() {
		return getViewModel();
	}

	@Override
	public void setScreen(ScreenViewModelBase viewModel) {
		// Casting means only a HomeCategoriesViewModel is accepted; any other screen throws
		// ClassCastException.
		setViewModel((HomeCategoriesViewModel) viewModel);
	}

	public HomeCategoriesViewModel getViewModel() {
		return viewModel;
	}

	public void setViewModel(HomeCategoriesViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Falls back to the host only when nothing was set through setScreen. The host must be a
		// ScreenHolder whose screen is a HomeViewModel, or the casts throw.
		if (getViewModel() == null) {
			ScreenHolder activity = (ScreenHolder) getActivity();
			if (activity != null) {
				HomeViewModel homeViewModel = (HomeViewModel) activity.getScreen();
				setViewModel(homeViewModel.getCategoriesViewModel());
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		FragmentHomeCategoriesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_categories, container, false);

		ItemBindings adapter = new ItemBindings(getViewModel());
		binding.setViewModel(viewModel);
		binding.setPresenter(adapter);
		View rootView = binding.getRoot();
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	public class ItemBindings {
		public ItemBinding<PostCategory> itemBinding = null;

		public ItemBindings(HomeCategoriesViewModel viewModel) {
			// Binds each PostCategory into home_category_item and passes the categories view model
			// as an extra variable, so every item's layout can reach it.
			itemBinding = ItemBinding.<PostCategory>of(33, R.layout.home_category_item).bindExtra(36, viewModel);
		}
	}
}
