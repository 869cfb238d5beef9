/*
 * Controls a screen: refresh, activity and visibility checks, asynchronous confirmation, showing
 * another screen, and a check for back navigation.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public interface ScreenController
{
	void refresh();
	boolean isActive();
	boolean isVisible();
	bolts.Task<Boolean> confirmAction(String message, int index, ScreenViewModelBase defaultVM);
	void showScreen(ScreenViewModelBase screen);
	boolean canNavigateBack();
}
