/*
 * Wraps an asynchronous operation with optional setup and teardown callbacks and turns its outcome
 * into a result code. The pre-callback runs first on the calling thread; then, on the UI thread,
 * cancellation maps to canceled, a fault shows an error dialog and maps to failed with the error,
 * success maps to succeeded, and the post-callback runs last whatever the task's outcome.
 */
package com.velsatec.craigslist.DataModel;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.LogService;

import fj.F0;

public class LongRunningOperation {

    public static Task<LongRunningOperationResult> invokeAsync(Runnable _preOperation, F0<Task<Void>> _operation, Runnable _postOperation, DialogService _dialogSvc, LogService _logSvc) {
        if (_preOperation != null) {
            _preOperation.run();
        }
        return _operation.f().onSuccess(
                t -> new LongRunningOperationResult(OperationResultCode.succeeded)).continueWithTask(t -> {
            if (t.isCancelled()) {   // Operation canceled
                return Task.forResult(new LongRunningOperationResult(OperationResultCode.canceled));
            } else if (Utilities.isFaulted(t)) {
                return _dialogSvc.showMessage("Oops, an error occurred, please try again later.", "Error").onSuccess(x -> new LongRunningOperationResult(OperationResultCode.failed, t.getError()));
            } else {
                return t;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWithTask(t -> {
            if (_postOperation != null) {
                _postOperation.run();
            }
            return t;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
