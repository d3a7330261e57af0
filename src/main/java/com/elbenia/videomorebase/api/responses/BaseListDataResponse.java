/*
 * A list of models that is valid only when every element reports valid. The check stops at the
 * first invalid element, and an empty list counts as valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.ModelValidation;

import java.util.ArrayList;

public class BaseListDataResponse<T extends BaseModel> extends ArrayList<T> implements ModelValidation {

    @Override
    public boolean isValid() {
        for (BaseModel item : this) {
            if (!item.isValid()) {
                return false;
            }
        }
        return true;
    }
}
