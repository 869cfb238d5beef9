/*
 * Enumerates the kinds of user action passed to IntentionTracker.logUserIntention, from direct
 * searches to notification clicks.
 */
package com.velsatec.craigslist.Interfaces;

public enum UserIntentionType
{
    DirectSearch,
    SavedSearch,
    Browse,
    SecondSearch,
    Refresh,
    FilterChange,
    CategoryChange,
    ThemeChange,
    SortChange,
    LocationChange,
    NewPost,
    RePost,
    EditPost,
    NotificationClick
}
