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
    bolts.Task<MessageBoxResult> showMessage(String message, String title);

    /**
     * Completes with the NamedAction the user picked from the supplied list.
     */
    bolts.Task<com.velsatec.craigslist.Interfaces.NamedAction> showChoiceDialog(String message, String title, java.util.List<com.velsatec.craigslist.Interfaces.NamedAction> choices);

    /**
     * Like showMessage above, but the caller chooses which buttons appear.
     */
    bolts.Task<MessageBoxResult> showMessage(String message, String title, MessageBoxButton buttons);

    bolts.Task<java.lang.Void> showDialog(com.velsatec.craigslist.ViewModels.ScreenViewModelBase screen, com.velsatec.craigslist.ViewModels.ScreenViewModelBase parent);

    /**
     * The map carries extra named parameters for the target screen.
     */
    bolts.Task<java.lang.Void> showDialog(com.velsatec.craigslist.ViewModels.ScreenViewModelBase screen, com.velsatec.craigslist.ViewModels.ScreenViewModelBase parent, Map<String, Object> parms);

    /**
     * Takes an anchor object as well as the parameter map, unlike showDialog.
     */
    bolts.Task<java.lang.Void> showPopup(com.velsatec.craigslist.ViewModels.ScreenViewModelBase screen, com.velsatec.craigslist.ViewModels.ScreenViewModelBase parent, Object anchor, Map<String, Object> parms);

    /**
     * The chosen Integer comes back through the task; the style argument is a MenuPopupStyle.
     */
    bolts.Task<Integer> showMenu(ScreenViewModelBase visRootVM, MenuPopupViewModel menuPopupvm, MenuPopupStyle anim);
}
