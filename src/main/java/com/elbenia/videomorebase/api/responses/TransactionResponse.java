/*
 * A transaction status with an optional expiry time, read from the status and expired_at keys. It
 * is valid only when a status is present and itself valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.TransactionModel;
import com.google.gson.annotations.SerializedName;

public class TransactionResponse extends BaseModel {

    @SerializedName("status")
    private TransactionModel model;

    @SerializedName("expired_at")
    private Long expiredAt;

    @Override
    public boolean isValid() {
        return model != null && model.isValid();
    }

    public TransactionModel getModel() {
        return model;
    }

    public Long getExpiredAt() {
        return expiredAt;
    }
}
