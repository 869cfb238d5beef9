/*
 * Turns a loader of ManagedPost pages into a loader of ManagedPostViewModel pages. It delegates
 * page counting and loading to the source loader. For each post in a loaded page it creates a view
 * model that carries the shared PostSaver and the cancellation token of that load. The page
 * metadata is copied unchanged, so only the item type differs from what the source returned.
 */
package com.velsatec.craigslist.paging;

import bolts.Task;

import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;

import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Holds no page state of its own; all paging bookkeeping stays in the source.
 */
public class ManagedPostPagedLoader implements PagedLoader<ManagedPostViewModel> {

  private PagedLoader<ManagedPost> source;
  /**
   * The single PostSaver passed to every view model this loader creates.
   */
  private PostSaver postSaver;

  public ManagedPostPagedLoader(PagedLoader<ManagedPost> source, PostSaver postSaver) {
    this.source = source;
    this.postSaver = postSaver;
  }

  @Override
  public int getLoadedPageCount() {
    // Reports the source's count directly, so it moves only when the source's own loads advance
    // it.
    return source.getLoadedPageCount();
  }

  @Override
  public Task<PageResult<ManagedPostViewModel>> loadPage(int pageNumber, bolts.CancellationToken cancellationToken) {
    // onSuccess runs only when the source task succeeds. A faulted or cancelled source task passes
    // through with no mapping.
    return source.loadPage(pageNumber, cancellationToken)
      .onSuccess(response -> {
        // For example, page 2 with three posts yields three view models, and page number 2, the
        // totals and the next-page URI stay the same.
        PageResult<ManagedPost> result = response.getResult();

        // Create a view model for each post.
        List<ManagedPostViewModel> items = StreamSupport.stream(result.getItems())
          .map(post -> new ManagedPostViewModel(post, postSaver, cancellationToken))
          .collect(java8.util.stream.Collectors.toList());

        // Copy the returned page result with the view models as items.
        return new PageResult<>(items, result.getTotalItemCount(), result.getItemsPerPage(),
          result.getPageNumber(), result.getNextPageUri(), result.isHasMore());
      });
  }
}
