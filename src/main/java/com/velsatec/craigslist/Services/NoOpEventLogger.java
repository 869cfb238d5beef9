/*
 * Accepts every user-intention report through the IntentionTracker interface and discards it, so
 * callers can report intentions with nothing being recorded.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.IntentionTracker;
import com.velsatec.craigslist.Interfaces.UserIntentionType;

import java.util.List;

public class NoOpEventLogger implements IntentionTracker {

    /**
     * The body is empty and reads no argument, so null tags, filters, text or URLs are all
     * accepted without error.
     */
    @Override
    public void logUserIntention(List<String> tags, String category,
                                   String subject, String body,
                                   List<String> simpleFilter,
                                   String imagePreferred,
                                   UserIntentionType intentionType,
                                   String searchUrl) {
    }
}
