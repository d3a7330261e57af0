/*
 * Gives every subclass an optional RestError and hasError, which is true when one is present,
 * alongside the isValid check required by ModelValidation.
 */
package com.elbenia.videomorebase.api.models;

public abstract class BaseModel implements ModelValidation {

    private RestError error;

    public RestError getError() {
        return error;
    }

    public boolean hasError() {
        return error != null;
    }
}
