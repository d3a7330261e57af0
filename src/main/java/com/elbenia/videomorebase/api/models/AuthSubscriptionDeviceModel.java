/*
 * Wraps one status string and counts as valid only when it equals OK exactly, case-sensitively. A
 * null status is invalid.
 */
package com.elbenia.videomorebase.api.models;

public class AuthSubscriptionDeviceModel extends BaseModel {
    private static final String STATUS_OK = "OK";

    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public boolean isValid() {
        return status != null && status.equals(STATUS_OK);
    }
}
