package com.velsatec.craigslist.Views;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;

/**
 * Feedback form: the e-mail, subject and body go to the view model, which checks and sends them.
 */
public class SendFeedbackFragment extends BaseFragment implements ScreenHolder {
    private SendFeedbackViewModel viewModel;
    private Observable.OnPropertyChangedCallback canSendCallback;

    @Override
    public ScreenViewModelBase getScreen() {
        return viewModel;
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        viewModel = (SendFeedbackViewModel) screen;
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        return viewModel == null ? SessionHolder.getInstance().getContainer().getSendFeedbackViewModel() : viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_feedback, container, false);
        EditText email = view.findViewById(R.id.feedback_email);
        EditText subject = view.findViewById(R.id.feedback_subject);
        EditText body = view.findViewById(R.id.feedback_body);
        View send = view.findViewById(R.id.feedback_send);

        email.setText(viewModel.getEmail());
        subject.setText(viewModel.getSubject());
        body.setText(viewModel.getFeedback());
        canSendCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                send.setEnabled(viewModel.getCanSend());
            }
        };
        viewModel.addOnPropertyChangedCallback(canSendCallback);
        send.setOnClickListener(v -> {
            viewModel.setEmail(email.getText().toString());
            viewModel.setSubject(subject.getText().toString());
            viewModel.setFeedback(body.getText().toString());
            viewModel.send();
        });
        view.findViewById(R.id.feedback_cancel).setOnClickListener(v -> viewModel.cancel());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (canSendCallback != null) {
            viewModel.removeOnPropertyChangedCallback(canSendCallback);
            canSendCallback = null;
        }
        super.onDestroyView();
    }
}
