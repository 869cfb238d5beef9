/*
 * Summarizes a list of post view models as a FeedSummary. It counts the visible posts and derives
 * a single read state from all of them.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.DataModel.StaticMapItemState;
import com.velsatec.craigslist.Interfaces.FeedSummary;

import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class PostItemListSummary implements FeedSummary {
  private final List<PostItemViewModel> posts;

  public PostItemListSummary(List<PostItemViewModel> posts) {
    // The list is kept by reference, not copied, so later changes made by the caller show up in
    // both results.
    this.posts = posts;
  }

  public List<PostItemViewModel> getPosts() {
    return posts;
  }

  @Override
  public int getNumPosts() {
    // Counts the posts whose getIsHidden is false and narrows the long count to int. For example,
    // five posts with two hidden gives 3.
    return (int) StreamSupport.stream(getPosts())
        .filter((Predicate<PostItemViewModel>) post -> !post.getIsHidden())
        .count();
  }

  @Override
  public ReadState getReadState() {
    // Collects every post's read state, hidden ones included, and hands the list to
    // StaticMapItemState.computeReadState. It returns the second element of that result, cast to
    // ReadState.
    return (ReadState) StaticMapItemState.computeReadState(StreamSupport.stream(getPosts())
        .map((Function<PostItemViewModel, ReadState>) post -> post.getReadState())
        .collect(Collectors.toList())).second;
  }
}
