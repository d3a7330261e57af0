/*
 * Wraps a single model and answers isValid by delegating to it, so a null model makes isValid
 * throw.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.BaseModel;

public class ApiResponse<T extends BaseModel> {

    private T data;

    public ApiResponse(T data) {
        this.data = data;
    }

    public boolean isValid() {
        return data.isValid();
    }
}
