/*
 * Shows the user accounts list under a toolbar whose add action calls the view model's add.
 * onCreateView binds the view model and a ListItemBinder to the layout, installs the toolbar as
 * the activity's action bar and turns on the options menu. The menu callbacks then supply the add
 * icon and route its taps. resolveViewModel is not overridden here, so the view model has to be
 * set through setScreen or setViewModel before the view is created.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.IconicsDrawable;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentUserAccountsBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class EditUserAccountsFragment
        extends BaseFragment implements ScreenHolder {

    EditUserAccountsViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screenViewModelBase) {
        // Throws ClassCastException unless given an EditUserAccountsViewModel.
        setViewModel((EditUserAccountsViewModel)screenViewModelBase);
    }

    @BindView(R.id.items_view)
    RecyclerView itemsView;
    public RecyclerView getItemsView() { return itemsView; }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Row binding for the user account layout, with the screen's view model added as an extra so
     * each row can reach it.
     */
    public static class ListItemBinder {

        public ItemBinding<UserAccount> itemBinding = null;

        public ListItemBinder(EditUserAccountsViewModel viewModel) {
            // 167 and 36 are generated binding variable ids
            itemBinding = ItemBinding.<UserAccount>of(167, R.layout.user_account_item)
                    .bindExtra(36, viewModel);
        }
    }

    public EditUserAccountsViewModel getViewModel() { return this.viewModel; }
    public void setViewModel(EditUserAccountsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUserAccountsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_user_accounts, container, false);

        // The item binding is built from the current view model, so the view model has to be set
        // before this runs.
        ListItemBinder listBinder = new ListItemBinder(getViewModel());

        binding.setViewModel(getViewModel());
        binding.setHandler(listBinder);
        View view = binding.getRoot();

        // Binding fills toolbar and itemsView, which the following lines use; the host must be an
        // AppCompatActivity or the action bar casts throw ClassCastException.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("User Accounts");

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        getItemsView().addItemDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(getContext()));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The add item's icon is replaced by a white icon-font glyph, 24 dp with 2 dp padding and
        // alpha 250 of 255.
        inflater.inflate(R.menu.edit_user_accounts, menu);
        MenuItem addItem = menu.findItem(R.id.menu_item_add);
        addItem.setIcon(
                new IconicsDrawable(getActivity())
                        .icon(SimpleIcomoon.Icon.sio_add)
                        .alpha(250)
                        .paddingDp(2)
                        .color(0xffffffff)
                        .sizeDp(24));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_item_add :
                // Only the add item triggers an action; any other item falls through.
                viewModel.add();
                break;
            default:
                break;
        }

        // The base class's result is returned even after handling the add item, so this method
        // does not itself report the selection as consumed.
        return super.onOptionsItemSelected(item);
    }
}
