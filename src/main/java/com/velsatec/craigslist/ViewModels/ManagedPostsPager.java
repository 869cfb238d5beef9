/*
 * Extends the paged item list of managed posts so that each page load raises and clears a loading
 * flag on an attached posts view model. The load then reports the running item total instead of
 * the page's own index. Incremental mode changes only how a failed load is reported to the caller.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.paging.PagedItemList;
import com.velsatec.craigslist.tasks.PageIndex;

public class ManagedPostsPager extends PagedItemList<ManagedPostViewModel> {

    private boolean incrementalMode = false;
    public boolean getIncrementalMode() {
        return incrementalMode;
    }
    public void setIncrementalMode(final boolean incrementalMode) {
        this.incrementalMode = incrementalMode;
    }

    private AccountPostsViewModel loadingIndicator;
    public AccountPostsViewModel getLoadingIndicator() {
        return loadingIndicator;
    }
    public void setLoadingIndicator(final AccountPostsViewModel loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    public ManagedPostsPager(final PagedLoader<ManagedPostViewModel> delegate, final CancellationToken cancellationToken, final AccountPostsViewModel loadingIndicator) {
        // The attached indicator may be null; every use in loadPage checks for null first.
        super(delegate, cancellationToken, null);
        setLoadingIndicator(loadingIndicator);
    }

    @Override
    public Task<PageIndex> loadPage(int pageNum) {
        // The flag is raised before the load starts. It is cleared in the continuation, which runs
        // on the UI thread whether the load succeeded, failed or was cancelled.
        if (getLoadingIndicator() != null) getLoadingIndicator().setLoading(true);

        return super.loadPage(pageNum).continueWithTask(task -> {
            if (getLoadingIndicator() != null) getLoadingIndicator().setLoading(false);

            // A failed load is passed on only outside incremental mode
            if (!Utilities.isFaulted(task) || this.getIncrementalMode()) {
                // The result is rebuilt from getTotalItems() rather than taken from the load. In
                // incremental mode a faulted load also lands here, so its error is swallowed and
                // the caller sees a normal result.
                return Task.forResult(new PageIndex(getTotalItems()));
            }
            return task;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
