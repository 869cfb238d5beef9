/*
 * Outcome of an operation: it succeeded, failed or was canceled.
 */
package com.velsatec.craigslist.DataModel;

public enum OperationResultCode {
    succeeded,
    failed,
    canceled
}
