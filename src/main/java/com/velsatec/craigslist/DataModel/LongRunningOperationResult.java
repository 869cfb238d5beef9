package com.velsatec.craigslist.DataModel;

public class LongRunningOperationResult {
    private final OperationResultCode resultCode;
    private final Exception error;

    public LongRunningOperationResult(OperationResultCode resultCode) {
        this(resultCode, null);
    }

    public LongRunningOperationResult(OperationResultCode resultCode, Exception error) {
        this.resultCode = resultCode;
        this.error = error;
    }

    public OperationResultCode getResultCode() { return resultCode; }
    public Exception getError() { return error; }
}
