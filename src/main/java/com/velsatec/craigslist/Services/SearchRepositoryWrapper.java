/*
 * Wraps a SearchRepository and mirrors its changes into a separate SearchStore. Each write runs on
 * the primary first and then on the store, so an exception from the primary skips the store.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;

import java.util.Date;
import java.util.List;

/**
 * Add, remove, update and the last view time go to both stores; reads, reorder, clear and save use only
 * the primary.
 */
public class SearchRepositoryWrapper implements SearchRepository {
  private final SearchStore secondary;
  private final SearchRepository primary;

  public SearchRepositoryWrapper(SearchStore store, SearchRepository repository) {
    secondary = store;
    primary = repository;
  }

  @Override
  public List<Search> getAllSearches() {
    return primary.getAllSearches();
  }

  @Override
  public void addSearch(Search item) {
    primary.addSearch(item);
    secondary.saveSearch(item);
  }

  @Override
  public void removeSearch(Search item) {
    primary.removeSearch(item);
    secondary.deleteSearch(item);
  }

  @Override
  public void updateSearchEntry(Search item) {
    primary.updateSearchEntry(item);
    secondary.updateSearch(item);
  }

  @Override
  public void updateLastViewTime(Search item, Date time) {
    primary.updateLastViewTime(item, time);
    // A null time goes to the store as 0; otherwise as epoch milliseconds.
    secondary.resetBookmark(item,  time != null ? time.getTime() : 0);
  }

  @Override
  public void reorderSearches(int from, int to) {
    primary.reorderSearches(from, to);
  }

  @Override
  public void clearSearches() {
    primary.clearSearches();
  }

  @Override
  public void save() {
    primary.save();
  }

  @Override
  public Search findSearch(String key) {
    return primary.findSearch(key);
  }

}
