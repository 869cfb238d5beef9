package com.velsatec.craigslist.Common;

/**
 * Stored by name, so constants must not be renamed.
 */
public enum RateState {
    NotRated,
    RemindMeLater,
    Rated,
    Declined,
    Feedback
}
