/*
 * Footer row that points back to the search group it closes. It always reports invalid.
 */
package com.elbenia.videomorebase.api.models.listitem.search;

import com.elbenia.videomorebase.api.models.BaseModel;

public class SearchGroupFooterModel extends BaseModel {

    private SearchGroupModel searchGroupModel;

    public SearchGroupFooterModel(SearchGroupModel searchGroupModel) {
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
