/*
 * The states a managed post can be in: active, deleted, flagged or expired.
 */
package com.velsatec.craigslist.DataModel;

public enum ManagedPostStatus {
    Active,
    Deleted,
    Flagged,
    Expired,
}
