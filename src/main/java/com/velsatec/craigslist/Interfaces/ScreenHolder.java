/*
 * Holds a screen view model of type T with get and set access.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public interface ScreenHolder<T extends ScreenViewModelBase> {
    T getScreen();

    void setScreen(T value);
}
