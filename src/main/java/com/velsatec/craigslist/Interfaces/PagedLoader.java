package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.paging.PageResult;

public interface PagedLoader<T> {

  /**
   * Loads one page by index; getLoadedPageCount, the number of pages loaded so far, is
   * synchronous and separate.
   */
  bolts.Task<PageResult<T>> loadPage(int page, bolts.CancellationToken cancellationToken);

  int getLoadedPageCount();
}
