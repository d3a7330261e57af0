/*
 * Holds the numeric user id bound to the JSON key user_id. isValid returns true without checking
 * it.
 */
package com.elbenia.videomorebase.api.models;

import com.google.gson.annotations.SerializedName;

public class AuthModel extends BaseModel {

    @SerializedName(value = "user_id")
    private long userId;

    public long getUserId() {
        return userId;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
