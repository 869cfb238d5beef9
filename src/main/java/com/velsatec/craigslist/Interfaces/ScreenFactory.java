/*
 * Turns a screen view model into an Android Fragment, and maps view models and screen classes to
 * classes.
 */
package com.velsatec.craigslist.Interfaces;

import android.support.v4.app.Fragment;

import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public interface ScreenFactory
{
    Fragment createFragment(ScreenViewModelBase screen);

	Class getScreenClass(ScreenViewModelBase screen);

	Class mapClass(Class<?> screenClass);
}
