/*
 * Screen view model with two navigation commands, saved searches and favorites; each throws
 * UnsupportedOperationException.
 */
package com.velsatec.craigslist.ViewModels;

public class JumpToMenuViewModel extends ScreenViewModelBase {
    public void navigateToSavedSearches() {
        throw new UnsupportedOperationException();
    }

    public void navigateToFavorites() {
        throw new UnsupportedOperationException();
    }
}
