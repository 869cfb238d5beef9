package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.paging.PageResult;

public interface PagedLoader<T> {

  /**
   * Loads one page by index; getTotalCount is synchronous and separate.
   */
  bolts.Task<PageResult<T>> loadPage(int page, bolts.CancellationToken cancellationToken);

  int getTotalCount();
}
