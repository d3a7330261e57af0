/*
 * Holds an ordered list of header items plus a cursor index into it. The cursor is set from
 * outside and read back through getCurrentModel. clear empties the list and resets the cursor to
 * 0.
 */
package com.elbenia.videomorebase.api.models.listitem.headers;

import com.elbenia.videomorebase.api.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HeaderBaseModel extends BaseModel {

    private List<ItemBaseHeaderBaseModel> headerModels = new ArrayList<>();
    private int currentItemPosition;

    public HeaderBaseModel() {
    }

    public List<ItemBaseHeaderBaseModel> getHeaderModels() {
        return headerModels;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setCurrentItemPosition(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty or the position lies outside
     * 0..size-1, because the stored position is not checked against the list.
     */
    public ItemBaseHeaderBaseModel getCurrentModel() {
        return headerModels.get(currentItemPosition);
    }

    @Override
    public boolean isValid() {
        // Valid only once at least one header item has been added.
        return !headerModels.isEmpty();
    }

    public void addAllItemsHeader(List<ItemBaseHeaderBaseModel> models) {
        headerModels.addAll(models);
    }

    public void addItemHeader(ItemBaseHeaderBaseModel item) {
        headerModels.add(item);
    }

    public void clear(){
        headerModels.clear();
        currentItemPosition = 0;
    }
}
