package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ActionRow;
import com.velsatec.craigslist.ViewModels.MultiSelectorPopupViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

/**
 * Shows each row of the view model as a check box (checked while the row is enabled) and a save button.
 */
public class MultiSelectorPopupFragment extends BaseFragment implements ScreenHolder {
    private MultiSelectorPopupViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return viewModel;
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        viewModel = (MultiSelectorPopupViewModel) screen;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_selector_popup, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(viewModel.getDisplayName());
        ViewGroup rows = view.findViewById(R.id.rows);
        for (ActionRow row : viewModel.getItems()) {
            CheckBox box = new CheckBox(getContext());
            box.setText(row.getTitle());
            box.setChecked(row.getEnabled());
            box.setOnCheckedChangeListener((button, checked) -> row.setEnabled(checked));
            rows.addView(box);
        }
        view.findViewById(R.id.save_button).setOnClickListener(v -> viewModel.save());
        return view;
    }
}
