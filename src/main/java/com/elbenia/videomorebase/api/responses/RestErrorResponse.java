/*
 * Holds one error object from a failed call and exposes it through a getter.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.RestError;

public class RestErrorResponse {

    private RestError error;

    public RestError getError() {
        return error;
    }
}
