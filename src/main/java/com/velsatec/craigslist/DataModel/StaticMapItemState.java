/*
 * Reduces a list of per-post read states to a post count and one read state, exposed through the
 * FeedSummary getters. The constructor fills both fields from computeReadState, and the setters
 * can overwrite them afterward.
 */
package com.velsatec.craigslist.DataModel;

import android.util.Pair;

import com.velsatec.craigslist.Interfaces.FeedSummary;

import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class StaticMapItemState implements FeedSummary {

    private int numPosts;

    @Override
    public int getNumPosts() {
        return numPosts;
    }

    public void setNumPosts(int numPosts) {
        this.numPosts = numPosts;
    }


    private ReadState readState;

    @Override
    public ReadState getReadState() {
        return readState;
    }

    public void setReadState(ReadState readState) {
        this.readState = readState;
    }


    public StaticMapItemState(List<ReadState> posts) {
        Pair<Integer, ReadState> result = computeReadState(posts);
        numPosts = result.first;
        readState = result.second;
    }

    // Counts the non-hidden posts and derives one combined read state for them
    public static Pair<Integer, ReadState> computeReadState(List<ReadState> posts) {

        // Hidden posts are dropped before counting. posts must not contain null elements, because
        // equals is called on each one.
        List<ReadState> shownPosts = StreamSupport.stream(posts).filter((Predicate<ReadState>) (item) -> !item.equals(ReadState.hidden)).collect(Collectors.toList());

        int shownPostsCount = shownPosts.size();

        ReadState readState;
        // Precedence is hidden, then read, then seen, then unseen. For example, [hidden, read,
        // seen] leaves [read, seen] with a count of 2; they are not all read but are all read or
        // seen, so the result is seen. An empty or all-hidden list gives a count of 0 and hidden.
        if (shownPostsCount == 0)
            readState = ReadState.hidden;
        else if (StreamSupport.stream(shownPosts).allMatch((item) -> item.equals(ReadState.read)))
            readState = ReadState.read;
        else if (StreamSupport.stream(shownPosts).allMatch((item) -> item.equals(ReadState.read) || item.equals(ReadState.seen)))
            readState = ReadState.seen;
        else
            readState = ReadState.unseen;

        return new Pair<>(shownPostsCount, readState);
    }
}
