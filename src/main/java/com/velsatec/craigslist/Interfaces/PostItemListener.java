/*
 * Receives user actions on a PostItemViewModel, namely navigating, showing an image or menu,
 * favoriting, unfavoriting and unhiding, and reports a source string.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.ViewModels.PostItemViewModel;

public interface PostItemListener {
    String getSource();

    void navigateToPostItem(PostItemViewModel vm);

    void showImage(PostItemViewModel vm);

    void showMoreMenu(PostItemViewModel vm, Object sender);

    void favorite(PostItemViewModel vm);

    void unfavorite(PostItemViewModel vm);

    void unhide(PostItemViewModel vm);
}
