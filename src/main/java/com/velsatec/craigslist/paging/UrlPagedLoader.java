/*
 * Loads numbered pages by turning each page number into a URL through the UrlFactory and fetching
 * that URL with the PagedFetcher. It fills in the page number when the fetcher leaves it null. It
 * also counts how many pages have loaded in an unbroken run from page 1. That count moves forward
 * only when a page loads successfully and is exactly one past the current count.
 */
package com.velsatec.craigslist.paging;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.URL;

public class UrlPagedLoader<T> implements PagedLoader<T> {
  private final UrlFactory urlProvider;
  private final PagedFetcher<T> fetcher;
  /**
   * The length of the unbroken run of loaded pages starting at 1. It is 0 until page 1 succeeds.
   */
  private int lastPage;

  public UrlPagedLoader(UrlFactory urlProvider, PagedFetcher<T> fetcher) {
    this.urlProvider = urlProvider;
    this.fetcher = fetcher;
    lastPage = 0;
  }

  public URL buildUrl(int pageNumber) {
    return urlProvider.buildUrl(pageNumber);
  }

  @Override
  public int getLoadedPageCount() {
    return lastPage;
  }

  @Override
  public Task<PageResult<T>> loadPage(int pageNumber, bolts.CancellationToken cancellationToken) {
    // Example: with the count at 2, loading page 3 sets it to 3. Loading page 5 or reloading page
    // 2 leaves it at 2. A failed fetch skips the continuation and changes nothing.
    return fetcher.fetchPage(buildUrl(pageNumber), cancellationToken)
      .onSuccess(response -> {
        PageResult<T> result = response.getResult();
        // Only a missing page number is filled, so a number the fetcher supplies is kept even if
        // it differs from the one requested.
        if (result.getPageNumber() == null) {
          result.setPageNumber(pageNumber);
        }

        // Set the Last Page if necessary.
        if (pageNumber == getLoadedPageCount() + 1)
          setLastPage(pageNumber);

        return result;
      });
  }

  /**
   * Callers can set the count directly. For example, setting 0 lets the next successful
   * loadPage(1) start the run again.
   */
  public void setLastPage(int lastPage) {
    this.lastPage = lastPage;
  }
}
