/*
 * Drives a flag popup for one post. submit asks the FlagService to flag it with a code, moving the
 * visual state from unflagged to flagging and then to flagged or failed, with a loading flag
 * raised meanwhile. Four shortcut methods each submit one fixed code. Only the post is kept in and
 * restored from the state map, so the flag service must come from a constructor or the setter.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.FlagPostItemViewModelState;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.FlagCode;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.Map;

public class FlagPostItemViewModel extends ScreenViewModelBase implements Stateful {
    private PostItem postItem;
    private FlagService postItemFlagService;
    /**
     * Starts as unflagged, before any submit.
     */
    private FlagPostItemViewModelState visualState = FlagPostItemViewModelState.unflagged;
    private boolean loading;

    public PostItem getPostItem() {
        return postItem;
    }

    public void setPostItem(PostItem postItem) {
        this.postItem = postItem;
    }

    public FlagService getPostItemFlagService() {
        return postItemFlagService;
    }

    public void setPostItemFlagService(FlagService postItemFlagService) {
        this.postItemFlagService = postItemFlagService;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(90);
    }

    public FlagPostItemViewModel(PostItem postItem, FlagService postItemFlagService) {
        this.postItem = postItem;
        this.postItemFlagService = postItemFlagService;

        setDisplayName("Flag");
    }

    /**
     * Leaves the post null until setPostItem or initWithState supplies it; submit passes whatever
     * post is set at that time.
     */
    public FlagPostItemViewModel(FlagService postItemFlagService) {
        this.postItemFlagService = postItemFlagService;
    }

    public FlagPostItemViewModelState getVisualState() {
        return visualState;
    }

    public void setVisualState( FlagPostItemViewModelState visualState) {
        this.visualState = visualState;
        notifyPropertyChanged(168);
    }

    /**
     * The first continuation maps a true result to flagged and false to failed. The second runs
     * whether or not the earlier steps succeeded: it marks failed if Utilities.isFaulted reports a
     * faulted task and always turns loading off, so the flag cannot stay on after an error. Both
     * continuations run on the UI thread.
     */
    public Task<Void> submit(FlagCode flagCode) {
        setVisualState(FlagPostItemViewModelState.flagging);
        setIsLoading(true);

        return getPostItemFlagService().submitFlag(getPostItem(), flagCode, null)
                                       .onSuccess(task -> { if(((Boolean)task.getResult())) {
                                                                          setVisualState(FlagPostItemViewModelState.flagged);
                                                 } else {
                                                                          setVisualState(FlagPostItemViewModelState.failed);
                                                 }
                                                 return null; }, Task.UI_THREAD_EXECUTOR)
                                          .continueWith(task -> { if (Utilities.isFaulted(task)) {
                                                                          setVisualState(FlagPostItemViewModelState.failed);
                                                    }
                                                    setIsLoading(false);

                                                    return null;}, Task.UI_THREAD_EXECUTOR);
    }

    public Task<Void> miscategorized(){
        return submit(FlagCode.miscategorized);
    }

    public Task<Void> prohibited(){
        return submit(FlagCode.prohibited);
    }

    public Task<Void> spamOverpost(){
        return submit(FlagCode.spamOverpost);
    }

    public Task<Void> bestOfCraigslist(){
        return submit(FlagCode.bestOfCraigslist);
    }

    public void cancel(){
        close();
    }

    @Override
    public void initWithState(Map<String, Object> state) {
        setPostItem((PostItem) state.get("postItem"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("postItem", getPostItem());
    }
}
