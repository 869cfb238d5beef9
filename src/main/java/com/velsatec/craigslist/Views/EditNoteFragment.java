/*
 * Shows the note-editing screen by binding an EditNoteViewModel to its inflated layout and calling
 * the view model's onInitialize. When no view model was attached through setScreen,
 * resolveViewModel supplies a fresh one from the session container and queues a close request on
 * the main thread.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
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
import com.velsatec.craigslist.ViewModels.EditNoteViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentEditNoteBinding;

public class EditNoteFragment extends BaseFragment
        implements ScreenHolder {

    EditNoteViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screenViewModelBase) {
        // Throws ClassCastException for any screen that is not an EditNoteViewModel.
        setViewModel((EditNoteViewModel)screenViewModelBase);
    }

    public EditNoteViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(EditNoteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected @Nullable ScreenViewModelBase resolveViewModel() {
        if(getViewModel() == null) {
            // The posted close runs only after this method has returned, and it reads
            // getViewModel() at that moment, so it acts on whichever view model the fragment holds
            // then.
            new Handler(getContext().getMainLooper())
                    .post(() -> getViewModel().close());

            return SessionHolder.getInstance().getContainer().editNoteViewModel();
        } else {
            return getViewModel();
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEditNoteBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_edit_note, container, false);
        binding.setViewModel(getViewModel());

        View view = binding.getRoot();

        ButterKnife.bind(this, view);

        // Initialization runs after the layout is bound to the view model and before the view is
        // returned.
        getViewModel().onInitialize();

        return view;
    }
}
