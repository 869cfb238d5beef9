/*
 * Navigates between screen view models asynchronously and replaces one screen with another. It
 * also starts activities with parameter maps and reads intent extras and a key-value store.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.HashMap;

public interface ScreenNavigator
{
	bolts.Task<Void> navigateTo(ScreenViewModelBase vm);
	bolts.Task<Void> replaceScreen(ScreenViewModelBase screenToRemove, ScreenViewModelBase screenToAdd);
	KeyValueStore getStore();
	<T extends Object> T getIntentExtra(android.content.Intent intent);
	void startActivity(Class<?> type, HashMap<String, Object> parameters);
}
