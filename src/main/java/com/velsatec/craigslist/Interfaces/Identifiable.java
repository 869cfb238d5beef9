package com.velsatec.craigslist.Interfaces;

/**
 * Only the password the session logs in with is required; no id accessor is declared.
 */
public interface Identifiable {
    String getPassword();
}
