/*
 * Header row that points back to the search group it opens. It always reports invalid.
 */
package com.elbenia.videomorebase.api.models.listitem.search;

import com.elbenia.videomorebase.api.models.BaseModel;

public class SearchGroupHeaderModel extends BaseModel {

    private SearchGroupModel searchGroupModel;

    public SearchGroupHeaderModel(SearchGroupModel searchGroupModel) {
        this.searchGroupModel = searchGroupModel;
    }

    public SearchGroupModel getSearchGroupModel() {
        return searchGroupModel;
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
