/*
 * Immutable error record whose public final fields are set once; the constructor takes the code
 * first, then message and detail.
 */
package app.callback;

public final class ErrorInfo {
    public final String errorMsg;
    public final int errorCode;
    public final String errorDetail;

    public ErrorInfo(int errorCode, String errorMsg, String errorDetail) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    @Override
    public final String toString() {
        // A missing part prints as null, e.g. "errorCode: 5, errorMsg: null, errorDetail: null".
        return "errorCode: " + errorCode + ", errorMsg: " + errorMsg + ", errorDetail: " + errorDetail;
    }
}
