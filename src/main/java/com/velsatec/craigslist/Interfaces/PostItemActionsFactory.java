/*
 * Creates PostItemActions from an HttpClient supplied by the caller.
 */
package com.velsatec.craigslist.Interfaces;

public interface PostItemActionsFactory {
    PostItemActions createActions(HttpClient httpClient);
}
