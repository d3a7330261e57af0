/*
 * Carries the status returned by a password reminder request; the request counts as valid only
 * when the status is exactly "ok".
 */
package com.elbenia.videomorebase.api.models;

/**
 * This is Model for reminding password.
 */
public class RemindPasswordModel extends BaseModel {

    private static final String STATUS_OK = "ok";
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public boolean isValid() {
        return status != null && status.equals(STATUS_OK);
    }
}
