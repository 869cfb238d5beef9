/*
 * Shows the login React view as a credential picker screen; the React component and the dismiss
 * action both use the fixed name LoginView. A dismiss that carries a parameters object copies the
 * user name and password into the view model and marks it succeeded before the screen is closed. A
 * dismiss without that object just closes the screen.
 */
package com.velsatec.craigslist.Views;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.CredentialPickerViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import org.json.JSONObject;

public class CredentialPickerFragment extends BaseReactFragment implements ScreenHolder
{
    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((CredentialPickerViewModel)viewModel);
    }

    private CredentialPickerViewModel viewModel;

    public CredentialPickerViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CredentialPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        if (getViewModel() == null) {
            // As in the neighborhoods screen, the posted close reads getViewModel() when it runs
            // on the main thread, after this method has returned.
            new Handler(getContext().getMainLooper()).post(() -> {getViewModel().close();});
            return SessionHolder.getInstance().getContainer().getCredentialPickerViewModel();
        }
        else
            return getViewModel();
    }

    @Override
    protected void handleDismiss(JSONObject parameters) {
        try {
            // A missing userName or password raises JSONException after any earlier setter has
            // run. It is rethrown unchanged, reaches the dismiss receiver's JSONException handler
            // and is logged, and the screen is not closed.
            if (!parameters.has("parameters"))
                super.handleDismiss(parameters);
            else {
                JSONObject login_parameters = parameters.getJSONObject("parameters");

                getViewModel().setUserName(login_parameters.getString("userName"));
                getViewModel().setPassword(login_parameters.getString("password"));
                getViewModel().setSucceeded(true);

                super.handleDismiss(parameters);
            }
        }
        catch(Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // Generics are erased, so the cast does nothing at runtime and the original throwable is
        // thrown. The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }

    @Override
    protected String getViewName()
    {
        return "LoginView";
    }
}
