package com.velsatec.craigslist.DataModel;

import bolts.g;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.LogService;

import fj.ab;

public class LongRunningOperation {

    /**
     * _preOperation runs synchronously before _operation is called. Null pre and post actions are
     * skipped.
     */
    public static g<LongRunningOperationResult> invokeAsync(Runnable _preOperation, ab<g<Void>> _operation, Runnable _postOperation, DialogService _dialogSvc, LogService _logSvc) {
        if (_preOperation != null) {
            _preOperation.run();
        }
        return _operation.f().c(
                t -> new LongRunningOperationResult(OperationResultCode.succeeded)).b(t -> {
            // A canceled operation gives canceled with no message box. Only the faulted branch
            // prompts the user before reporting failed.
            if (t.c()) {   // Operation canceled
                return g.a(new LongRunningOperationResult(OperationResultCode.canceled));
            } else if (Utilities.isFaulted(t)) {
                return _dialogSvc.showMessageBox("Oops, an error occurred, please try again later.", "Error").c(x -> new LongRunningOperationResult(OperationResultCode.failed, t.f()));
            } else {
                return t;
            }
        }, g.b_3).b(t -> {
            if (_postOperation != null) {
                _postOperation.run();
            }
            return t;
        }, g.b_3);
    }
}
