/*
 * Shows the app settings screen and keeps each control in step with the settings view model. When
 * the view is created, every control is loaded from the model, and then its listener writes user
 * changes back. Three toggles map to boolean settings, and a seek bar with a number label sets the
 * page size of post item results. The view model is taken from the session container when none was
 * set.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SettingsViewModel;

public class SettingsFragment extends BaseFragment implements ScreenHolder {
    public SettingsViewModel getViewModel() { return this.viewModel; }
    public void setViewModel(SettingsViewModel viewModel) { this.viewModel = viewModel; }
    private SettingsViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((SettingsViewModel) viewModel);
    }

    @BindView(R.id.show_personals) ToggleButton showPersonals;
    public ToggleButton getShowPersonalsToggle() { return this.showPersonals; }

    @BindView(R.id.post_item_results_page_size_number) TextView postItemResultsPageSizeNumber;
    public TextView getPageSizeNumberView() { return this.postItemResultsPageSizeNumber; }

    @BindView(R.id.post_item_results_page_size) SeekBar postItemResultsPageSize;
    public SeekBar getPageSizeSeekBar() { return this.postItemResultsPageSize; }

    @BindView(R.id.show_hidden_items) ToggleButton showHiddenItems;
    public ToggleButton getShowHiddenItemsToggle() { return this.showHiddenItems; }

    @BindView(R.id.delete_expired_favorites) ToggleButton deleteExpiredFavorites;
    public ToggleButton getDeleteExpiredToggle() { return this.deleteExpiredFavorites; }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        return getViewModel() == null
            ? SessionHolder.getInstance().getContainer().getSettingsViewModel()
            : getViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.fragment_settings, parent, false);
        // ButterKnife must bind before the getters are used, since they return the injected
        // fields.
        ButterKnife.bind(this, view);

        // The initial state is set first and changes are written on click, not on checked change,
        // so loading the model's value does not write it back.
        getShowPersonalsToggle().setChecked(getViewModel().getShowPersonals());
        getShowPersonalsToggle().setOnClickListener(v -> {
            getViewModel().setShowPersonals(getShowPersonalsToggle().isChecked());
        });

        getPageSizeNumberView().setText(String.valueOf(getViewModel().getPostItemResultsPageSize()));
        // The seek bar's progress is the page size minus 4.
        getPageSizeSeekBar().setProgress(getViewModel().getPostItemResultsPageSize() - 4);
        // The listener is attached after setProgress, so loading the current value does not call
        // it.
        getPageSizeSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
            {
                // Progress 0 gives a page size of 4 and progress 16 gives 20; each change also
                // updates the number label.
                int pageSize = i + 4;
                getViewModel().setPostItemResultsPageSize(pageSize);
                getPageSizeNumberView().setText(String.valueOf(pageSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        getShowHiddenItemsToggle().setChecked(getViewModel().getShowHiddenItems());
        getShowHiddenItemsToggle().setOnClickListener(
            v -> getViewModel().setShowHiddenItems(getShowHiddenItemsToggle().isChecked())
        );

        getDeleteExpiredToggle().setChecked(getViewModel().getDeleteExpiredFavorites());
        getDeleteExpiredToggle().setOnClickListener(
            v -> getViewModel().setDeleteExpiredFavorites(getDeleteExpiredToggle().isChecked())
        );

        return view;
    }
}
