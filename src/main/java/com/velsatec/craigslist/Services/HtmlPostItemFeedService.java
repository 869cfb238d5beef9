/*
 * Fetches one page of search results. It downloads the HTML for a URL while resolving that URL's
 * time zone, then hands the body, the response URI and the time zone to a PostListFetcher for
 * parsing. The HTTP client, time zone resolver and parser come in through the constructor and can
 * be swapped through setters. fetchPage reads them through the getters on every call.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.PostListFetcher;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HtmlPostItemFeedService implements PagedFetcher<PostItem> {
   HttpClient pageFetcher;
   public HttpClient getPageFetcher() {
      return pageFetcher;
   }
   public void setPageFetcher(HttpClient pageFetcher) {
      this.pageFetcher = pageFetcher;
   }

   TimeZoneResolver timeZoneProvider;
   public TimeZoneResolver getTimeZoneProvider() {
      return timeZoneProvider;
   }
   public void setTimeZoneProvider(TimeZoneResolver timeZoneProvider) {
      this.timeZoneProvider = timeZoneProvider;
   }

   PostListFetcher parser;
   public PostListFetcher getParser() {
      return parser;
   }
   public void setParser(PostListFetcher parser) {
      this.parser = parser;
   }

   public HtmlPostItemFeedService(HttpClient pageFetcher, TimeZoneResolver timeZoneProvider, PostListFetcher parser) {
      setPageFetcher(pageFetcher);
      setTimeZoneProvider(timeZoneProvider);
      setParser(parser);
   }

   @Override
   public Task<PageResult<PostItem>> fetchPage(final URL searchUrl, final CancellationToken cancellationToken) {
      // fetch the page and resolve its time zone concurrently
      List<Task<Object>> concurrentLookups = new ArrayList<>();
      // Each onSuccess only rewraps the result so that both tasks fit one List<Task<Object>>. The
      // cancellation token is given to the HTTP request and to the parser, not to the time zone
      // lookup.
      concurrentLookups.add(getPageFetcher().get(searchUrl, cancellationToken).onSuccess(t-> t.getResult()));
      concurrentLookups.add(getTimeZoneProvider().resolveTimeZone(searchUrl).onSuccess(t-> t.getResult()));
      return Task.whenAllResult(concurrentLookups).onSuccessTask(t-> {
         // whenAllResult returns results in the order the tasks were added, so index 0 is the
         // HttpResult and index 1 the TimeZone. If either task faults, this step is skipped and
         // the error propagates.
         List results = t.getResult();
         HttpResult pageResult = (HttpResult)results.get(0);
         return getParser().parsePosts(pageResult.getResponseString(),
                                              pageResult.getResponseUri(),
                                              (TimeZone)results.get(1),
                                              cancellationToken).onSuccessTask(t2 -> {
            // Logs the parsed page and passes the parser's task through unchanged.
            Log.i("HtmlPostItemFeedService", t2.getResult().toString());
            return t2;
         });
      });
   }
}
