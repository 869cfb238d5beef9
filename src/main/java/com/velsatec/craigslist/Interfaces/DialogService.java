package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.Common.MessageBoxButton;
import com.velsatec.craigslist.Common.MessageBoxResult;
import com.velsatec.craigslist.DataModel.MenuPopupStyle;
import com.velsatec.craigslist.ViewModels.MenuPopupViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.Map;

/**
 * Defines a service for displaying and navigating between different dialog screens.
 */
public interface DialogService {
    bolts.Task<MessageBoxResult> showMessageBox(String title, String message);

    /**
     * Completes with the NamedAction the user picked from the supplied list.
     */
    bolts.Task<com.velsatec.craigslist.Interfaces.NamedAction> showChoiceDialog(String resetPassword, String content, java.util.List<com.velsatec.craigslist.Interfaces.NamedAction> versions);

    /**
     * Like showMessageBox, but the caller chooses which buttons appear.
     */
    bolts.Task<MessageBoxResult> showMessageBoxWithButtons(String title, String message, MessageBoxButton buttons);

    bolts.Task<java.lang.Void> navigateToScreen(com.velsatec.craigslist.ViewModels.ScreenViewModelBase from, com.velsatec.craigslist.ViewModels.ScreenViewModelBase parent);

    bolts.Task<java.lang.Void> navigateToRoute(com.velsatec.craigslist.ViewModels.LifecycleViewModel to, com.velsatec.craigslist.ViewModels.LifecycleViewModel from);

    /**
     * The map carries extra named parameters for the target screen.
     */
    bolts.Task<java.lang.Void> navigateWithParams(com.velsatec.craigslist.ViewModels.ScreenViewModelBase sessionViewModel, com.velsatec.craigslist.ViewModels.ScreenViewModelBase newVM, Map<String, Object> parms);

    /**
     * Takes a source object as well as the parameter map, unlike navigateWithParams.
     */
    bolts.Task<java.lang.Void> navigateWithPayload(com.velsatec.craigslist.ViewModels.LifecycleViewModel payload, com.velsatec.craigslist.ViewModels.LifecycleViewModel payload1, Object source, Map<String, Object> parms);

    /**
     * The chosen Integer comes back through the task; the style argument is a MenuPopupStyle.
     */
    bolts.Task<Integer> showMenuPopup(ScreenViewModelBase visRootVM, MenuPopupViewModel menuPopupvm, MenuPopupStyle anim);
}
