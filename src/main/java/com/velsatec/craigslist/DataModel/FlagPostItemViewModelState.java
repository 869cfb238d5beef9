/*
 * Plain enum of four states with no raw values, so ordinal order is its only numbering.
 */
package com.velsatec.craigslist.DataModel;

public enum FlagPostItemViewModelState {
    unflagged,
    flagging,
    flagged,
    failed
}
