package com.velsatec.craigslist.Services;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Common.MessageBoxButton;
import com.velsatec.craigslist.Common.MessageBoxResult;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.MenuPopupStyle;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.NamedAction;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Services.menu.PopupMenuItem;
import com.velsatec.craigslist.ViewModels.ActionRow;
import com.velsatec.craigslist.ViewModels.MenuPopupViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.BaseActivity;
import com.velsatec.craigslist.Views.PopupDialog;
import com.velsatec.craigslist.databinding.PopupMenuBinding;

import java.util.List;
import java.util.Map;

/**
 * Shows message boxes and choice dialogs as alert dialogs, and screens and menus in a PopupDialog
 * over the current activity. A screen's task completes when its popup is dismissed.
 */
public class DialogServiceImpl implements DialogService {
    private final ScreenFactory screenFactory;

    public DialogServiceImpl(ScreenFactory screenFactory) {
        this.screenFactory = screenFactory;
    }

    @Override
    public Task<MessageBoxResult> showMessage(String message, String title) {
        return showMessage(message, title, MessageBoxButton.ok);
    }

    @Override
    public Task<MessageBoxResult> showMessage(String message, String title, MessageBoxButton buttons) {
        return Utilities.showMessageBox(this, message, title, buttons);
    }

    /**
     * Up to three choices, shown as the dialog's buttons. Cancelling the dialog gives null.
     */
    @Override
    public Task<NamedAction> showChoiceDialog(String message, String title, List<NamedAction> choices) {
        TaskCompletionSource<NamedAction> chosen = new TaskCompletionSource<>();
        return Task.call(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.currentActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setOnCancelListener(dialog -> chosen.trySetResult(null));
            builder.setPositiveButton(choices.get(0).getName(), (dialog, which) -> chosen.trySetResult(choices.get(0)));
            if (choices.size() > 1)
                builder.setNegativeButton(choices.get(1).getName(), (dialog, which) -> chosen.trySetResult(choices.get(1)));
            if (choices.size() > 2)
                builder.setNeutralButton(choices.get(2).getName(), (dialog, which) -> chosen.trySetResult(choices.get(2)));
            builder.show();
            return null;
        }, Task.UI_THREAD_EXECUTOR).onSuccessTask(t -> chosen.getTask());
    }

    @Override
    public Task<Void> showDialog(ScreenViewModelBase screen, ScreenViewModelBase parent) {
        return showPopup(screen, parent, null, null);
    }

    @Override
    public Task<Void> showDialog(ScreenViewModelBase screen, ScreenViewModelBase parent, Map<String, Object> parms) {
        return showPopup(screen, parent, null, parms);
    }

    /**
     * With an anchor view the popup opens above or below it, on the side with more room. parms
     * may hold the PopupDialog.PopupArgs style (a theme id) and cancelable flag.
     */
    @Override
    public Task<Void> showPopup(ScreenViewModelBase screen, ScreenViewModelBase parent, Object anchor, Map<String, Object> parms) {
        return show(screen, screen instanceof MenuPopupViewModel ? new MenuFragment() : screenFactory.createFragment(screen), anchor, parms);
    }

    /**
     * Completes with the index of the chosen row, or -1 when the menu is dismissed.
     */
    @Override
    public Task<Integer> showMenu(ScreenViewModelBase parent, MenuPopupViewModel menu, MenuPopupStyle style) {
        MenuFragment fragment = new MenuFragment();
        return show(menu, fragment, null, null).onSuccess(t -> fragment.chosenIndex);
    }

    private Task<Void> show(ScreenViewModelBase screen, Fragment fragment, Object anchor, Map<String, Object> parms) {
        return Task.call(() -> {
            if (fragment instanceof ScreenHolder)
                ((ScreenHolder) fragment).setScreen(screen);
            PopupDialog popup = new PopupDialog();
            popup.setFragment(fragment);
            if (anchor instanceof View) {
                popup.setAnchorView((View) anchor);
                popup.setDirection(3);
            }
            if (parms != null && parms.containsKey(PopupDialog.PopupArgs.styleKey))
                popup.setStyle(DialogFragment.STYLE_NORMAL, (Integer) parms.get(PopupDialog.PopupArgs.styleKey));
            if (parms != null && parms.containsKey(PopupDialog.PopupArgs.cancelableKey))
                popup.setCancelable((Boolean) parms.get(PopupDialog.PopupArgs.cancelableKey));
            popup.show(((FragmentActivity) BaseActivity.currentActivity).getSupportFragmentManager(), null);
            return null;
        }, Task.UI_THREAD_EXECUTOR).onSuccessTask(t -> screen.getCompletionSource().getTask());
    }

    /**
     * Lists a menu's rows; choosing one closes the menu and runs the row's action.
     */
    public static class MenuFragment extends Fragment implements ScreenHolder<MenuPopupViewModel>, PopupMenuItem.Listener {
        private MenuPopupViewModel screen;
        int chosenIndex = -1;

        @Override
        public MenuPopupViewModel getScreen() {
            return screen;
        }

        @Override
        public void setScreen(MenuPopupViewModel value) {
            screen = value;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            PopupMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.popup_menu, container, false);
            binding.setItemBinding(new PopupMenuItem(this));
            binding.setViewModel(screen);
            return binding.getRoot();
        }

        @Override
        public void onItemClicked(ActionRow row) {
            chosenIndex = screen.getItems().indexOf(row);
            screen.close();
            if (row.getAction() != null)
                row.getAction().run();
        }
    }
}
