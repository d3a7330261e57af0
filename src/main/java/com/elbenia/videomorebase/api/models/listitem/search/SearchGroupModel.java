/*
 * Named group of search results that is handed out in slices of three. addData appends a result
 * and keeps allCount equal to the list size. Each getDataPiece call returns the next slice and
 * moves currentCount past it.
 */
package com.elbenia.videomorebase.api.models.listitem.search;

import com.elbenia.videomorebase.api.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupModel extends BaseModel {

    private static final int ITEM_COUNT = 3;
    private String title;
    private int allCount;
    private int currentCount;
    private List<BaseModel> data = new ArrayList<>();

    public SearchGroupModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<BaseModel> getData() {
        return data;
    }

    /**
     * With 7 results, successive calls return indexes 0-2, then 3-5, then 6, then empty lists. The
     * slice is a view backed by data, so adding results afterwards makes a held slice throw on
     * use.
     */
    public List<BaseModel> getDataPiece() {
        int startCount = currentCount;
        int endCount = currentCount + ITEM_COUNT > data.size() ? data.size() : currentCount + ITEM_COUNT;
        currentCount = endCount;
        return data.subList(startCount, endCount);
    }

    public int getAllCount() {
        return allCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void addData(BaseModel baseModel) {
        data.add(baseModel);
        allCount = data.size();
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
