/*
 * Wraps a WidgetContentModel as a list item of Type.DEFAULT, passing 0, an empty string and null
 * for the other arguments.
 */
package com.elbenia.videomorebase.api.models;

import com.elbenia.videomorebase.api.models.listitem.ListItemBaseModel;

public class ListItemWidgetContent extends ListItemBaseModel<WidgetContentModel> {
    public ListItemWidgetContent(WidgetContentModel model) {
        super(Type.DEFAULT, 0, "", model, null);
    }
}
