/*
 * Makes the same check as the generic list response but extends ArrayList directly. It is valid
 * only when all suggestions are valid, and an empty list is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.ModelValidation;
import com.elbenia.videomorebase.api.models.SuggestionModel;

import java.util.ArrayList;

public class SuggestionsResponse extends ArrayList<SuggestionModel> implements ModelValidation {

    @Override
    public boolean isValid() {
        for (SuggestionModel item : this) {
            if (!item.isValid()) {
                return false;
            }
        }
        return true;
    }
}
