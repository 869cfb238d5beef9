/*
 * Records a search intention in one call carrying criteria lists, region, query, sort and a
 * classifying UserIntentionType.
 */
package com.velsatec.craigslist.Interfaces;

// Tracks user's search intentions
public interface IntentionTracker {
    void logUserIntention(java.util.List<String> criteriaTemplate, String region, String query, String sortBy, java.util.List<String> combinedCriteria, String emptyFilter, com.velsatec.craigslist.Interfaces.UserIntentionType intentionType, String initialific);
}
