/*
 * List item whose data payload is a list of models, with helpers that append to that list in
 * place.
 */
package com.elbenia.videomorebase.api.models.listitem.project;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.listitem.AnalyticModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemBaseModel;

import java.util.List;

public class ListItemBaseDataListModel<T extends BaseModel> extends ListItemBaseModel<List<T>> {

    public ListItemBaseDataListModel(Type type, int id,
                                     String title, List<T> elements, AnalyticModel analyticModel) {
        super(type, id, title, elements, analyticModel);
    }

    /**
     * Appends to the inherited data list, which must be non-null and mutable or the call throws.
     */
    public void addDateElement(T element){
        data.add(element);
    }

    public void addAllDataElement(List<T> elements){
        data.addAll(elements);
    }

    /**
     * Returns the live list, so changes the caller makes show up in this item.
     */
    @Override
    public List<T> getData() {
        return data;
    }
}
