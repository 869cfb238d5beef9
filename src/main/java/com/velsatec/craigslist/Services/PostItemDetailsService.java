/*
 * Fetches the three pages tied to a post over the HTTP client: its own page, its reply page and
 * its show-contact page. Each body is handed to the PostItemSaver, which writes its findings back
 * into the same PostItem. Each returned task finishes when the parser's task does. Because
 * onSuccessTask skips the parser on a faulted or cancelled fetch, HTTP failures pass straight to
 * the caller. The reply and show-contact loads return a completed null task when their URI is
 * absent, while loadDetails always issues a request.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.PageState;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemSaver;

public class PostItemDetailsService implements PostItemActions {

    /**
     * Both collaborators are read through getters inside the continuations. A setter call made
     * while a request is in flight therefore affects which parser handles its response.
     */
    private HttpClient dataSource;
    public HttpClient getDataSource() {
        return this.dataSource;
    }
    public void setDataSource(HttpClient value) {
        this.dataSource = value;
    }

    private PostItemSaver detailsParser;
    public PostItemSaver getDetailsParser() {
        return this.detailsParser;
    }
    public void setDetailsParser(PostItemSaver value) {
        this.detailsParser = value;
    }

    public PostItemDetailsService(
            HttpClient dataSource,
            PostItemSaver detailsParser) {

        this.setDataSource(dataSource);
        this.setDetailsParser(detailsParser);
    }

    @Override
    public Task<Void> loadDetails(final PostItem post, CancellationToken cancellationToken) {

        // Bumps the shared page counter in PageState on every call, before the request is made,
        // even if the request later fails.
        PageState.setPageNumber(PageState.getPageNumber() + 1);

        String url = post.getLink() != null
                ? post.getLink().toString()
                : null;

        // Fetches post.getLink() and parses the body through parseDetails.
        return this.getDataSource()
                .get(post.getLink(), cancellationToken)
                .onSuccessTask(loadTask -> {
                    HttpResult response = loadTask.getResult();
                    Log.i("PostItemDetailsService", String.format("load details for %s", post.getLink()));
                    // post.getLink() serves both as the fetched URL and as the page URL, so the
                    // parser derives its origin from the post's own link.
                    return getDetailsParser().parseDetails(
                            response.getResponseString(),
                            post.getLink(),
                            post,
                            cancellationToken);
                });
    }

    @Override
    public Task<Void> loadReply(final PostItem post, CancellationToken cancellationToken) {
        // A post with no reply URI is not fetched, and a completed null task is returned.
        if (post.getReplyUri() != null) {
            return this.getDataSource()
                    .get(post.getReplyUri(), cancellationToken)
                    .onSuccessTask(loadTask -> {
                        HttpResult response = loadTask.getResult();
                        // Log lines name the post link, not the reply or contact URI that was
                        // fetched.
                        Log.i("PostItemDetailsService", String.format("load reply for %s", post.getLink()));
                        // The reply page body goes to parseReply.
                        return getDetailsParser().parseReply(response.getResponseString(), post);});
        }
        else {
            return Task.forResult(null);
        }
    }

    @Override
    public Task<Void> loadShowContact(final PostItem post, CancellationToken cancellationToken) {
        // With no show-contact URI, nothing is fetched. Otherwise the show-contact page body goes
        // to parseShowContact.
        if (post.getShowContactUri() != null) {
            return this.getDataSource()
                    .get(post.getShowContactUri(), cancellationToken)
                    .onSuccessTask(loadTask -> {
                        HttpResult response = loadTask.getResult();
                        Log.i("PostItemDetailsService", String.format("load show contact for %s", post.getLink()));
                        return getDetailsParser().parseShowContact(response.getResponseString(), post);});
        }
        else {
            return Task.forResult(null);
        }
    }
}
