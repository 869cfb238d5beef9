package com.velsatec.craigslist.Interfaces;

/**
 * Only a display name is required; no id accessor is declared.
 */
public interface Identifiable {
    String getDisplayName();
}
