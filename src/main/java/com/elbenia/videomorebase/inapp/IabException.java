/*
 * Checked exception that wraps an IabResult. The int-and-message constructors build that result
 * first, and the result's message becomes the exception message.
 */
package com.elbenia.videomorebase.inapp;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // r must be non-null, because its message is read before the field is set.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return mResult;
    }
}
