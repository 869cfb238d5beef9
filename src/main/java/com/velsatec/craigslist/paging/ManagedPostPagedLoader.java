package com.velsatec.craigslist.paging;

import bolts.g;

import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;

import java.util.List;

import java8.util.stream.bn;

/**
 * Adapts a ManagedPost loader to view models, replacing each page's items while keeping its paging
 * metadata.
 */
public class ManagedPostPagedLoader implements PagedLoader<ManagedPostViewModel> {

  private PagedLoader<ManagedPost> source;
  private PostSaver viewModelFactory;

  public ManagedPostPagedLoader(PagedLoader<ManagedPost> source, PostSaver viewModelFactory) {
    this.source = source;
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public int getTotalCount() {
    // Delegates, so this follows the source loader's counting rules.
    return source.getTotalCount();
  }

  @Override
  public g<PageResult<ManagedPostViewModel>> loadPage(int pageNumber, bolts.c cancellationToken) {
    return source.loadPage(pageNumber, cancellationToken)
      .c(response -> {
        // Only the items change: one view model per post, all sharing the saver and this call's
        // cancellation token. Items per page, totals, page number, has-more and next URI are
        // copied unchanged.
        PageResult<ManagedPost> result = response.e();

        // Create a view model for each post.
        List<ManagedPostViewModel> items = bn.a(result.getItems())
          .a(post -> new ManagedPostViewModel(post, viewModelFactory, cancellationToken))
          .a(java8.util.stream.i.a());

        // Copy the returned page result with the view models as items.
        return new PageResult<>(items, result.getItemsPerPage(), result.getTotalItemCount(),
          result.getPageNumber(), result.isHasMore(), result.getNextPageUri());
      });
  }
}
