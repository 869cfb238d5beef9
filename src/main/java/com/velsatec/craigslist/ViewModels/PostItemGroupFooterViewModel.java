/*
 * Drives the footer under a group of listings through its visual state, an error message and a
 * supplied callback for fetching more. It starts in Loading, and both loadMore and retry run that
 * callback.
 */
package com.velsatec.craigslist.ViewModels;

public class PostItemGroupFooterViewModel extends LifecycleViewModel {
    public enum ViewState {
        Loading,
        HasMore,
        Loaded,
        NoResults,
        Error
    }

    private String groupKey;

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(52);
    }

    private Runnable loadMoreAction;

    public Runnable getLoadMoreAction() {
        return loadMoreAction;
    }

    public void setLoadMoreAction(Runnable loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
    }

    private ViewState visualState;

    public ViewState getVisualState() {
        return visualState;
    }

    /**
     * Raises several binding notifications so state-derived bindings such as getIsLoaded and
     * getIsLoading refresh.
     */
    public void setVisualState(ViewState visualState) {
        this.visualState = visualState;
        notifyPropertyChanged(168);
        notifyPropertyChanged(75);
        notifyPropertyChanged(74);
    }

    public boolean getIsLoaded() {
        return visualState == ViewState.Loaded;
    }

    public boolean getIsLoading() {
        return visualState == ViewState.Loading;
    }

    public PostItemGroupFooterViewModel(String groupKey) {
        this.groupKey = groupKey;
        visualState = ViewState.Loading;
    }

    /**
     * setLoadMoreAction must have been called first, because the action is run directly.
     */
    public void loadMore() {
        loadMoreAction.run();
    }

    public void retry() {
        loadMore();
    }
}
