/*
 * Presents the flag-post screen through a data-bound layout driven by a FlagPostItemViewModel.
 * resolveViewModel uses the view model set through setScreen, or else schedules a close and falls
 * back to one from the session container. onCreateView binds the view model into the layout and
 * then calls its onInitialize, so that call repeats each time the view is recreated.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.FlagPostItemViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentFlagPostItemBinding;

public class FlagPostItemFragment extends BaseFragment implements ScreenHolder {
    /* Properties */
    FlagPostItemViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return this.getFlagPostItemViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        this.setFlagPostItemViewModel((FlagPostItemViewModel) viewModel);
    }

    public FlagPostItemViewModel getFlagPostItemViewModel() {
        return viewModel;
    }

    public void setFlagPostItemViewModel(FlagPostItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /* Lifecycle */
    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        FlagPostItemViewModel viewModel;

        if (this.getFlagPostItemViewModel() == null) {
            // No view model was handed over: close this screen and fall back to a new one
            Handler handler = new Handler(this.getContext().getMainLooper());
            // Posted to the main looper, so the close runs after resolveViewModel has returned
            // rather than during it.
            handler.post(() -> {
                getFlagPostItemViewModel().close();
            });

            // The fallback view model comes from the session-wide container.
            viewModel = SessionHolder.getInstance().getContainer().flagPostItemViewModel();
        } else {
            viewModel = this.getFlagPostItemViewModel();
        }

        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFlagPostItemBinding binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_flag_post_item, container, false);
        // The binding reads this field directly, so the view model must already be set before the
        // view is created.
        binding.setViewModel(this.getFlagPostItemViewModel());

        View content = binding.getRoot();

        ButterKnife.bind(this, content);

        // Runs after the layout is bound, so any state it sets reaches views that already observe
        // the view model.
        this.getFlagPostItemViewModel().onInitialize();

        return content;
    }
}
